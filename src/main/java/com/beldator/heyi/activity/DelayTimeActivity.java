/*
 * Edits two durations in seconds and a count of dial attempts, then stores them and sends them as
 * one comma-separated message through MessageCenter. onCreate reads this activity's name and the
 * phone number from MessageCenter before initView, because both form the SharedPreferences file
 * name that initView restores from and Submit writes to. Each field blocks typing and opens its
 * own NumWheelView picker on touch. All three share one isCreate flag, so only one picker can be
 * open at a time across the whole screen. Picker choices stay in three string fields until Submit
 * saves and sends them.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;
import com.alvania.smsauto.util.wheel.NumWheelView;

public class DelayTimeActivity extends Activity {
	EditText delayTimeInputEditText;
	EditText enterDelayTimeInputEditText;
	EditText callNumberInputEditText;
	/**
	 * Shared by all three pickers. While any picker is open, touches on every field are ignored
	 * until OK, Cancel or regained window focus clears the flag.
	 */
	boolean isCreate = false;
	String tagString;
	String tel;
	NumWheelView numberWheelView;
	/**
	 * These three hold the bare numbers without unit suffixes and are what gets saved and sent.
	 * The fields show them with R.string.Second or R.string.Times appended, so the field text is
	 * never read back.
	 */
	String delayTimeString = "0";
	String enterString = "15";
	String callNumberString = "5";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delaytime);
		tagString = GlobalFun.getRunningActivityName(this);
		MessageCenter.getInstance().context = this;
		tel = MessageCenter.getInstance().getPhoneNumber();
		initView();
		bindLinstener();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Regaining focus clears the shared guard, so a new picker can open even if the last
			// one closed without its own buttons.
			isCreate = false;
		}
		Log.i("hjr", "hasFocus:" + hasFocus);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets MessageCenter's context back to this screen after another activity may have
		// replaced it.
		MessageCenter.getInstance().context = this;
	}

	private void initView() {
		delayTimeInputEditText = (EditText) findViewById(R.id.delayTimeInput);
		enterDelayTimeInputEditText = (EditText) findViewById(R.id.enterDelayTimeInput);
		callNumberInputEditText = (EditText) findViewById(R.id.callNumberInput);
		
		// TYPE_NULL keeps the keyboard away, so each value changes only through its picker.
		delayTimeInputEditText.setInputType(InputType.TYPE_NULL);

		delayTimeString = getSetString("delayTimeInputEditText");
		// Each of the three fields is restored the same way. A stored string is shown with its
		// unit; an empty result, meaning never saved, falls back to the same default as the field
		// initializer: 0, 15 or 5.
		if (delayTimeString.length() == 0) {
			delayTimeString = "0";
			delayTimeInputEditText.setText("0" + getString(R.string.Second));
		} else {
			delayTimeInputEditText.setText(delayTimeString
					+ getString(R.string.Second));
		}

		enterDelayTimeInputEditText.setInputType(InputType.TYPE_NULL);

		enterString = getSetString("enterDelayTimeInputEditText");
		if (enterString.length() == 0) {
			enterString = "15";
			enterDelayTimeInputEditText.setText("15"
					+ getString(R.string.Second));
		} else {
			enterDelayTimeInputEditText.setText(enterString
					+ getString(R.string.Second));
		}
		
		callNumberInputEditText.setInputType(InputType.TYPE_NULL);

		callNumberString = getSetString("callNumberInputEditText");
		if (callNumberString.length() == 0) {
			callNumberString = "5";
			callNumberInputEditText.setText("5" + getString(R.string.Times));
		} else {
			callNumberInputEditText.setText(callNumberString
					+ getString(R.string.Times));
		}
		
		// The other two fields repeat this handler with their own title, unit, numbers and target
		// string. In every picker the last number passed equals that field's default.
		delayTimeInputEditText.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (!isCreate) {
					numberWheelView = new NumWheelView(
							DelayTimeActivity.this,
							getString(R.string.Arm_delay_time),
							getString(R.string.Second), 0, 255, 0);
					numberWheelView.createDateDialog();
					isCreate = true;
					numberWheelView.okButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// OK copies the choice only into memory and the field. Leaving
									// with Back afterwards discards it, since nothing is stored
									// until Submit.
									delayTimeString = numberWheelView
											.getDateString(2);
									delayTimeInputEditText.setText(delayTimeString
											+ getString(R.string.Second));
									numberWheelView.finish();
									isCreate = false;
								}
							});
					numberWheelView.cancelButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									numberWheelView.finish();
									isCreate = false;
								}
							});
				}
				// Returning false leaves the touch unconsumed, so the EditText still handles it
				// normally.
				return false;
			}
		});
		
		enterDelayTimeInputEditText
				.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (!isCreate) {
							numberWheelView = new NumWheelView(
									DelayTimeActivity.this,
									getString(R.string.Alarm_delay_time),
									getString(R.string.Second), 0, 255, 15);
							numberWheelView.createDateDialog();
							isCreate = true;
							numberWheelView.okButton
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											enterString = numberWheelView
													.getDateString(2);
											enterDelayTimeInputEditText
													.setText(enterString
															+ getString(R.string.Second));
											numberWheelView.finish();
											isCreate = false;
										}
									});
							numberWheelView.cancelButton
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											numberWheelView.finish();
											isCreate = false;
										}
									});
						}
						return false;
					}
				});
		
		callNumberInputEditText
				.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						// This check uses the same isCreate flag as the other fields, so this
						// field cannot open a picker while a delay picker is showing.
						if (!isCreate) {
							numberWheelView = new NumWheelView(
									DelayTimeActivity.this,
									getString(R.string.Dial_times),
									getString(R.string.Times), 0, 15, 5);
							numberWheelView.createDateDialog();
							isCreate = true;
							numberWheelView.okButton
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											callNumberString = numberWheelView
													.getDateString(2);
											callNumberInputEditText
													.setText(callNumberString
															+ getString(R.string.Times));
											numberWheelView.finish();
											isCreate = false;
										}
									});
							numberWheelView.cancelButton
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											numberWheelView.finish();
											isCreate = false;
										}
									});
						}
						return false;
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the screen without saving pending picker choices.
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void bindLinstener() {
		findViewById(R.id.buttonBack).setOnTouchListener(
				GlobalFun.addPressedEffect);
		findViewById(R.id.buttonBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.buttonSubmit).setOnTouchListener(
				GlobalFun.addPressedEffect);
		findViewById(R.id.buttonSubmit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Saves under the keys that initView reads, then sends. With all defaults,
						// the message is "26,0,15,5".
						saveSetString("delayTimeInputEditText", delayTimeString);
						saveSetString("enterDelayTimeInputEditText", enterString);
						saveSetString("callNumberInputEditText", callNumberString);
						MessageCenter.getInstance().SendMessage(
								"26," + delayTimeString + "," + enterString + "," 
										+ callNumberString,
								DelayTimeActivity.this);
					}
				});
	}

	private void saveSetString(String keyString, String valueString) {
		// The file is named by phone number plus activity name, so each number keeps separate
		// settings for this screen.
		SharedPreferences settings = getSharedPreferences(tel + tagString,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(keyString, valueString);
		editor.commit();
	}

	private String getSetString(String keyString) {
		SharedPreferences optionstting = getSharedPreferences(tel + tagString,
				Context.MODE_APPEND);
		return optionstting.getString(keyString, "");
	}

	/**
	 * Shows the stored string only when one exists. Unlike initView, it adds no unit suffix.
	 */
	private void setEditText(EditText tempEditText, String keyString) {
		if (tempEditText != null) {
			String valueString = getSetString(keyString);
			if (valueString.length() != 0) {
				tempEditText.setText(valueString);
			}
		}
	}

	private void saveSetInt(String key, int value) {
		SharedPreferences settings = getSharedPreferences(tel + tagString,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private int getSetInt(String key) {
		SharedPreferences optionstting = getSharedPreferences(tel + tagString,
				Context.MODE_APPEND);
		// -1 stands for a missing key.
		return optionstting.getInt(key, -1);
	}
}
