/*
 * Lets the user name sixteen zones on a four-page swipeable pager, with four text boxes per page,
 * and fills each box from stored preferences at start. onCreate reads the phone number and the
 * running activity's name before initView builds the pages, because the two strings together name
 * the preferences file the adapter reads. Swiping updates pageNumber, the title and the page dots.
 * The submit button then saves the current page's four names and sends them through the shared
 * MessageCenter as two messages of two names each.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;

public class ZoneNameActivity extends Activity {
	/**
	 * These sixteen boxes are assigned in the MyAdapter constructor, so they stay null until
	 * initView has run; the submit handler reads them only on a click, after that point.
	 */
	private EditText name1;
	private EditText name2;
	private EditText name3;
	private EditText name4;
	private EditText name5;
	private EditText name6;
	private EditText name7;
	private EditText name8;
	private EditText name9;
	private EditText name10;
	private EditText name11;
	private EditText name12;
	private EditText name13;
	private EditText name14;
	private EditText name15;
	private EditText name16;
	/**
	 * Phone number and activity name are concatenated into the preferences file name, so each pair
	 * keeps its own saved names.
	 */
	String tel;
	String tagString;
	/**
	 * Index of the page on show, from 0 to 3; it starts at 0 to match setCurrentItem(0), and it
	 * chooses which four boxes submit saves and sends.
	 */
	private Integer pageNumber=0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zonename);
		tagString = GlobalFun.getRunningActivityName(this);
		MessageCenter.getInstance().context = this;
		// tel and tagString must be set before initView, because building the adapter calls
		// setEditText, which opens the preferences file named from them.
		tel = MessageCenter.getInstance().getPhoneNumber();
		initView();
		bindListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The context is reassigned on every resume, since onCreate runs only once per instance
		// and the shared instance keeps whichever context was set last.
		MessageCenter.getInstance().context = this;
	}
	
	/**
	 * The back key finishes the activity and is not handed on; every other key goes to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	public void bindListener() {
		
		// Tapping the background of the main layout hides the soft keyboard.
		findViewById(R.id.ZoneNameActivity_MainLL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GlobalFun.HideInput(ZoneNameActivity.this);
			}
		});
		findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonBack).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
		findViewById(R.id.buttonSubmit).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each page maps to four preference keys and two message codes; page 0 uses
				// name1–name4 with 241 and 242, and each later page adds 4 to the key numbers and
				// 2 to the codes, so page 3 uses name13–name16 with 247 and 248.
				switch (pageNumber) {
				case 0:
					saveSetString("name1", name1.getText().toString());
					saveSetString("name2", name2.getText().toString());
					saveSetString("name3", name3.getText().toString());
					saveSetString("name4", name4.getText().toString());
					// The message is the code, then two names, joined by commas; for example, if
					// name1 holds "Hall" and name2 holds "Gate", the text sent is "241,Hall,Gate".
					MessageCenter.getInstance().SendMessage("241," + ((EditText) findViewById(R.id.name1)).getText().toString() + "," + ((EditText) findViewById(R.id.name2)).getText().toString(), ZoneNameActivity.this);
					// The started thread only sleeps on its own thread, so the second SendMessage
					// below runs straight after the first.
					new Thread(new MyThread()).start();
					MessageCenter.getInstance().SendMessage("242," + ((EditText) findViewById(R.id.name3)).getText().toString() + "," + ((EditText) findViewById(R.id.name4)).getText().toString(), ZoneNameActivity.this);
					break;
				case 1:
					saveSetString("name5", name5.getText().toString());
					saveSetString("name6", name6.getText().toString());
					saveSetString("name7", name7.getText().toString());
					saveSetString("name8", name8.getText().toString());
					MessageCenter.getInstance().SendMessage("243," + ((EditText) findViewById(R.id.name5)).getText().toString() + "," + ((EditText) findViewById(R.id.name6)).getText().toString(), ZoneNameActivity.this);
					new Thread(new MyThread()).start();
					MessageCenter.getInstance().SendMessage("244," + ((EditText) findViewById(R.id.name7)).getText().toString() + "," + ((EditText) findViewById(R.id.name8)).getText().toString(), ZoneNameActivity.this);
					break;
				case 2:
					saveSetString("name9", name9.getText().toString());
					saveSetString("name10", name10.getText().toString());
					saveSetString("name11", name11.getText().toString());
					saveSetString("name12", name12.getText().toString());
					MessageCenter.getInstance().SendMessage("245," + ((EditText) findViewById(R.id.name9)).getText().toString() + "," + ((EditText) findViewById(R.id.name10)).getText().toString(), ZoneNameActivity.this);
					new Thread(new MyThread()).start();
					MessageCenter.getInstance().SendMessage("246," + ((EditText) findViewById(R.id.name11)).getText().toString() + "," + ((EditText) findViewById(R.id.name12)).getText().toString(), ZoneNameActivity.this);
					break;
				case 3:
					saveSetString("name13", name13.getText().toString());
					saveSetString("name14", name14.getText().toString());
					saveSetString("name15", name15.getText().toString());
					saveSetString("name16", name16.getText().toString());
					MessageCenter.getInstance().SendMessage("247," + ((EditText) findViewById(R.id.name13)).getText().toString() + "," + ((EditText) findViewById(R.id.name14)).getText().toString(), ZoneNameActivity.this);
					new Thread(new MyThread()).start();
					MessageCenter.getInstance().SendMessage("248," + ((EditText) findViewById(R.id.name15)).getText().toString() + "," + ((EditText) findViewById(R.id.name16)).getText().toString(), ZoneNameActivity.this);
					break;
				default:
					break;
				}
			}
		});
	}
	
	
	/**
	 * Builds all four pages once, at construction, and keeps them for the adapter's lifetime, so
	 * text typed on a page survives when the pager removes the page and adds it back.
	 */
	class MyAdapter extends PagerAdapter {
		private LayoutInflater mInflater;
		/**
		 * Holds one inflated layout per position, from 0 to 3, and its length matches getCount.
		 */
		private View[] ViewList;
		public MyAdapter() {
			mInflater=LayoutInflater.from(ZoneNameActivity.this) ;
			ViewList=new View[4];
			
			ViewList[0] = mInflater.inflate(R.layout.activity_zonename_page1, null);
			name1=((EditText)ViewList[0].findViewById(R.id.name1));
			name2=((EditText)ViewList[0].findViewById(R.id.name2));
			name3=((EditText)ViewList[0].findViewById(R.id.name3));
			name4=((EditText)ViewList[0].findViewById(R.id.name4));
			setEditText(name1, "name1");
			setEditText(name2, "name2");
			setEditText(name3, "name3");
			setEditText(name4, "name4");
			
			ViewList[1] = mInflater.inflate(R.layout.activity_zonename_page2, null);
			name5=((EditText)ViewList[1].findViewById(R.id.name5));
			name6=((EditText)ViewList[1].findViewById(R.id.name6));
			name7=((EditText)ViewList[1].findViewById(R.id.name7));
			name8=((EditText)ViewList[1].findViewById(R.id.name8));
			setEditText(name5, "name5");
			setEditText(name6, "name6");
			setEditText(name7, "name7");
			setEditText(name8, "name8");
			
			ViewList[2] = mInflater.inflate(R.layout.activity_zonename_page3, null);
			name9=((EditText)ViewList[2].findViewById(R.id.name9));
			name10=((EditText)ViewList[2].findViewById(R.id.name10));
			name11=((EditText)ViewList[2].findViewById(R.id.name11));
			name12=((EditText)ViewList[2].findViewById(R.id.name12));
			setEditText(name9, "name9");
			setEditText(name10, "name10");
			setEditText(name11, "name11");
			setEditText(name12, "name12");
			
			ViewList[3] = mInflater.inflate(R.layout.activity_zonename_page4, null);
			name13=((EditText)ViewList[3].findViewById(R.id.name13));
			name14=((EditText)ViewList[3].findViewById(R.id.name14));
			name15=((EditText)ViewList[3].findViewById(R.id.name15));
			name16=((EditText)ViewList[3].findViewById(R.id.name16));
			setEditText(name13, "name13");
			setEditText(name14, "name14");
			setEditText(name15, "name15");
			setEditText(name16, "name16");
			
			// A tap on the blank area of any page hides the keyboard, as the main layout does.
			ViewList[0].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GlobalFun.HideInput(ZoneNameActivity.this);
				}
			});
			ViewList[1].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GlobalFun.HideInput(ZoneNameActivity.this);
				}
			});
			ViewList[2].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GlobalFun.HideInput(ZoneNameActivity.this);
				}
			});
			ViewList[3].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GlobalFun.HideInput(ZoneNameActivity.this);
				}
			});
		}
		@Override
		public int getCount() {
			return 4;
		}
		/**
		 * The page's own view serves as its key: it is added at child index 0 and returned, so
		 * isViewFromObject can compare by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(ViewList[position],0);
			return ViewList[position];
		}
		/**
		 * Only detaches the view; ViewList still holds it, so a later instantiateItem adds back
		 * the same view.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		@Override
		public void finishUpdate(View arg0) {}
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {}
		/**
		 * Returning null means the adapter saves no pager state; the pages themselves are held in
		 * ViewList.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
		@Override
		public void startUpdate(View arg0) {}
	}
	
	/**
	 * Installs the adapter, which inflates the pages and binds the sixteen name fields, and then
	 * listens for page changes.
	 */
	public void initView() {
		ViewPager Content = (ViewPager) findViewById(R.id.Content);
		Content.setAdapter(new MyAdapter());
		Content.setCurrentItem(0);
		Content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((ImageView) findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl4)).setImageResource(R.drawable.page_sel);

				// All four dots are first reset to page_sel, and then only the selected position's
				// dot is given page_nor, so one dot always differs; positions outside 0–3 leave
				// pageNumber unchanged.
				switch (position) {
				case 0:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_name_1));
					((ImageView) findViewById(R.id.pageControl1)).setImageResource(R.drawable.page_nor);
					pageNumber=0;
					break;
				case 1:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_name_2));
					((ImageView) findViewById(R.id.pageControl2)).setImageResource(R.drawable.page_nor);
					pageNumber=1;
					break;
				case 2:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_name_3));
					((ImageView) findViewById(R.id.pageControl3)).setImageResource(R.drawable.page_nor);
					pageNumber=2;
					break;
				case 3:
					((TextView) findViewById(R.id.navBarTitle)).setText(getResources().getString(R.string.Zone_name_4));
					((ImageView) findViewById(R.id.pageControl4)).setImageResource(R.drawable.page_nor);
					pageNumber=3;
					break;
				default:
					break;
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
	/**
	 * Each helper reopens the same preferences file, tel+tagString, and commit() writes
	 * synchronously before it returns.
	 */
	private void saveSetBool(String keyString,boolean value){   
        SharedPreferences sharedPreferences=getSharedPreferences(tel+tagString,Context.MODE_APPEND);   
        SharedPreferences.Editor editor=sharedPreferences.edit();   
        editor.putBoolean(keyString, value);
        editor.commit(); 
    }
	private Boolean getSetBool(String keyString){
        SharedPreferences sharedPreferences=getSharedPreferences(tel+tagString,Context.MODE_APPEND);   
        return sharedPreferences.getBoolean(keyString, false);
    }
	
	/**
	 * Stores a check box as an int, 1 if checked and 0 if not, so that setCheckBox and getSetInt
	 * can read it back.
	 */
	private void saveCheckBox(CheckBox tempCheckBox,String keyString){
        if(tempCheckBox!=null){
        	if(tempCheckBox.isChecked()==true)
				saveSetInt(keyString,1);
			else
				saveSetInt(keyString,0);
        }
    }
	/**
	 * Restores only the stored values 0 and 1; -1 means nothing is stored, and any other value
	 * leaves the box unchanged.
	 */
	private void setCheckBox(CheckBox tempCheckBox,String keyString){   
		if(tempCheckBox!=null){
			int temp=getSetInt(keyString);
			if(temp!=-1){
				if(temp==0)
		        	tempCheckBox.setChecked(false);
		        else if(temp==1)
		        	tempCheckBox.setChecked(true);
			}
		}
    }
	/**
	 * Overwrites any earlier value under the same key, so submitting a page again replaces its
	 * four names.
	 */
	private void saveSetString(String keyString,String valueString){   
        SharedPreferences sharedPreferences=getSharedPreferences(tel+tagString,Context.MODE_APPEND);   
        SharedPreferences.Editor editor=sharedPreferences.edit();   
        editor.putString(keyString, valueString);   
        editor.commit();   
    }
	private String getSetString(String keyString){
        SharedPreferences sharedPreferences=getSharedPreferences(tel+tagString,Context.MODE_APPEND);   
        return sharedPreferences.getString(keyString, "");
    }
	/**
	 * A missing key reads as "", and an empty stored string reads the same way, so in both cases
	 * the box keeps its text from the layout.
	 */
	private void setEditText(EditText tempEditText,String keyString){   
		if(tempEditText!=null){
			String temp=getSetString(keyString);
			if(temp.length()!=0)
				tempEditText.setText(temp);
		}
    }
	private void saveSetInt(String key,int value){   
        SharedPreferences sharedPreferences=getSharedPreferences(tel+tagString,Context.MODE_APPEND);   
        SharedPreferences.Editor editor=sharedPreferences.edit();   
        editor.putInt(key, value);
        editor.commit();   
    }
	/**
	 * -1 is the default for a missing key, and the callers treat it as "nothing saved".
	 */
	private int getSetInt(String key){
        SharedPreferences sharedPreferences=getSharedPreferences(tel+tagString,Context.MODE_APPEND);   
        return sharedPreferences.getInt(key, -1);
    }
	/**
	 * The stored int is used directly as the spinner position; for example, a stored 2 selects the
	 * third entry, and -1 leaves the current selection.
	 */
	private void setSpinnerValue(Spinner tempSpinner,String key){   
		if(tempSpinner!=null){
			int temp=getSetInt(key);
			if(temp!=-1){
				tempSpinner.setSelection(temp);
			}
		}
    }

	// Idles 20 seconds, then ends.
	class MyThread implements Runnable {
		/**
		 * Sleeps 20 seconds and ends; an interrupt is printed and ends it at once.
		 */
		public void run() {
			// The sleep runs on the thread started by the submit handler, so the UI thread is
			// never blocked by it.
			try {
				Thread.sleep(20000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
