/*
 * An activity that edits eight alarm phone numbers and eight spinner choices across a three-page
 * ViewPager, stores them in SharedPreferences and passes them to MessageCenter.SendMessage as
 * comma-separated commands. onCreate sets the preferences file name from the phone number and the
 * running activity name. It then calls iniView, which inflates the pages, binds their widgets to
 * fields and restores saved values, and then bindLinstener, which wires the buttons. The page
 * listener keeps pageNumber in step with the visible page, and the submit button reads it to
 * choose which page's fields to save and which command code to send.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;

public class AlarmNumberActivity extends Activity {
	String tagString;
	String tel;
	Spinner spinner1;
	Spinner spinner2;
	Spinner spinner3;
	Spinner spinner4;
	Spinner spinner5;
	Spinner spinner6;
	Spinner spinner7;
	Spinner spinner8;
	EditText editText1,editText2,editText3,editText4,editText5,editText6,editText7,editText8;	
	/**
	 * Index of the visible page, 0 to 2. It starts at 0 to match the first page shown by
	 * setCurrentItem(0).
	 */
	Integer pageNumber = 0;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarmnumber);
		tagString=GlobalFun.getRunningActivityName(this);		
		MessageCenter.getInstance().context=AlarmNumberActivity.this;
		// tel and tagString must be set before iniView, because every preferences read and write
		// uses tel+tagString as the file name and iniView restores saved values.
		tel=MessageCenter.getInstance().getPhoneNumber();
		iniView();
		bindLinstener();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Points the shared MessageCenter singleton back at this activity after another activity
		// may have replaced its context.
		MessageCenter.getInstance().context=AlarmNumberActivity.this;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// Back closes the screen, and returning false reports the key event as not handled.
			finish();retValue=false;
		}else{
			retValue=super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
	
	private void saveSetString(String key,String value)
	{
		// The file name combines phone number and activity name, so each phone/activity pair keeps
		// its own saved values.
		SharedPreferences settings=getSharedPreferences(tel+tagString, MODE_APPEND);
		SharedPreferences.Editor editor=settings.edit();		
		editor.putString(key, value);
		editor.commit();		
	}
	private String getSetString(String key)
	{
		SharedPreferences settings=getSharedPreferences(tel+tagString, MODE_APPEND);		
		// Returns an empty string when the key was never saved; setEditText treats that as nothing
		// stored.
		return settings.getString(key,"");
	}
	
	private void setEditText(EditText tempEditText,String key)
	{
		if (tempEditText!=null){
			String string1=getSetString(key);
			// An empty stored value leaves the field's layout default in place.
			if (string1.length()!=0){
				tempEditText.setText(string1);	
			}	
		}
	}
	private void saveSetInt(String key,int value)
	{
		SharedPreferences settings=getSharedPreferences(tel+tagString, MODE_APPEND);
		SharedPreferences.Editor editor=settings.edit();		
		editor.putInt(key, value);
		editor.commit();		
	}
	private int getSetInt(String key)
	{
		SharedPreferences settings=getSharedPreferences(tel+tagString, MODE_APPEND);
		
		// -1 marks a spinner value that was never saved, since valid positions start at 0.
		return settings.getInt(key, -1);
	}
	
	private void setSpinnerValue(Spinner tempSpinner,String key)
	{
		if (tempSpinner!=null){
			int value=getSetInt(key);
			if (value!=-1){
				tempSpinner.setSelection(value);
			}	
		}
	}

	
	public void bindLinstener() {
		
		findViewById(R.id.AlarmNumberActivity_MainLL).setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				GlobalFun.HideInput(AlarmNumberActivity.this);
			}
		});
		
		findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonBack).setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				finish();
			}
		});
		
		findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonSubmit).setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				// Only the visible page is saved and sent. Page 0 sends code 211 with numbers 1 to
				// 4, page 1 sends 212 with numbers 5 to 8, and page 2 sends 213 with all eight
				// spinner positions.
				switch(pageNumber){
				case 0:
					saveSetString("editText1", editText1.getText().toString().trim());
					saveSetString("editText2", editText2.getText().toString().trim());
					saveSetString("editText3", editText3.getText().toString().trim());
					saveSetString("editText4", editText4.getText().toString().trim());
					
					// Saved values are trimmed, but the message uses the raw field text. For
					// example, fields 111, 222, empty and 444 give "211,111,222,,444".
					// findViewById searches the activity hierarchy, so it finds these fields only
					// while their page is attached to the pager.
					MessageCenter.getInstance().SendMessage("211,"
							+ ((EditText)findViewById(R.id.phoneNumber1)).getText().toString()+","
							+ ((EditText)findViewById(R.id.phoneNumber2)).getText().toString()+","
							+ ((EditText)findViewById(R.id.phoneNumber3)).getText().toString()+","
							+ ((EditText)findViewById(R.id.phoneNumber4)).getText().toString(),
							AlarmNumberActivity.this
							);
					
					break;
				case 1:
					saveSetString("editText5", editText5.getText().toString().trim());
					saveSetString("editText6", editText6.getText().toString().trim());
					saveSetString("editText7", editText7.getText().toString().trim());
					saveSetString("editText8", editText8.getText().toString().trim());
					
					MessageCenter.getInstance().SendMessage("212,"
							+ ((EditText)findViewById(R.id.phoneNumber5)).getText().toString()+","
							+ ((EditText)findViewById(R.id.phoneNumber6)).getText().toString()+","
							+ ((EditText)findViewById(R.id.phoneNumber7)).getText().toString()+","
							+ ((EditText)findViewById(R.id.phoneNumber8)).getText().toString(),
							AlarmNumberActivity.this
							);
					
					break;
				case 2:
					saveSetInt("spinner1", spinner1.getSelectedItemPosition());
					saveSetInt("spinner2", spinner2.getSelectedItemPosition());
					saveSetInt("spinner3", spinner3.getSelectedItemPosition());
					saveSetInt("spinner4", spinner4.getSelectedItemPosition());
					saveSetInt("spinner5", spinner5.getSelectedItemPosition());
					saveSetInt("spinner6", spinner6.getSelectedItemPosition());
					saveSetInt("spinner7", spinner7.getSelectedItemPosition());
					saveSetInt("spinner8", spinner8.getSelectedItemPosition());
					
					// Zero-based positions are sent. For example, spinners at positions
					// 0,1,0,0,2,0,0,1 give "213,0,1,0,0,2,0,0,1".
					MessageCenter.getInstance().SendMessage("213,"
							+ getSpinnerValue(R.id.spinner1)+","
							+ getSpinnerValue(R.id.spinner2)+","
							+ getSpinnerValue(R.id.spinner3)+","
							+ getSpinnerValue(R.id.spinner4)+","
							+ getSpinnerValue(R.id.spinner5)+","
							+ getSpinnerValue(R.id.spinner6)+","
							+ getSpinnerValue(R.id.spinner7)+","
							+ getSpinnerValue(R.id.spinner8),
							AlarmNumberActivity.this
							);						
					
					break;
				}
			}
		});
	}
	/*
	Selected position of the given spinner, as text
	*/
	public String getSpinnerValue(int spinnerId){
		String result = "";
		Spinner spinner = (Spinner) findViewById(spinnerId);
		// The position is turned into text by string concatenation. Spinner reports -1 when
		// nothing is selected, which would appear as "-1".
		result = spinner.getSelectedItemPosition() + "";
		return result;
	}
	
	public void iniView() {
		ViewPager Content = (ViewPager) findViewById(R.id.Content);
		// All three pages are inflated once in the constructor and kept in ViewList.
		// instantiateItem and destroyItem only attach and detach those same View objects, so typed
		// text survives paging away. The constructor also assigns the activity's editText and
		// spinner fields, so those fields are usable only after iniView has run.
		class MyAdapter extends PagerAdapter {
			private LayoutInflater mInflater = LayoutInflater.from(AlarmNumberActivity.this); 
			private View[] ViewList = new View[3];
			public MyAdapter() {
			
				// Inflated without a parent; the pager supplies layout parameters when the page is
				// added.
				ViewList[0]=mInflater.inflate(R.layout.activity_alarmnumber_page1, null);

				editText1=(EditText)ViewList[0].findViewById(R.id.phoneNumber1);
				editText2=(EditText)ViewList[0].findViewById(R.id.phoneNumber2);
				editText3=(EditText)ViewList[0].findViewById(R.id.phoneNumber3);
				editText4=(EditText)ViewList[0].findViewById(R.id.phoneNumber4);
				
				setEditText(editText1, "editText1");
				setEditText(editText2, "editText2");
				setEditText(editText3, "editText3");
				setEditText(editText4, "editText4");
				
				ViewList[1]=mInflater.inflate(R.layout.activity_alarmnumber_page2, null);

				editText5=(EditText)ViewList[1].findViewById(R.id.phoneNumber5);
				editText6=(EditText)ViewList[1].findViewById(R.id.phoneNumber6);
				editText7=(EditText)ViewList[1].findViewById(R.id.phoneNumber7);
				editText8=(EditText)ViewList[1].findViewById(R.id.phoneNumber8);
				
				setEditText(editText5, "editText5");
				setEditText(editText6, "editText6");
				setEditText(editText7, "editText7");
				setEditText(editText8, "editText8");
				
				ViewList[2]=mInflater.inflate(R.layout.activity_alarmnumber_page3, null);
				
				spinner1=(Spinner)ViewList[2].findViewById(R.id.spinner1);
				spinner2=(Spinner)ViewList[2].findViewById(R.id.spinner2);
				spinner3=(Spinner)ViewList[2].findViewById(R.id.spinner3);
				spinner4=(Spinner)ViewList[2].findViewById(R.id.spinner4);
				spinner5=(Spinner)ViewList[2].findViewById(R.id.spinner5);
				spinner6=(Spinner)ViewList[2].findViewById(R.id.spinner6);
				spinner7=(Spinner)ViewList[2].findViewById(R.id.spinner7);
				spinner8=(Spinner)ViewList[2].findViewById(R.id.spinner8);
				
				setSpinnerValue(spinner1, "spinner1");
				setSpinnerValue(spinner2, "spinner2");
				setSpinnerValue(spinner3, "spinner3");
				setSpinnerValue(spinner4, "spinner4");
				setSpinnerValue(spinner5, "spinner5");
				setSpinnerValue(spinner6, "spinner6");
				setSpinnerValue(spinner7, "spinner7");
				setSpinnerValue(spinner8, "spinner8");

				
				// Tapping empty space on a number page dismisses the soft keyboard.
				ViewList[0].setOnClickListener(new OnClickListener() {
					public void onClick(View v)
					{
						GlobalFun.HideInput(AlarmNumberActivity.this);
					}
				});

				ViewList[1].setOnClickListener(new OnClickListener() {
					public void onClick(View v)
					{
						GlobalFun.HideInput(AlarmNumberActivity.this);
					}
				});
				
			}
												
			@Override
			public int getCount() {
				// Must equal the length of ViewList, or instantiateItem would index past the
				// array.
				return 3;
			}
			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(ViewList[position], 0);
				return ViewList[position];
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(ViewList[position]);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public void finishUpdate(View container) {
			}

			public void restoreState(Parcelable state, ClassLoader loader) {
			}

			public Parcelable saveState() {
				// Returning null keeps no adapter state; pages are rebuilt from preferences when
				// the activity is recreated.
				return null;
			}

			public void startUpdate(View container) {
			}
		}

		Content.setAdapter(new MyAdapter());
		Content.setOnPageChangeListener(new OnPageChangeListener() {
			public void onPageScrollStateChanged(int arg0) {
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			// All three indicators are first reset to page_sel, then the chosen one is switched to
			// page_nor, so page_nor marks the current page. The title and pageNumber are updated
			// in the same case.
			public void onPageSelected(int arg0) {
				((ImageView) findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_sel);
				
				switch (arg0) {
				case 0:
					((TextView)findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Alarm_phone_number1));
					((ImageView) findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_nor);
					pageNumber = 0;
					break;
				case 1:
					((TextView)findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Alarm_phone_number2));
					((ImageView) findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_nor);
					pageNumber = 1;
					break;
				case 2:
					((TextView)findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Alarm_phone_type));
					((ImageView) findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_nor);
					pageNumber = 2;
					break;
				}
				
			}
		});
		
		// Shows the first page, which matches the initial pageNumber of 0.
		Content.setCurrentItem(0);
	}

}
