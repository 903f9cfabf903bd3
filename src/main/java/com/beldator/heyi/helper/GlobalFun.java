package com.beldator.heyi.helper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers shared by the screens: the name their settings files are keyed by, the pressed look of
 * their buttons and hiding the soft keyboard.
 */
public class GlobalFun {

	/**
	 * Dims a button while the finger is down. Returns false, so the click still fires.
	 */
	public static View.OnTouchListener addPressedEffect = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			// CANCEL also restores full alpha. Otherwise a touch taken over by a scrolling parent
			// would leave the button dimmed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.6f);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setAlpha(1f);
			}
			return false;
		}
	};

	/**
	 * The same pressed look, for the command buttons of the remote screen.
	 */
	public static View.OnTouchListener imageButtonTouchListener = addPressedEffect;

	/**
	 * The class name of the screen that is passed in.
	 */
	public static String getRunningActivityName(Context context) {
		// This is a screen's name only when an Activity is passed; any other context gives its own
		// class name.
		return context.getClass().getName();
	}

	public static void HideInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token works whichever field has the focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
