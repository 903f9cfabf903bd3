/*
 * Builds a remote-control screen from a three-page ViewPager. Page one sends two-digit command
 * codes through the shared MessageCenter, and three of its buttons also save and show an arm
 * status string in SharedPreferences under a key built from the phone number. The other buttons on
 * page one and all buttons on pages two and three open other activities through pushUpActivity.
 * The adapter inflates all three pages once in its constructor, which also fills the deviceStatus
 * field, and then reattaches or detaches those same views as the pager asks.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;

public class RemoteActivity extends Activity {
	/**
	 * Label on page one that shows the stored arm status; it is assigned in the MyAdapter
	 * constructor, so it is null until initView has run.
	 */
	private TextView deviceStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView and bindLinstener, because both look up views
		// with findViewById, which would return null earlier.
		setContentView(R.layout.activity_remote);
		initView();
		bindLinstener();
		MessageCenter.getInstance().context=this;
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on every resume, not only in onCreate, so the shared MessageCenter instance
		// refers to this activity whenever the screen comes back to the foreground.
		MessageCenter.getInstance().context=this;
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and returns false without calling super; every other
		// key is handled by the default Activity behaviour.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	public void bindLinstener() {
		// 返回按钮
		findViewById(R.id.buttonBack).setOnTouchListener(
				GlobalFun.addPressedEffect);
		findViewById(R.id.buttonBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						RemoteActivity.this.finish();
					}
				});
	}

	/**
	 * 跳转到对应的activiy
	 * 
	 * @param cls
	 */
	public void pushUpActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		// FLAG_ACTIVITY_NEW_TASK is added to every screen opened from this one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public void initView() {
		// Creating the adapter also inflates all three pages and fills deviceStatus as a side
		// effect.
		ViewPager Content = (ViewPager) findViewById(R.id.Content);
		Content.setAdapter(new MyAdapter());
		Content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// All three indicators are first set to page_sel, and then only the selected one is
			// switched to page_nor. For example, selecting index 1 gives pageControl2 page_nor and
			// sets the title to Program_table_1. An index outside 0–2 would leave every indicator
			// on page_sel and the title unchanged.
			@Override
			public void onPageSelected(int arg0) {

				((ImageView) findViewById(R.id.pageControl1))
						.setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl2))
						.setImageResource(R.drawable.page_sel);
				((ImageView) findViewById(R.id.pageControl3))
						.setImageResource(R.drawable.page_sel);
				switch (arg0) {
				case 0:
					((TextView) findViewById(R.id.navBarTitle))
							.setText(getResources().getString(
									R.string.Remote_operation));

					((ImageView) findViewById(R.id.pageControl1))
							.setImageResource(R.drawable.page_nor);
					break;
				case 1:
					((TextView) findViewById(R.id.navBarTitle))
							.setText(getResources().getString(
									R.string.Program_table_1));

					((ImageView) findViewById(R.id.pageControl2))
							.setImageResource(R.drawable.page_nor);
					break;
				case 2:
					((TextView) findViewById(R.id.navBarTitle))
							.setText(getResources().getString(
									R.string.Program_table_2));

					((ImageView) findViewById(R.id.pageControl3))
							.setImageResource(R.drawable.page_nor);
					break;
				}

			}

			// Scroll progress and scroll state are ignored; the title and indicators change only
			// when a page becomes selected.
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		Content.setCurrentItem(0);
	}

	private class MyAdapter extends PagerAdapter {
		private LayoutInflater mInflater;
		/**
		 * Holds one prebuilt view per page and reuses it for the whole life of the adapter; its
		 * length must stay equal to the count returned by getCount.
		 */
		private ViewGroup[] ViewList = new ViewGroup[3];

		public int getCount() {
			return 3;
		}

		public MyAdapter() {
			mInflater = LayoutInflater.from(RemoteActivity.this);
			// 显示主页
			ViewList[0] = (ViewGroup) mInflater.inflate(
					R.layout.activity_remote_page1, null);
			deviceStatus = (TextView) ViewList[0]
					.findViewById(R.id.deviceStatus);
			// The stored status is read with the key phone number plus "devicestatus"; for a phone
			// number "123" the key is "123devicestatus". A missing entry gives the empty string,
			// so the label starts blank.
			SharedPreferences sharedPreferences = getSharedPreferences(
					"devicestatus", Context.MODE_APPEND);
			deviceStatus.setText(sharedPreferences.getString(MessageCenter
					.getInstance().getPhoneNumber() + "devicestatus", ""));
			ViewList[0].findViewById(R.id.buttonLock).setOnTouchListener(
					GlobalFun.imageButtonTouchListener);
			ViewList[0].findViewById(R.id.buttonLock).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Code "01" is sent first, then the status text (arm_status plus
							// Away_arm) is written with commit, which writes synchronously, and is
							// shown on the label. Nothing here checks whether the send succeeded
							// before the stored status changes.
							MessageCenter.getInstance().SendMessage("01",
									RemoteActivity.this);
							SharedPreferences sharedPreferences = getSharedPreferences(
									"devicestatus", Context.MODE_APPEND);
							SharedPreferences.Editor editor = sharedPreferences
									.edit();
							editor.putString(MessageCenter.getInstance()
									.getPhoneNumber()
									+ "devicestatus", getResources().getString(
									R.string.arm_status)
									+ getResources().getString(
											R.string.Away_arm));
							editor.commit();
							deviceStatus
									.setText(getResources().getString(
											R.string.arm_status)
											+ getResources().getString(
													R.string.Away_arm));
						}
					});

			ViewList[0].findViewById(R.id.buttonHomeLock).setOnTouchListener(
					GlobalFun.imageButtonTouchListener);
			ViewList[0].findViewById(R.id.buttonHomeLock).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Same steps as the lock button, but with code "02" and the Home_arm
							// text, which replaces any status saved earlier under the same key.
							MessageCenter.getInstance().SendMessage("02",
									RemoteActivity.this);
							SharedPreferences sharedPreferences = getSharedPreferences(
									"devicestatus", Context.MODE_APPEND);
							SharedPreferences.Editor editor = sharedPreferences
									.edit();
							editor.putString(MessageCenter.getInstance()
									.getPhoneNumber()
									+ "devicestatus", getResources().getString(
									R.string.arm_status)
									+ getResources().getString(
											R.string.Home_arm));
							editor.commit();
							deviceStatus
									.setText(getResources().getString(
											R.string.arm_status)
											+ getResources().getString(
													R.string.Home_arm));
						}
					});
			ViewList[0].findViewById(R.id.buttonUnlock).setOnTouchListener(
					GlobalFun.imageButtonTouchListener);
			ViewList[0].findViewById(R.id.buttonUnlock).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Code "03" stores and shows the Disarm text, overwriting the previous
							// status for this phone number.
							MessageCenter.getInstance().SendMessage("03",
									RemoteActivity.this);
							SharedPreferences sharedPreferences = getSharedPreferences(
									"devicestatus", Context.MODE_APPEND);
							SharedPreferences.Editor editor = sharedPreferences
									.edit();
							editor.putString(MessageCenter.getInstance()
									.getPhoneNumber()
									+ "devicestatus", getResources().getString(
									R.string.arm_status)
									+ getResources().getString(
											R.string.Disarm));
							editor.commit();
							deviceStatus
									.setText(getResources().getString(
											R.string.arm_status)
											+ getResources().getString(
													R.string.Disarm));
						}
					});
			ViewList[0].findViewById(R.id.buttonListener).setOnTouchListener(
					GlobalFun.imageButtonTouchListener);
			ViewList[0].findViewById(R.id.buttonListener).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Codes "04" to "08" are only sent; unlike "01" to "03", they do not
							// change the stored or shown status.
							MessageCenter.getInstance().SendMessage("04",
									RemoteActivity.this);
						}
					});
			ViewList[0].findViewById(R.id.buttonOpenSound).setOnTouchListener(
					GlobalFun.imageButtonTouchListener);
			ViewList[0].findViewById(R.id.buttonOpenSound).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MessageCenter.getInstance().SendMessage("05",
									RemoteActivity.this);
						}
					});
			ViewList[0]
					.findViewById(R.id.buttonCloseSound)
					.setOnTouchListener(GlobalFun.imageButtonTouchListener);
			ViewList[0].findViewById(R.id.buttonCloseSound).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MessageCenter.getInstance().SendMessage("06",
									RemoteActivity.this);
						}
					});
			ViewList[0].findViewById(R.id.buttonSyncTime).setOnTouchListener(
					GlobalFun.imageButtonTouchListener);
			ViewList[0].findViewById(R.id.buttonSyncTime).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MessageCenter.getInstance().SendMessage("07",
									RemoteActivity.this);
						}
					});
			ViewList[0].findViewById(R.id.buttonCheckStatus)
					.setOnTouchListener(GlobalFun.imageButtonTouchListener);
			ViewList[0].findViewById(R.id.buttonCheckStatus).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MessageCenter.getInstance().SendMessage("08",
									RemoteActivity.this);
						}
					});
			ViewList[0].findViewById(R.id.buttonCheckSignal).setOnTouchListener(GlobalFun.imageButtonTouchListener);
			// This button sends no code; it opens SystemLanguageActivity.
			ViewList[0].findViewById(R.id.buttonCheckSignal).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(SystemLanguageActivity.class);
						}
					});

			// 显示第二页
			ViewList[1] = (ViewGroup) mInflater.inflate(
					R.layout.activity_remote_page2, null);
			// Page two and page three buttons get only click listeners, with no
			// imageButtonTouchListener press effect. Each one opens a separate activity.
			ViewList[1].findViewById(R.id.buttonControl).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(ProgramAndCallNumberActivity.class);
						}
					});
			ViewList[1].findViewById(R.id.buttonPhoneNumber)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(AlarmNumberActivity.class);
						}
					});
			ViewList[1].findViewById(R.id.buttonInformation)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(InfoReportActivity.class);
						}
					});
			ViewList[1].findViewById(R.id.buttonType).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(ZoneTypeActivity.class);

						}
					});
			ViewList[1].findViewById(R.id.buttonName).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(ZoneNameActivity.class);
						}
					});
			ViewList[1].findViewById(R.id.buttonList).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(HomeArmingListActivity.class);
						}
					});
			ViewList[1].findViewById(R.id.buttonDelayTime).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(DelayTimeActivity.class);
						}
					});

			// 最后一页
			ViewList[2] = (ViewGroup) mInflater.inflate(
					R.layout.activity_remote_page3, null);
			// Each page-three button opens its own activity through pushUpActivity, which adds the
			// new-task flag.
			ViewList[2].findViewById(R.id.buttonVolumAndTime)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(AlarmVolumeAndTimeActivity.class);
						}
					});
			ViewList[2].findViewById(R.id.buttonWuxian).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(WirelessAlarmActivity.class);
						}
					});
			ViewList[2].findViewById(R.id.buttonFixedTime).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RemoteActivity.this
									.pushUpActivity(TimingArmAndDisarmActivity.class);
						}
					});
			ViewList[2].findViewById(R.id.RemoteActivity_TimeTestBtn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RemoteActivity.this.pushUpActivity(TimingTestActivity.class);
						}
					});
			ViewList[2].findViewById(R.id.RemoteActivity_HistoryQueryBtn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RemoteActivity.this.pushUpActivity(HistoryQueryActivity.class);
						}
					});
			ViewList[2].findViewById(R.id.RemoteActivity_RFID_SettingBtn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RemoteActivity.this.pushUpActivity(RFID_SettingActivity.class);
						}
					});
			ViewList[2].findViewById(R.id.RemoteActivity_OnOff_SettingBtn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RemoteActivity.this.pushUpActivity(OnOffSetActivity.class);
						}
					});
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// A page view is added only when it has no parent. Adding a view that is still
			// attached elsewhere would throw, and the cached view may still be in the pager. Any
			// exception is printed, and the cached view is still returned as the page key.
			try {
				if (ViewList[position].getParent() == null)
					((ViewPager) container).addView(ViewList[position], 0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The view itself serves as the key object, which is why isViewFromObject can compare
			// by identity.
			return ViewList[position];
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Only detaches the view from the pager; it stays in ViewList so instantiateItem can add
		 * the same instance again later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(ViewList[position]);
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Returning null saves no adapter state, and restoreState ignores what it is given, so the
		 * page views are rebuilt when a new adapter is created.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}
	}
}
