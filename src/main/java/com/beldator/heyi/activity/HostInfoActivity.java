/*
 * Lets the user add, edit or delete one host entry in the "devicelist" shared preferences, where
 * each entry's key is the phone number and its value is the name. The launching intent picks the
 * mode. An "id" extra of 1 gives add wording. A "willChange" extra of true gives edit mode, which
 * fills the fields and uses the name and number already placed in the MessageCenter singleton.
 * Submit checks that both fields are non-empty, writes the entry and finishes, while delete asks
 * for confirmation first.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;

public class HostInfoActivity extends Activity {

	/**
	 * Holds 1 when the list's add button starts this screen and 0 when the extra is absent; it
	 * only picks the title and submit text.
	 */
	int id;
	private EditText namEditText;
	private EditText numberEditText;
	private Button submitButton;
	private Button deleteButton;
	TextView titleTextView;
	RelativeLayout mainRelativeLayout;
	/**
	 * True only in edit mode, which turns on the delete button, the prefilled fields and removal
	 * of the old key on submit.
	 */
	private Boolean willChange =  false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hostinfo);
		
		Intent intent = getIntent();
		// A missing extra reads as false, so the screen stays in add mode unless the caller asks
		// for editing.
		if(intent.getBooleanExtra("willChange", false) == true)
			willChange = intent.getBooleanExtra("willChange", false);
			
		id = getIntent().getIntExtra("id", 0);
	    initView();
	    bindListener();
	}
    private void initView(){

		mainRelativeLayout = (RelativeLayout)findViewById(R.id.activity_host_info_Rl);
		titleTextView = (TextView)findViewById(R.id.activity_host_info_navBarTitle);
		submitButton = (Button)findViewById(R.id.buttonSubmit);
		deleteButton = (Button)findViewById(R.id.buttonDelete);
		
		namEditText = (EditText)findViewById(R.id.nameEditText);
		numberEditText = (EditText)findViewById(R.id.numberEditText);
		// This runs before the edit block, so if both modes were set, the edit block's submit text
		// wins.
		if(id ==1){
			titleTextView.setText(R.string.HostListActivity_AddHost);
			submitButton.setText(R.string.HostListActivity_AddHostConfirm);
		}
		if(willChange == true){
			submitButton.setText(R.string.Public_Submit);
			deleteButton.setVisibility(View.VISIBLE);
			// The singleton must already hold the chosen row's name and number; the list's long
			// press sets them just before starting this screen.
			namEditText.setText(MessageCenter.getInstance().getName());
			
			numberEditText.setText(MessageCenter.getInstance().getPhoneNumber());
		}
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void bindListener(){
		// Tapping empty background hides the soft keyboard.
		mainRelativeLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Log.i("hjr", "mainRelativeLayout click");
				GlobalFun.HideInput(HostInfoActivity.this);
			}
        	
        });
		findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				finish();
			}
		});
		submitButton.setOnTouchListener(GlobalFun.addPressedEffect);
		submitButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The name is checked first, so when both fields are empty only the name tip
				// appears.
				if(namEditText.getText().toString().length() == 0){
					  AlertDialog.Builder builder = new AlertDialog.Builder(HostInfoActivity.this);
					  builder.setTitle(R.string.HostInfoActivity_HostNameTip);
					  builder.setNegativeButton(R.string.Public_Submit, new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int id) {
					       dialog.dismiss();
						   }
					  });
					  builder.show(); 
				}else if(numberEditText.getText().toString().length() == 0){
					  AlertDialog.Builder builder = new AlertDialog.Builder(HostInfoActivity.this);
					  builder.setTitle(R.string.HostInfoActivity_HostNumberTip);
					  builder.setNegativeButton(R.string.Public_Submit, new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int id) {
					       dialog.dismiss();
						   }
					  });
					  builder.show();
				}else{

					// Saving under a number that is already stored overwrites that entry, so two
					// hosts never share a number.
					SharedPreferences sp = getSharedPreferences("devicelist", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sp.edit();
					if(willChange == true){
						// Removing the old number lets an edit change the key. An editor applies
						// removals before puts on commit, so an unchanged number is still written
						// back.
						editor.remove(MessageCenter.getInstance().getPhoneNumber());
					}
					editor.putString(numberEditText.getText().toString(), namEditText.getText().toString());
					// commit writes synchronously, so the list's reload in onResume after finish
					// sees the change.
					editor.commit();
					finish();
				}
			}
			});
	
		deleteButton.setOnTouchListener(GlobalFun.addPressedEffect);
		deleteButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				  AlertDialog.Builder builder = new AlertDialog.Builder(HostInfoActivity.this);
				  builder.setTitle(R.string.HostInfoActivity_HostDeleteConfirm);
				  builder.setPositiveButton(R.string.Public_Submit, new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int id) {
				       dialog.dismiss();
				       SharedPreferences sp = getSharedPreferences("devicelist", Context.MODE_APPEND);
				       SharedPreferences.Editor editor = sp.edit();
						// The key comes from the singleton, not the number field, so the stored
						// entry is deleted even if the field was edited without saving.
						editor.remove(MessageCenter.getInstance().getPhoneNumber());
						editor.commit();
				       finish();
					   }
				  });
				  builder.setNegativeButton(R.string.Public_Cancel, new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int id) {
				       dialog.dismiss();
					   }
				  });
				  builder.show(); 
			}
	
		});
	
 	}
}
