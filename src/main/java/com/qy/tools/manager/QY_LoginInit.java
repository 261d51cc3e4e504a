/*
 * Acts as its own QY_HttpCallback, so the init request's onSuccess and onFailed pass the answer
 * unchanged to the game's callback.
 */
package com.qy.tools.manager;

import android.app.Activity;

import com.qy.tools.http.QY_LoginInit_Http;
import com.qy.tools.utils.QY_Constants;

/**
 * Posts init to QY_Constants.URL_INIT and hands the outcome, with its code, on to the callback.
 */
public class QY_LoginInit implements QY_HttpCallback {

	private Activity mActivity;
	private QY_Callback mCallback;
	private QY_LoginInit_Http mInitHttp = new QY_LoginInit_Http();

	public QY_LoginInit(Activity activity, QY_Callback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}

	/**
	 * Nothing is sent until this is called; the constructor only stores the activity and the
	 * callback.
	 */
	public void Init_Web() {
		mInitHttp.startWork(mActivity, QY_Constants.URL_INIT, this);
	}

	@Override
	public void onSuccess(String msg) {
		mCallback.onSuccess(msg);
	}

	@Override
	public void onFailed(int code, String msg) {
		mCallback.onFailed(code, msg);
	}
}
