/*
 * Reads the SDK's settings through QY_Utils.getConfig when constructed. It copies the app and
 * channel ids into QY_Constants and uses the mode value to pick the server host and the logging
 * and toast switches. It then builds the endpoint URLs and starts a QY_LoginInit web init. Because
 * these steps write static fields, the most recently built instance sets the configuration for the
 * whole process. The reserved-parameter setters take a config key, not a value.
 */
package com.qy.tools.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.qy.tools.manager.QY_Callback;
import com.qy.tools.manager.QY_LoginInit;
import com.qy.tools.manager.QY_Utils;
import com.qy.tools.message.QY_ToastUtils;

public class QY_DataFromAssets {

	private Activity mActivity;
	/**
	 * 99 falls to the default branch of initMode: production host, with debug logging and toasts
	 * off. Mode keeps this value when the mode config is missing or not a number.
	 */
	private int mode = 99;
	private String channelCallbackUrl;
	private QY_LoginInit init;
	/**
	 * Counts the Init_Web calls this instance has made; the -2 retry in the init callback stops
	 * once the count reaches 2.
	 */
	private int frequency = 0;

	private String mReservedParam1;
	private String mReservedParam2;
	private String mReservedParam3;
	private String mReservedParam4;


	public String getmReservedParam1() {
		return mReservedParam1;
	}


	public void setmReservedParam1(String mReservedParam1) {
		// The argument is a config key, and the stored value is whatever getConfig returns for it;
		// a null key becomes the text "null" through the string concatenation.
		this.mReservedParam1 = QY_Utils.getConfig(mActivity, ""+mReservedParam1);
	}


	public String getmReservedParam2() {
		return mReservedParam2;
	}


	public void setmReservedParam2(String mReservedParam2) {
		this.mReservedParam2 = QY_Utils.getConfig(mActivity, ""+mReservedParam2);
	}


	public String getmReservedParam3() {
		return mReservedParam3;
	}


	public void setmReservedParam3(String mReservedParam3) {
		this.mReservedParam3 = QY_Utils.getConfig(mActivity, ""+mReservedParam3);
	}


	public String getmReservedParam4() {
		return mReservedParam4;
	}


	public void setmReservedParam4(String mReservedParam4) {
		this.mReservedParam4 = QY_Utils.getConfig(mActivity, ""+mReservedParam4);
	}


	/**
	 * Construction runs the full init, the network call included, so building an instance changes
	 * QY_Constants, QY_Log and QY_ToastUtils.
	 */
	public QY_DataFromAssets(Activity activity) {
		super();
		this.mActivity = activity;
		initData(activity);
	}


	public void initData(Activity activity) {
		this.mActivity = activity;
		String mode_str = QY_Utils.getConfig(activity, "mode");
		if(!TextUtils.isEmpty(mode_str)){
			try {
				// A non-numeric value throws NumberFormatException, which is caught, and mode
				// keeps its prior value.
				mode = Integer.valueOf(mode_str);
			} catch (Exception e) {
				e.printStackTrace();
				QY_Log.e("mode获取异常,为初始值0,正式环境");
			}
		}
		// The urls that initMode builds and every request carry these.
		QY_Constants.APP_ID = QY_Utils.getConfig(activity, "appId");
		QY_Constants.CHANNEL_ID = QY_Utils.getConfig(activity, "channelId");
		QY_Constants.CHANNEL_CODE = QY_Utils.getConfig(activity, "channelCode");
		// QY_SimResolve is initialised before initMode starts the init request.
		QY_SimResolve.init(activity);
		initMode();
	}

	
	private void initMode() {
		// Modes 0 and 2 use the production host and mode 1 the test host; modes 1 and 2 turn debug
		// logging on, and only the default branch turns toasts off.
		switch (mode) {
			case 0:
				QY_Log.isDebug = false;
				QY_ToastUtils.isShow = true;
				QY_Constants.URL_HOST = QY_Constants.URL_HOST_BX;
				break;
			case 1:
				QY_Log.isDebug = true;
				QY_ToastUtils.isShow = true;
				QY_Constants.URL_HOST = QY_Constants.URL_HOST_TEST_BX;
				break;
			case 2:
				QY_Log.isDebug = true;
				QY_ToastUtils.isShow = true;
				QY_Constants.URL_HOST = QY_Constants.URL_HOST_BX;
				
				break;
			default:
				QY_Log.isDebug = false;
				QY_ToastUtils.isShow = false;
				QY_Constants.URL_HOST = QY_Constants.URL_HOST_BX;
				break;
			}
		// Must follow the host choice, since initURL copies URL_HOST into every endpoint.
		QY_Constants.initURL();
		channelCallbackUrl = QY_Utils.getConfig(mActivity, "channelCallbackUrl");
		// An empty channelCallbackUrl config falls back to the notify endpoint plus the app and
		// channel ids; for example, APP_ID 100 and CHANNEL_ID 7 give <host>/qyapi/notify/100/7.
		if(TextUtils.isEmpty(channelCallbackUrl)){
			channelCallbackUrl = QY_Constants.URL_PAY_CALLBACK+"/"+QY_Constants.APP_ID+"/"+QY_Constants.CHANNEL_ID;
			QY_Log.d("url Init:"+channelCallbackUrl);
		}

		// init is assigned before Init_Web is called, because the callback reads it when it
		// retries.
		init = new QY_LoginInit(mActivity, new QY_Callback() {

			@Override
			public void onSuccess(String msg) {
			}

			@Override
			public void onFailed(int code, String msg) {
				// Only code -2 can be retried, and any other failure is shown as a toast;
				// onSuccess and onCancel do nothing here.
				switch (code) {
				case -2:
					// retry init against the production host a limited number of times
					if(frequency<2 && (mode==0 ||mode ==2)){
					    
        				// The host is reset and the URLs rebuilt before Init_Web, so the retry
        				// uses the production endpoints.
        				QY_Constants.URL_HOST =QY_Constants.URL_HOST_BX;
        				QY_Constants.initURL();
					    init.Init_Web();
	                    frequency ++;
	                }else{
	                	QY_ToastUtils.show(mActivity, msg);
	                }
					break;
				default:
					QY_ToastUtils.show(mActivity, msg);
					break;
				}
			}

			@Override
			public void onCancel() {
			}
		});
		init.Init_Web();


		// Counts the first Init_Web call toward the retry limit checked in onFailed.
		frequency ++;

	}

	public String getChannelCallbackUrl() {
		return channelCallbackUrl;
	}

	public void setChannelCallbackUrl(String channelCallbackUrl) {
		this.channelCallbackUrl = channelCallbackUrl;
	}

	public int getMode() {
		return mode;
	}


	/**
	 * Only stores the value; the host, flags and URLs that initMode chose are not recomputed.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}


	@Override
	public String toString() {
		return "DataFromAssets [mode=" + mode + ", channelCallbackUrl=" + channelCallbackUrl + ", mReservedParam1="
				+ mReservedParam1 + ", mReservedParam2=" + mReservedParam2 + ", mReservedParam3=" + mReservedParam3
				+ ", mReservedParam4=" + mReservedParam4 + "]";
	}

}
