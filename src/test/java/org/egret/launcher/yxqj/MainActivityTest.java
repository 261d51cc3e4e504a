/*
 * Runs the whole start of MainActivity against the local server. It checks that the init answer is
 * stored, that the eg channel manager is loaded, and that the login screen QYEG_Game is opened
 * with type 0. It then prints what it saw so a run from the command line can be read.
 */
package org.egret.launcher.yxqj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qy.game.eg.QYEG_Game;
import com.qy.game.eg.QYEG_GameManager;
import com.qy.tools.TestSdk;
import com.qy.tools.manager.QY_Utils;
import com.qy.tools.start.QY_StatSDK;
import com.qy.tools.utils.QY_SimResolve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as the README's start command runs it: prints what it saw.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startInitsTheSdkLoadsTheChannelAndOpensLogin() throws Exception {
        // Points the SDK's hosts at the in-process server and returns that server's address, which
        // is printed below.
        String host = TestSdk.pointHostsAtServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Init answers on another thread, so the test waits until the Imei has been stored.
        TestSdk.waitFor(() -> !QY_Utils.getData(activity, "qy_imei", "").isEmpty());
        assertEquals(QY_SimResolve.imei, QY_Utils.getData(activity, "qy_imei", ""));
        assertFalse(QY_SimResolve.mobile_id.isEmpty());
        assertTrue(QY_StatSDK.mUserManager instanceof QYEG_GameManager);
        // The login screen must have been opened with startActivityForResult; a plain
        // startActivity would not show up here.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QYEG_Game.class.getName(), login.getComponent().getClassName());
        // The -1 default makes a missing type extra fail the check instead of passing as 0.
        assertEquals(0, login.getIntExtra("type", -1));

        System.out.println("init answered by " + host + ": Imei " + QY_SimResolve.imei + ", MobileId "
                + QY_SimResolve.mobile_id);
        System.out.println("channel manager: " + QY_StatSDK.mUserManager.getClass().getName());
        System.out.println("login screen opened: " + login.getComponent().getClassName() + " type "
                + login.getIntExtra("type", -1));
    }
}
