/*
 * Creates, shows, updates and dismisses Android ProgressDialog instances. Each show variant builds
 * a dialog, makes it cancelable, attaches the cancel listener and shows it. Any exception while
 * building or showing is printed and makes the method return null, so callers must check for null
 * before using the dialog. setText and dismiss accept that null and do nothing with it.
 */
package com.qy.tools.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class QY_ProgressUtil {

	public static void topShow(Context context, String title, String message,
			DialogInterface.OnCancelListener listener_cancel) {
	}

	public static ProgressDialog showByString(Context context, String title,
			DialogInterface.OnCancelListener listener_cancel) {
		ProgressDialog dialog = null;
		try {
			dialog = new ProgressDialog(context);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("正在登录中...");
			dialog.setCancelable(true);
			dialog.setOnCancelListener(listener_cancel);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}

	public static ProgressDialog show(Context context, String title,String message,
			DialogInterface.OnCancelListener listener_cancel) {
		ProgressDialog dialog = null;
		try {
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
			dialog.setCanceledOnTouchOutside(false);
			
			
			dialog.setCancelable(true);
			dialog.setOnCancelListener(listener_cancel);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Both ids are resolved through resources, the message through context.getText, so styling in
	 * the string resource is kept; an unknown id throws, which is caught and gives null. Unlike
	 * the string variants, this one leaves canceled-on-touch-outside at the dialog's default.
	 */
	public static ProgressDialog show(Context context, int titleId, int msgId,
			DialogInterface.OnCancelListener listener_cancel) {
		ProgressDialog dialog = null;
		try {
			dialog = new ProgressDialog(context);
			dialog.setTitle(titleId);
			dialog.setMessage(context.getText(msgId));
			dialog.setCancelable(true);
			dialog.setOnCancelListener(listener_cancel);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}

		return dialog;
	}


	/**
	 * Only non-null arguments are applied, so passing null leaves the current title, message or
	 * cancel listener unchanged.
	 */
	public static void setText(ProgressDialog pd, String title, String msg,
			DialogInterface.OnCancelListener listener_cancel) {
		if (pd == null)
			return;

		if (listener_cancel != null)
			pd.setOnCancelListener(listener_cancel);

		if (title != null)
			pd.setTitle(title);
		if (msg != null)
			pd.setMessage(msg);
	}

	/**
	 * Dismisses only a dialog that is showing and still has a window; an exception from dismiss is
	 * printed rather than thrown.
	 */
	public static void dismiss(ProgressDialog pd) {
		if ((null != pd) && pd.isShowing()) {
			if (null != pd.getWindow()) {
				try {
					pd.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				
		}
	}
}
