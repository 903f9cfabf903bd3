/*
 * Shows the saved hosts as a list of buttons and is the hub for adding, editing and opening a
 * host. Each load reads every key of the "devicelist" preferences into DeviceInfo objects and
 * hands the same list to BootService, which this screen also starts. A tap copies the row into the
 * MessageCenter singleton and opens RemoteActivity. A long press does the same but opens
 * HostInfoActivity in edit mode, and the add button opens it in add mode. The list is reloaded on
 * every resume, so changes saved by HostInfoActivity show up on return.
 */
package com.beldator.heyi.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.DeviceInfo;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;
import com.alvania.smsauto.common.service.BootService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HostListActivity extends ListActivity {

	private Button buttonAdd = null;
	private ArrayList<DeviceInfo> deviceList = null;
	private MyAdapter adapter = null;
	ImageView ipcImageView;
	String tagString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hostlist);
		// The running-activity name is only logged here.
		tagString = GlobalFun.getRunningActivityName(this);
		Log.d("hjr", "tagString:"+tagString);
		Intent service=new Intent(this, BootService.class);
		startService(service);
		buttonAdd=(Button)findViewById(R.id.buttonAdd);
		bindListener();
		initData();
		adapter = new MyAdapter(this);
		setListAdapter(adapter);
		// The singleton keeps one context. Setting it here and in onResume makes it point back at
		// this screen after another screen replaced it.
		MessageCenter.getInstance().context = this;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back asks for confirmation and only YES finishes; returning false stops the default
			// back handling.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(this.getResources().getString(R.string.Are_you_sure_to_exit));
			builder.setPositiveButton(this.getResources().getString(R.string.YES), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					HostListActivity.this.finish();
				}
			});
			builder.setNegativeButton(this.getResources().getString(R.string.NO), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.show();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onResume() {
		super.onResume();
		// adapter is set in onCreate before the first resume, so this reload also runs once right
		// after creation.
		if (adapter != null) {
			initData();
			adapter.notifyDataSetChanged();
		}
		MessageCenter.getInstance().context = this;
	}
	
	private void initData(){
		// A new list replaces the old one rather than clearing it. The adapter reads the field on
		// each call, so it sees the new list after notifyDataSetChanged.
		deviceList = new ArrayList<DeviceInfo>();
		SharedPreferences sp = getSharedPreferences("devicelist", Context.MODE_APPEND);
		// Rows follow HashSet iteration order, not insertion or name order.
		Set<String> dataSet = new HashSet<String>(sp.getAll().keySet());
		Iterator<String> iterator = dataSet.iterator();
		while (iterator.hasNext()) {
			DeviceInfo device=new DeviceInfo();
		    String tempString  = iterator.next();
		    // The key is the number and the value is the name; the "" default never applies
		    // because the key comes from the same map.
		    device.nameString = sp.getString(tempString, "");
		    device.numberString = tempString;
		    deviceList.add(device);
		}
		// BootService holds this reference, so it sees a reload only because each reload assigns
		// the field again.
		BootService.deviceList = deviceList;
	}
	
	   /**
	    * Returns true only when the package is installed and has a launcher activity, which is
	    * then started in a new task. A missing package leaves pi null and returns false without
	    * throwing.
	    */
	   public static boolean openCLD(String packageName, Context context) {
		        boolean isOK = false;
		        PackageInfo pi = null;
		        List<ResolveInfo> apps = null;
		        PackageManager packageManager = context.getPackageManager();
		        try {
		            pi = packageManager.getPackageInfo(packageName, 0);
		        } catch (PackageManager.NameNotFoundException e) {}
		        if (pi != null) {
		            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		            resolveIntent.setPackage(pi.packageName);
		            apps = packageManager.queryIntentActivities(resolveIntent, 0);
		            // When there are several launcher activities, the first one the package
		            // manager returns is used.
		            ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
		            if (ri != null) {
		                String className = ri.activityInfo.name;
		                Intent startIntent = new Intent(Intent.ACTION_MAIN);
		                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		                ComponentName cn = new ComponentName(packageName, className);
		                startIntent.setComponent(cn);
		                context.startActivity(startIntent);
		                isOK = true;
		            }
		        }
		        return isOK ;
		    }
	
	private void bindListener(){
		ipcImageView=(ImageView)findViewById(R.id.ipc_imageView);
		ipcImageView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String packageName = "com.yoosee";
				// When the app can't be launched, a web page is opened in a browser instead.
				if(!openCLD(packageName, HostListActivity.this)){
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://yoosee.co/yoosee.html"));
	                startActivity(intent);
				}
			}
		});
		buttonAdd.setOnTouchListener(GlobalFun.addPressedEffect);
		buttonAdd.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// Caps the list at 200 entries using the count from the last load; at 200 saved
				// hosts the limit tip shows instead of the add screen.
				if(deviceList.size() < 200){
					pushUpActivity(HostInfoActivity.class);
				}else{
					  AlertDialog.Builder builder = new AlertDialog.Builder(HostListActivity.this);
					  builder.setTitle(R.string.HostListActivity_HostMax);
					  builder.setNegativeButton(R.string.Public_Submit, new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int id) {
					       dialog.dismiss();
						   }
					  });
					  builder.show();
				}
			}
	
		});
	}

	/**
	 * getItem returns null and getItemId returns 0, so each row reads deviceList by position
	 * directly.
	 */
	private class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return deviceList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = mInflater.inflate(R.layout.activity_hostlist_item, null);
			Button button = (Button) v.findViewById(R.id.button);
			DeviceInfo item = deviceList.get(position);
			button.setText(item.nameString);
			Log.i("hjr", "deviceList.size:" + deviceList.size()+",position:" + position);
			// Backgrounds give the group a joined shape. A lone row gets the single style; with
			// three rows, positions 0, 1 and 2 get top, mid and bottom.
			if(deviceList.size() == 1){
				button.setBackgroundResource(R.drawable.button_single);
			}else if(deviceList.size() > 1){
				if(position == 0){
					button.setBackgroundResource(R.drawable.button_top);
				}else if(position == deviceList.size() -1){
					button.setBackgroundResource(R.drawable.button_bottom);
				}else{
					button.setBackgroundResource(R.drawable.button_mid);
				}
			}
			// A long press opens the edit screen, and a normal tap (the click listener below)
			// opens RemoteActivity. Both copy the row's name and number into MessageCenter before
			// starting. The click that follows a long press when the finger lifts is skipped.
			final boolean[] longPressed = new boolean[1];
			final GestureDetector mGestureDetector = new GestureDetector(HostListActivity.this,
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public void onLongPress(MotionEvent e) {
							longPressed[0] = true;
							Intent intent = new Intent();
							intent.setClass(HostListActivity.this, HostInfoActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("willChange", true);
							MessageCenter.getInstance().setName(deviceList.get(position).nameString);
							MessageCenter.getInstance().setPhoneNumber(deviceList.get(position).numberString);
							startActivity(intent);
						}
					});
			// Dims the button while it is pressed and restores it on lift or move. ACTION_DOWN
			// also clears the long-press flag, so each new touch starts fresh.
			button.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						longPressed[0] = false;
						v.getBackground().setAlpha(150);
						v.invalidate();
					} else if (event.getAction() == MotionEvent.ACTION_UP  ||  event.getAction() == MotionEvent.ACTION_MOVE) {
						v.getBackground().setAlpha(255);
						v.invalidate();
					}
					// Returning the detector's result lets the button's own touch handling, and so
					// its click, run whenever the detector reports the event unhandled.
					return mGestureDetector.onTouchEvent(event);
				}
			});
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (longPressed[0])
						return;
					MessageCenter.getInstance().setName(deviceList.get(position).nameString);
					MessageCenter.getInstance().setPhoneNumber(deviceList.get(position).numberString);
					pushRightActivity(RemoteActivity.class);
				}
			});
			return v;
		}
	}

	/**
	 * The "id" extra of 1 is what HostInfoActivity reads as add mode.
	 */
	public void pushUpActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id", 1);
		startActivity(intent);
	}
	/**
	 * No extras are passed; the target relies on the row already copied into the singleton.
	 */
	public void pushRightActivity(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
