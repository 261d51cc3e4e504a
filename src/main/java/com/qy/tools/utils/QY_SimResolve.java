/*
 * Collects device values into static fields. init must run before the first request, or the fields
 * stay empty; it can be called again, and a read that fails is logged and leaves its value as it
 * was, except imei, which is reset first.
 */
package com.qy.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device values sent with every request. They stay empty, never null, where the device
 * withholds them, since a null would be sent as the text "null".
 */
public class QY_SimResolve {

	public static String spType = "";
	public static String macAddress = "";
	public static String model = "";
	public static String imei = "";
	public static String mobile_id = "";

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static void init(Context context) {
		model = orEmpty(Build.MODEL);
		mobile_id = orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		try {
			// WifiManager is taken from the application context, so the service is not tied to the
			// calling activity.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Newer Android versions return a fixed placeholder here instead of the real address.
			macAddress = orEmpty(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			QY_Log.e("mac获取失败:" + e);
		}
		// Cleared before the try, so a failed read never leaves an imei from an earlier init.
		imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			spType = orEmpty(tm.getSimOperatorName());
			// getDeviceId throws SecurityException without phone-state permission; spType is read
			// first, so it keeps its new value even then.
			imei = orEmpty(tm.getDeviceId());
		} catch (Exception e) {
			QY_Log.e("imei获取失败:" + e);
		}
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
