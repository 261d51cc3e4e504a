/*
 * Shows short toasts for the SDK behind one static switch that every caller shares.
 */
package com.qy.tools.message;

import android.content.Context;
import android.widget.Toast;

public class QY_ToastUtils {

	/**
	 * Set by the SDK's mode; while false, no toast is shown.
	 */
	public static boolean isShow = true;

	public static void show(Context context, String msg) {
		if (isShow) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
