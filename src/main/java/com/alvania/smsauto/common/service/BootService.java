package com.alvania.smsauto.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beldator.heyi.helper.DeviceInfo;

import java.util.ArrayList;

/**
 * Started by the list screen, which hands it the saved alarm systems.
 */
public class BootService extends Service {
	/**
	 * One static list for the whole process; every user of the class reads and changes this same
	 * instance.
	 */
	public static ArrayList<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();

	/**
	 * Returning null refuses binding, so the service can only be started.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
