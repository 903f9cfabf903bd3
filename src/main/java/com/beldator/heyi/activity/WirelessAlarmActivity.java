/*
 * Screen for setting a wireless siren: an on/off switch and a siren code picked from a
 * number-wheel dialog rather than typed. Both values are kept in a SharedPreferences file named by
 * the phone number from MessageCenter plus the running activity's name. initView restores them and
 * bindLinstener wires the buttons. Submit writes both back and sends a message starting with "28"
 * through MessageCenter. The other preference helpers share the same file naming with int, boolean
 * and empty-string defaults.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;
import com.alvania.smsauto.util.wheel.Num8WheelView;

public class WirelessAlarmActivity extends Activity {

	ImageButton switchImageButton;
	EditText wirelessEditText;
	Num8WheelView numberWheelView;
	String tel;
	String tagString;
	/**
	 * Stops repeated touches on the code field from stacking dialogs; it is cleared by OK, by
	 * Cancel, and whenever the window regains focus.
	 */
	boolean isCreate = false;//是否已创建弹出的数字选择控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wirelessalarm);
		// tagString and tel must be set before initView, because every preference helper builds
		// the file name from tel+tagString.
		tagString= GlobalFun.getRunningActivityName(this);
		MessageCenter.getInstance().context=WirelessAlarmActivity.this;
		tel=MessageCenter.getInstance().getPhoneNumber();
		this.initView();
		bindLinstener();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Focus returns here once the wheel dialog has gone, however it was closed, so the
			// field can open a new dialog.
			isCreate=false;
		}	
		Log.i("hjr", "hasFocus:"+hasFocus);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set again on resume so MessageCenter points at this screen after returning from another
		// activity.
		MessageCenter.getInstance().context=WirelessAlarmActivity.this;
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		switchImageButton = (ImageButton) findViewById(R.id.imageButtonSwitch);
		// An empty result means nothing was saved, so the layout's own tag and image are kept;
		// only "0" or "1" are applied.
		String  switchString = getSetString("switchImageButton");
		if (switchString.length() != 0) {
			if (switchString.equals("0")) {
				switchImageButton.setTag("0");
				switchImageButton.setImageResource(R.drawable.switch_off);
			} else if (switchString.equals("1")) {
				switchImageButton.setTag("1");
				switchImageButton.setImageResource(R.drawable.switch_on);
			}
		}
		wirelessEditText=(EditText)findViewById(R.id.wuxianAddress);
		// TYPE_NULL keeps the soft keyboard closed, so the code can only come from the wheel
		// dialog.
		wirelessEditText.setInputType(InputType.TYPE_NULL); 
		setEditText(wirelessEditText, "wirelessEditText");
		this.wirelessEditText.setOnTouchListener(new View.OnTouchListener() {//选择无线设备
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!isCreate) {
					numberWheelView = new Num8WheelView(WirelessAlarmActivity.this, getString(R.string.Wireless_siren_code), "",0, 3, 0);
					numberWheelView.createDateDialog();//显示数字选择控件
					isCreate = true;
					numberWheelView.okButton.setOnClickListener(new View.OnClickListener() {//设置确认时的动作

						@Override
						public void onClick(View v) {
							wirelessEditText.setText(numberWheelView.getDataString(2));
							numberWheelView.finish();
							isCreate = false;
						}
					});
					numberWheelView.cancelButton.setOnClickListener(new View.OnClickListener() {//设置取消时的动作

						@Override
						public void onClick(View v) {
							numberWheelView.finish();
							isCreate = false;
						}
					});
				}
				// Returning false lets the EditText still handle the touch normally.
				return false;
			}
		});
	}

	/**
	 * 返回键操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			// The back key closes the screen and returns false without passing the event to the
			// superclass.
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 绑定控件监听器
	 */
	public void bindLinstener() {
		this.findViewById(R.id.buttonBack).setOnTouchListener(
				GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		this.findViewById(R.id.imageButtonSwitch).setOnTouchListener(
				GlobalFun.addPressedEffect);
		this.findViewById(R.id.imageButtonSwitch).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ImageButton imageButton = (ImageButton) v;
						// The tag holds the switch state: a tag of "1" becomes "0" with the off
						// image, and anything else becomes "1" with the on image.
						if (imageButton.getTag() == "1") {
							imageButton.setTag("0");
							imageButton.setImageResource(R.drawable.switch_off);
						} else {
							imageButton.setTag("1");
							imageButton.setImageResource(R.drawable.switch_on);
						}
					}
				});
		this.findViewById(R.id.buttonSubmit).setOnTouchListener(
				GlobalFun.addPressedEffect);
		this.findViewById(R.id.buttonSubmit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both values are saved before sending. For example, switch on with code
						// 123 sends "28,1,123". The sent code is the field text as is, while the
						// stored copy is trimmed.
						saveSetString("switchImageButton", switchImageButton.getTag().toString());
						saveSetString("wirelessEditText", wirelessEditText.getText().toString().trim());
						MessageCenter.getInstance().SendMessage("28,"+findViewById(R.id.imageButtonSwitch).getTag()+","+wirelessEditText.getText().toString(),WirelessAlarmActivity.this);
					}
				});
	}
	/**
	 * 保存CheckBox的bool值
	 * @param keyString CheckBox的Id
	 * @param answerString 当前boolean值
	 */
	private void saveSetBool(String keyString,boolean answerString) {
		// commit() writes synchronously and returns only after the store is updated.
		SharedPreferences sharedPreferences = getSharedPreferences(tel+tagString,
				Activity.MODE_APPEND);
		// 实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// 用putBoolean的方法保存数据
		editor.putBoolean(keyString, answerString);
		// 提交当前数据
		editor.commit();
	}

	/**
	 * 加载CheckBox的bool值
	 * @param keyString CheckBox的Id
	 * @return
	 */
	private Boolean getSetBool(String keyString) {
		SharedPreferences sharedPreferences = getSharedPreferences(tel+tagString,
				Activity.MODE_APPEND);
		// A key that was never saved reads as false.
		Boolean answerString = sharedPreferences.getBoolean(keyString, false);// 另一个参数是在找不到指定属性值的时候给一个默认值
		return answerString;
	}

	/**
	 * 保存CheckBox是否勾选(1:勾选；0：没勾选;-1无该数据)
	 * @param tempCheckBox CheckBox
	 * @param stateId CheckBox的Id
	 */
	private void saveCheckBox(CheckBox tempCheckBox, String stateId) {
		// A null CheckBox writes nothing. Otherwise the stored value is 1 for checked and 0 for
		// unchecked.
		if (tempCheckBox != null) {
			if (tempCheckBox.isChecked())
				saveSetInt(stateId, 1);
			else
				saveSetInt(stateId, 0);
		}
	}

	/**
	 * 设置CheckBox是否勾选
	 * @param tempCheckBox CheckBox
	 * @param stateId CheckBox的Id
	 */
	private void setCheckBox(CheckBox tempCheckBox, String stateId) {
		if (tempCheckBox != null) {
			// -1 is getSetInt's missing-key default, so an unsaved box keeps its current state.
			// Values other than 0 and 1 are ignored too.
			int isBool = getSetInt(stateId);
			if (isBool != -1) {
				if (isBool == 0)
					tempCheckBox.setChecked(false);
				else if (isBool == 1)
					tempCheckBox.setChecked(true);
			}
		}
	}

	/**
	 * 保存EditText框里面的内容
	 * @param editId   EditText的Id
	 * @param answerString 要保存的内容
	 */
	private void saveSetString(String editId, String answerString ) {
		SharedPreferences sharedPreferences = getSharedPreferences(tel+tagString,
				Activity.MODE_APPEND);
		// 实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// 用putString的方法保存数据
		editor.putString(editId, answerString);
		// 提交当前数据
		editor.commit();
	}

	/**
	 * 读取保存的字符串内容
	 * @param editId EditText的Id
	 */
	private String getSetString(String editId) {
		SharedPreferences sharedPreferences = getSharedPreferences(tel+tagString,
				Activity.MODE_APPEND);
		String answerString = sharedPreferences.getString(editId, "");// 另一个参数是在找不到指定属性值的时候给一个默认值
		return answerString;
	}
	private void setEditText(EditText tempEditText, String editId) {
		if (tempEditText != null) {
			String getText = getSetString(editId);
			// An empty stored string counts as unsaved and leaves the field's existing text.
			if (getText.length() != 0) {
				tempEditText.setText(getText);
			}
		}
	}

	/**
	 * 保存int值
	 * @param keyString 键
	 * @param answerString 要保存的值
	 */
	private void saveSetInt(String keyString, int answerString) 
	{
		SharedPreferences sharedPreferences = getSharedPreferences(tel+tagString,
				Activity.MODE_APPEND);
		//实例化SharedPreferences.Editor对象
		SharedPreferences.Editor editor = sharedPreferences.edit();
		//用putInt的方法保存数据
		editor.putInt(keyString, answerString);
		//提交当前数据
		editor.commit();
	}
	
	private int getSetInt(String keyString)
	{
		SharedPreferences sharedPreferences = getSharedPreferences(tel+tagString,
				Activity.MODE_APPEND);
		// The -1 default marks a missing key, so a stored -1 cannot be told apart from no value.
		int defaultInt = -1;// 另一个参数是在找不到指定属性值的时候给一个默认值
		defaultInt = sharedPreferences.getInt(keyString, defaultInt);
		return defaultInt;
	}
	
	private void setSpinnerValue(Spinner tempSpinner, String stateId) {
		if (tempSpinner != null) {
			int position = getSetInt(stateId);
			// A missing key (-1) leaves the current selection. Any other stored number is passed
			// to setSelection as a position.
			if (position != -1) {
				tempSpinner.setSelection(position);
			}
		}
	}
	
}
