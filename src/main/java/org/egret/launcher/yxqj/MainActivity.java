/*
 * Drives the SDK from a single activity. onCreate reads the asset config, inits QY_StatSDK in
 * landscape and starts a test-channel login whose outcome is only logged. Every lifecycle method
 * then hands the same event to QY_StatSDK with this activity.
 */
package org.egret.launcher.yxqj;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.qy.game.eg.QYEG_GameManager;
import com.qy.tools.manager.QY_Callback;
import com.qy.tools.start.QY_StatSDK;
import com.qy.tools.utils.QY_DataFromAssets;
import com.qy.tools.utils.QY_Log;

/**
 * The launcher: inits the SDK, loads the channel, forwards the lifecycle to it and asks the test
 * channel for a login. The game engine itself is not part of this project.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built only for the work its constructor does, and placed before appInit.
        new QY_DataFromAssets(this);
        // The second argument is the landscape flag. After appInit, QY_StatSDK.mUserManager is
        // cast to QYEG_GameManager, which throws ClassCastException if another channel was loaded.
        QY_StatSDK.getInstance().appInit(this, true);
        ((QYEG_GameManager) QY_StatSDK.mUserManager).login(this, new QY_Callback() {
            @Override
            public void onSuccess(String msg) {
                // Results are only logged, and only while QY_Log.isDebug is on.
                QY_Log.d("登录成功:" + msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                QY_Log.d("登录失败:" + code + "," + msg);
            }

            @Override
            public void onCancel() {
                QY_Log.d("取消登录");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        QY_StatSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QY_StatSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QY_StatSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        // The SDK hears pause, stop and destroy before the framework handles them, and start,
        // restart and resume after, so teardown runs in the reverse order of setup.
        QY_StatSDK.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        QY_StatSDK.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Passes this activity, so pending SDK requests tied to it can be cancelled before it goes
        // away.
        QY_StatSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code; the receiver does its own
        // filtering.
        QY_StatSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded after the framework has handled the new intent.
        QY_StatSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded after the framework has applied the new configuration.
        QY_StatSDK.getInstance().onConfigurationChanged(newConfig);
    }
}
