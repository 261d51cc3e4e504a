/*
 * Contract for passing on app start-up and Activity lifecycle callbacks. appInit takes the
 * orientation flag, and the other methods mirror the Activity hooks of the same names.
 */
package com.qy.tools.start;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface QY_StatCommonSDK {
	
    void appInit(Activity context ,boolean mIsLandscape);
	void onStop(Activity context);
	
	void onResume(Activity context);
	
	void onPause(Activity context);
	
	void onRestart(Activity context);
	
	void onDestroy(Activity context);
	
	void onStart(Activity context);

	void onActivityResult(Activity context, int requestCode, int resultCode,
			Intent data);

	void onNewIntent(Intent intent);

	void onConfigurationChanged(Configuration newConfig);

}
