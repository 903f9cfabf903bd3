/*
 * Picks a date with a DateWheelView, sends it as a message through MessageCenter and remembers the
 * last submitted date. onCreate reads the activity name and phone number first, since they name
 * the SharedPreferences file that initView reads to refill the field. The field takes no typing:
 * touching it opens the wheel, isCreate keeps only one open at a time, and OK writes the wheel's
 * date string straight into the field. Submit stores and sends whatever text the field then holds.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;
import com.alvania.smsauto.util.wheel.DateWheelView;

public class HistoryQueryActivity extends Activity {
	private EditText dateEditText;
	private int mYear;
	private int mMonth;
	private int mDay;
	private DateWheelView dateWheel;
	/**
	 * Stops the repeated touch events of one gesture from each opening another wheel. OK, Cancel
	 * or regained focus clears it.
	 */
	boolean isCreate = false;
	String tagString;
	String tel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_historyquery);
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
			// Clears the guard when the window regains focus, so a new wheel can open even if the
			// last one closed without its buttons.
			isCreate = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets MessageCenter's context back to this screen when it returns to the front.
		MessageCenter.getInstance().context = this;
	}

	private void initView() {
		dateEditText = (EditText) findViewById(R.id.HistoryQueryActivity_ValueET);
		dateEditText.setInputType(InputType.TYPE_NULL);
		// Refills the field with the last submitted date. When nothing is stored, the layout's own
		// text stays.
		setEditText(dateEditText, "dateEditText");
		dateEditText.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (!isCreate) {

					dateWheel = new DateWheelView(HistoryQueryActivity.this,
							getString(R.string.HistoryQueryActivity_Title));
					dateWheel.setDateTime(mYear, mMonth, mDay);
					dateWheel.setStartYear(mYear);
					dateWheel.setYearLength(24);
					dateWheel.setWeekShow(false);
					dateWheel.setYearShow(false);
					dateWheel.createDateDialog();
					isCreate = true;
					dateWheel.okButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The date string goes into the field with no suffix, so the
									// field text is itself the value Submit sends.
									dateEditText.setText(dateWheel
											.getDateString(1));
									dateWheel.finish();
									isCreate = false;
								}
							});
					dateWheel.cancelButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dateWheel.finish();
									isCreate = false;
								}
							});
				}
				// Returning false leaves the touch unconsumed for the EditText's own handling.
				return false;
			}
		});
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
						// The stored copy is trimmed, while the message uses the field text
						// unchanged. An empty field sends just "31,".
						saveSetString("dateEditText", dateEditText.getText()
								.toString().trim());
						MessageCenter.getInstance().SendMessage(
								"31," + dateEditText.getText().toString(),
								HistoryQueryActivity.this);
					}
				});
	}

	private void saveSetString(String keyString, String valueString) {
		// The file name joins phone number and activity name, so each number remembers its own
		// last date.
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
		// -1 is returned for a missing key.
		return optionstting.getInt(key, -1);
	}
}
