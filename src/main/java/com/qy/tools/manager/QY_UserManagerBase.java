/*
 * Implements QY_StatCommonSDK with every hook empty except onDestroy, so a channel class only
 * overrides the hooks it uses. Each hook receives the game's activity as it is passed in.
 */
package com.qy.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.qy.tools.start.QY_StatCommonSDK;
import com.qy.tools.utils.QY_HttpUtils;

/**
 * Base of every channel manager: QY_StatBaseSDK forwards the game's lifecycle here. A channel
 * overrides what it needs; destroying the game's activity cancels its pending SDK requests.
 */
public abstract class QY_UserManagerBase implements QY_StatCommonSDK {

	@Override
	public void appInit(Activity context, boolean mIsLandscape) {
	}

	@Override
	public void onStop(Activity context) {
	}

	@Override
	public void onResume(Activity context) {
	}

	@Override
	public void onPause(Activity context) {
	}

	@Override
	public void onRestart(Activity context) {
	}

	/**
	 * A subclass that overrides onDestroy must call super, or requests tied to the closing
	 * activity are no longer cancelled.
	 */
	@Override
	public void onDestroy(Activity context) {
		QY_HttpUtils.onDestroy(context);
	}

	@Override
	public void onStart(Activity context) {
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
}
