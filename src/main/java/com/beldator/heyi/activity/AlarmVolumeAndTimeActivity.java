/*
 * Lets the user set an on/off switch, a spinner choice and a duration in minutes, then stores them
 * and sends them as one comma-separated message through MessageCenter. onCreate reads this
 * activity's name and the phone number from MessageCenter first, because together they name the
 * SharedPreferences file that iniView restores from. The minutes field takes no typing: touching
 * it opens a NumWheelView picker, and the isCreate flag keeps only one picker open at a time.
 * Picker and switch changes stay in memory and in the views until Submit saves and sends them.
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
import android.widget.ImageButton;
import android.widget.Spinner;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;
import com.alvania.smsauto.util.wheel.NumWheelView;

public class AlarmVolumeAndTimeActivity extends Activity {
	ImageButton switchImageButton;
	/**
	 * True while a picker opened from the minutes field is showing. Every touch event on the field
	 * (down, move, up) reaches onTouch, and this flag stops each one from building another picker.
	 */
	boolean isCreate = false;
	String tagString;
	String tel;
	NumWheelView numberWheelView;
	EditText timeEditText;
	Spinner spinner1;
	/**
	 * Holds the bare number of minutes without the unit suffix, and is what gets saved and sent.
	 * The field shows it with R.string.Minute appended, so the field text is never read back.
	 */
	String timeString = "5";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarmvolumeandtime);
		tagString = GlobalFun.getRunningActivityName(this);
		// Sets MessageCenter's context to this activity before the phone number is read. onResume
		// repeats this so the shared instance holds this screen again after another activity has
		// replaced it.
		MessageCenter.getInstance().context = this;
		tel = MessageCenter.getInstance().getPhoneNumber();
		iniView();
		bindLinstener();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Regaining window focus clears the guard, so a later touch can open a new picker even if
		// the last one closed without its OK or Cancel button.
		if (hasFocus) {
			isCreate = false;
		}
		Log.i("hjr", "hasFocus:" + hasFocus);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MessageCenter.getInstance().context = this;
	}

	private void iniView() {
		switchImageButton = (ImageButton) findViewById(R.id.imageButtonSwitch);
		// Empty result means nothing stored yet; the button keeps the image and the tag "0" that
		// the layout gives it until a click changes them.
		String switchString = getSetString("switchImageButton");
		if (switchString.length() != 0) {
			if (switchString.equals("0")) {
				switchImageButton.setTag("0");
				switchImageButton.setImageResource(R.drawable.switch_off);
			} else if (switchString.equals("1")) {
				switchImageButton.setTag("1");
				switchImageButton.setImageResource(R.drawable.switch_on);
			}
		}

		timeEditText = (EditText) findViewById(R.id.timeInput);
		// TYPE_NULL keeps the soft keyboard away, so the value changes only through the picker.
		timeEditText.setInputType(InputType.TYPE_NULL);

		spinner1 = (Spinner) findViewById(R.id.spinner1);
		// Index 2 is the default. setSpinnerValue replaces it only when a position was stored,
		// because getSetInt returns -1 for a missing key.
		spinner1.setSelection(2);
		setSpinnerValue(spinner1, "spinner1");

		timeString = getSetString("timeEditText");
		// When nothing is stored, this falls back to 5, the same value as the field initializer,
		// so Submit never sends an empty duration.
		if (timeString.length() == 0) {
			timeString = "5";
			timeEditText.setText("5" + getString(R.string.Minute));
		} else {
			timeEditText.setText(timeString + getString(R.string.Minute));
		}
		timeEditText.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (!isCreate) {
					numberWheelView = new NumWheelView(
							AlarmVolumeAndTimeActivity.this,
							getString(R.string.Siren_duration),
							getString(R.string.Minute), 0, 255, 5);
					numberWheelView.createDateDialog();
					isCreate = true;
					numberWheelView.okButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// OK updates only the in-memory value and the field. Nothing
									// is stored until Submit.
									timeString = numberWheelView
											.getDateString(2);
									timeEditText.setText(timeString
											+ getString(R.string.Minute));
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
				// Returning false leaves the event unconsumed, so the EditText still gets its
				// normal touch handling.
				return false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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

		findViewById(R.id.imageButtonSwitch).setOnTouchListener(
				GlobalFun.addPressedEffect);
		findViewById(R.id.imageButtonSwitch).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						ImageButton imageButton = (ImageButton) view;
						// Flips the tag between "0" and "1" and sets the matching image. The tag
						// is the state Submit saves and sends.
						if (imageButton.getTag() == "1") {
							imageButton.setTag("0");
							imageButton.setImageResource(R.drawable.switch_off);
						} else {
							imageButton.setTag("1");
							imageButton.setImageResource(R.drawable.switch_on);
						}
					}
				});

		findViewById(R.id.buttonSubmit).setOnTouchListener(
				GlobalFun.addPressedEffect);
		findViewById(R.id.buttonSubmit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Saves under the same keys that iniView reads, then sends. With spinner
						// position 2, switch tag "1" and 5 minutes, the message is "27,2,1,5".
						saveSetString("timeEditText", timeString);
						saveSetString("switchImageButton",
								switchImageButton.getTag().toString());
						saveSetInt("spinner1",spinner1.getSelectedItemPosition());
						MessageCenter.getInstance().SendMessage(
								"27," + getSpinnerValue(R.id.spinner1) + ","
										+ findViewById(R.id.imageButtonSwitch).getTag()
										+ "," + timeString,
								AlarmVolumeAndTimeActivity.this);
					}
				});
	}

	public String getSpinnerValue(int id) {
		Spinner spinner = (Spinner) findViewById(id);
		// Returns the position index as a string, not the item's text.
		return spinner.getSelectedItemPosition() + "";
	}

	private void saveSetString(String keyString, String valueString) {
		// The file name joins the phone number and the activity name, so each number and each
		// screen keeps its own settings.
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
		return optionstting.getInt(key, -1);
	}

	private void setSpinnerValue(Spinner tempSpinner, String key) {
		if (tempSpinner != null) {
			int value = getSetInt(key);
			if (value != -1) {
				tempSpinner.setSelection(value);
			}
		}
	}

}
