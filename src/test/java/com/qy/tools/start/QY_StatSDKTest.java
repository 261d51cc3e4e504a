/*
 * Robolectric tests of QY_StatSDK. appInit picks a channel manager from QY_Constants.CHANNEL_CODE
 * and keeps it in the static mUserManager, where later calls such as login reach it. onDestroy for
 * one activity must cancel only the HTTP requests that activity started. Each test builds a fresh
 * plain Activity to act as the game.
 */
package com.qy.tools.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.qy.game.eg.QYEG_Game;
import com.qy.game.eg.QYEG_GameManager;
import com.qy.tools.TestSdk;
import com.qy.tools.utils.QY_CallBackResult;
import com.qy.tools.utils.QY_Constants;
import com.qy.tools.utils.QY_HttpUtils;
import com.qy.tools.utils.UrlRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QY_StatSDKTest {

    private Activity game;

    @Before
    public void setUp() {
        // mUserManager is static and lives on between tests in the same JVM. Without this reset,
        // the empty-channel test could find a manager left behind by an earlier test and fail its
        // null check.
        QY_StatBaseSDK.mUserManager = null;
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void appInitLoadsTheChannelOfTheCodeAndPassesTheLandscapeFlagToItsScreens() {
        QY_Constants.CHANNEL_CODE = "eg";

        QY_StatSDK.getInstance().appInit(game, false);

        QYEG_GameManager manager = (QYEG_GameManager) QY_StatSDK.mUserManager;
        // login only starts an activity from an intent. Building QYEG_Game from that next started
        // intent runs its onCreate, which is where the requested orientation is set.
        manager.login(game, null);
        QYEG_Game login = Robolectric.buildActivity(QYEG_Game.class, shadowOf(game).getNextStartedActivity())
                .setup().get();
        // appInit was given false, so the login screen asks for portrait. The flag passes through
        // the channel manager to the screens it opens.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, login.getRequestedOrientation());
    }

    @Test
    public void appInitWithoutAChannelCodeLoadsNothing() {
        QY_Constants.CHANNEL_CODE = "";

        QY_StatSDK.getInstance().appInit(game, true);

        assertNull(QY_StatSDK.mUserManager);
    }

    @Test
    public void destroyingTheGameIsForwardedAndCancelsOnlyItsRequests() throws Exception {
        String host = TestSdk.pointHostsAtServer();
        QY_Constants.CHANNEL_CODE = "eg";
        QY_StatSDK.getInstance().appInit(game, true);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answered = new ArrayList<>();

        post(game, host, "game", answered);
        post(other, host, "other", answered);
        QY_StatSDK.getInstance().onDestroy(game);

        // The callbacks come on another thread. The test waits for the other activity's answer,
        // then settle gives any late callback for the game request time to arrive.
        TestSdk.waitFor(() -> answered.contains("other"));
        TestSdk.settle();
        // Only "other" may appear. Neither "game" nor "game failed" may be there, because a
        // cancelled request calls back neither urlRequestEnd nor urlRequestException.
        assertEquals(List.of("other"), answered);
    }

    /**
     * Posts to the init endpoint on behalf of the given activity. The name is recorded on an
     * answer and the name plus " failed" on an exception, so the list shows which requests called
     * back and how; urlRequestStart is ignored.
     */
    private static void post(Activity activity, String host, String name, List<String> answered) {
        new QY_HttpUtils().doPost(activity, host + "/qyapi/init", new HashMap<>(), new UrlRequestCallBack() {
            @Override
            public void urlRequestStart(QY_CallBackResult result) {
            }

            @Override
            public void urlRequestEnd(QY_CallBackResult result) {
                answered.add(name);
            }

            @Override
            public void urlRequestException(QY_CallBackResult result) {
                answered.add(name + " failed");
            }
        }, null);
    }
}
