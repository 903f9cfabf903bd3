package com.beldator.heyi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;

/**
 * Opened from the remote screen; its bar's back button, like the back key, closes it.
 */
public class RFID_SettingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rfid_setting);
		// The touch listener returns false, so the click listener below still runs and finish()
		// closes the screen.
		findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
