/*
 * Routes app start-up and Activity lifecycle events to one channel-specific user manager. appInit
 * looks the manager up through QY_Utils.getMainClassByChannelName and keeps it in the static
 * mUserManager, which every instance shares. It then records the orientation flag in QY_Constants
 * and calls the manager's own appInit. Every other method passes its arguments to mUserManager
 * unchanged. Before any lifecycle call, appInit must have run with a non-empty CHANNEL_CODE and a
 * successful lookup.
 */
package com.qy.tools.start;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.qy.tools.manager.QY_UserManagerBase;
import com.qy.tools.manager.QY_Utils;
import com.qy.tools.utils.QY_Constants;
import com.qy.tools.utils.QY_Log;

public  class QY_StatBaseSDK implements QY_StatCommonSDK {

	/**
	 * Static, so all instances, the QY_StatSDK singleton included, share one manager; it stays
	 * null until a lookup succeeds.
	 */
	public static QY_UserManagerBase mUserManager;

	/**
	 * Lookup failures are only logged, and mUserManager keeps its previous value, which is null on
	 * first use.
	 */
	private void getInitClassName() {
		try {
			mUserManager =(QY_UserManagerBase) QY_Utils.getMainClassByChannelName();
			QY_Log.d("QY_StatBaseSDK-->init主业务类" + mUserManager);
		} catch (ClassNotFoundException e) {
			QY_Log.e("QY_StatBaseSDK-->ClassNotFoundException:" + e);
		} catch (NoSuchMethodException e) {
			QY_Log.e("QY_StatBaseSDK-->NoSuchMethodException:");
		} catch (Exception e) {
			QY_Log.e("QY_StatBaseSDK-->Exception:" + e.toString());
		}
	}

	@Override
	public void appInit(Activity context, boolean mIsLandscape) {
		// Without a channel code nothing is looked up and the orientation flag is not stored; the
		// method returns silently.
		if (TextUtils.isEmpty(QY_Constants.CHANNEL_CODE)) {
			return;
		}
		try {
			getInitClassName();
			QY_Log.d("QY_StatBaseSDK = ....appInit");
		} catch (Exception e) {
			e.printStackTrace();
			QY_Log.e("QY_StatBaseSDK 初始化异常:channelType----->"+QY_Constants.CHANNEL_CODE);
			QY_Log.e("QY_StatBaseSDK 异常信息:"+e.toString());
		}

		// Set before the manager's appInit, so QY_Constants.mIsLandscape already holds the new
		// value during that call.
		QY_Constants.mIsLandscape = mIsLandscape;
		mUserManager.appInit(context, mIsLandscape);
	}

	@Override
	public void onStop(Activity context) {
		mUserManager.onStop(context);
	}

	@Override
	public void onResume(Activity context) {
		mUserManager.onResume(context);
	}

	@Override
	public void onPause(Activity context) {
		mUserManager.onPause(context);
	}

	@Override
	public void onRestart(Activity context) {
		mUserManager.onRestart(context);
	}

	@Override
	public void onDestroy(Activity context) {
		mUserManager.onDestroy(context);
	}

	@Override
	public void onStart(Activity context) {
		mUserManager.onStart(context);
	}
	
	@Override
	public void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data) {
		mUserManager.onActivityResult(context, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		mUserManager.onNewIntent(intent);
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		mUserManager.onConfigurationChanged(newConfig);
		
	}

}
