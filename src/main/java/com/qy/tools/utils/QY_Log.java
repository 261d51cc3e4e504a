/*
 * Every message uses the tag QY_SDK. isDebug is one static switch for the whole process and starts
 * off.
 */
package com.qy.tools.utils;

import android.util.Log;

/**
 * SDK logging: d, i and w only while isDebug, errors always.
 */
public class QY_Log {

	private static final String TAG = "QY_SDK";

	public static boolean isDebug = false;

	public static void d(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	public static void i(String msg) {
		if (isDebug) {
			Log.i(TAG, msg);
		}
	}

	public static void w(String msg) {
		if (isDebug) {
			Log.w(TAG, msg);
		}
	}

	public static void e(String msg) {
		// Errors skip the isDebug check, so failures still reach the log when debugging is off.
		Log.e(TAG, msg);
	}
}
