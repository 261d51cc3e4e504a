/*
 * Stand-in for an outside channel SDK's ActivityAdapter, which is not part of this project: it
 * only resolves a resource name in the running app's resources, as com.daldatec.yxqj.downjoy.R
 * asks it to. 0 when the app or the resource is not there.
 */
package com.quicksdk.apiadapter.downjoy;

import android.content.Context;

public class ActivityAdapter {

	public static int getResId(String name, String type) {
		try {
			Context app = (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
			return app.getResources().getIdentifier(name, type, app.getPackageName());
		} catch (Exception e) {
			return 0;
		}
	}
}
