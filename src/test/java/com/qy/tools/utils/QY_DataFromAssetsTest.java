/*
 * Robolectric tests of the QY_DataFromAssets constructor. It reads the config asset named by
 * QY_Constants.QY_GAME_CONFIG and from it sets the mode, the log and toast flags, the channel code
 * and the endpoint URLs. It then starts an init request; the answer fills QY_SimResolve and is
 * saved both as preferences and as files. setUp points the hosts at the in-process server, and
 * tearDown restores the default config name that some tests change.
 */
package com.qy.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qy.tools.TestSdk;
import com.qy.tools.http.QY_LoginInit_Http;
import com.qy.tools.manager.QY_HttpCallback;
import com.qy.tools.manager.QY_Utils;
import com.qy.tools.message.QY_ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QY_DataFromAssetsTest {

    /**
     * A loopback port where nothing listens. An init sent there fails, so the failure paths can be
     * tested.
     */
    private static final String DEAD_HOST = "http://127.0.0.1:1";

    private Activity activity;
    private String host;

    @Before
    public void setUp() throws Exception {
        host = TestSdk.pointHostsAtServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        QY_Constants.QY_GAME_CONFIG = "qy_params.json";
    }

    @Test
    public void initReadsTheConfigBuildsTheEndpointsAndKeepsTheServersIds() throws Exception {
        QY_DataFromAssets data = new QY_DataFromAssets(activity);

        // The default qy_params.json gives mode 2 with debug logs on. The endpoints carry the
        // config's ids, for example URL_LOGIN_CHECK = host + "/qyapi/validate/1001" and the notify
        // URL host + "/qyapi/notify/1001/100".
        assertEquals(2, data.getMode());
        assertTrue(QY_Log.isDebug);
        assertEquals("eg", QY_Constants.CHANNEL_CODE);
        assertEquals(host + "/qyapi/init", QY_Constants.URL_INIT);
        assertEquals(host + "/qyapi/validate/1001", QY_Constants.URL_LOGIN_CHECK);
        assertEquals(host + "/qyapi/notify/1001/100", data.getChannelCallbackUrl());
        // The init answer is handled off the test thread. The test waits until a stored Imei shows
        // up before it compares the stored values with QY_SimResolve.
        TestSdk.waitFor(() -> !QY_Utils.getData(activity, "qy_imei", "").isEmpty());
        assertEquals(QY_SimResolve.imei, QY_Utils.getData(activity, "qy_imei", ""));
        assertEquals(QY_SimResolve.imei, QY_Utils.getFile("qy_imei.txt"));
        assertEquals(QY_SimResolve.mobile_id, QY_Utils.getData(activity, "qy_mobile", ""));
        assertEquals(QY_SimResolve.mobile_id, QY_Utils.getFile("qy_mobile.txt"));
    }

    @Test
    public void aStoredImeiWinsOverTheServersAndTheServersMobileIdWinsOverTheStoredOne() throws Exception {
        QY_Utils.storageData(activity, "qy_imei", "imei-stored");
        QY_Utils.storageData(activity, "qy_mobile", "mobile-stored");

        new QY_DataFromAssets(activity);

        // The wait ends once the stored mobile id has been replaced, which shows the answer was
        // applied. The stored Imei stays as it was, but the mobile id is taken from the server's
        // answer.
        TestSdk.waitFor(() -> !QY_Utils.getData(activity, "qy_mobile", "").equals("mobile-stored"));
        assertEquals("imei-stored", QY_SimResolve.imei);
        assertEquals("imei-stored", QY_Utils.getFile("qy_imei.txt"));
        assertNotEquals("mobile-stored", QY_SimResolve.mobile_id);
        assertEquals(QY_SimResolve.mobile_id, QY_Utils.getData(activity, "qy_mobile", ""));
    }

    @Test
    public void aMissingConfigMeansProductionWithLogsAndToastsOff() {
        QY_Constants.QY_GAME_CONFIG = "absent.json";
        // The test host is pointed at a dead port. URL_HOST still ends up as the server's host, so
        // with no config the production host is used and the test host is not.
        QY_Constants.URL_HOST_TEST_BX = DEAD_HOST;

        QY_DataFromAssets data = new QY_DataFromAssets(activity);

        // A missing config falls back to mode 99, with logs and toasts off and an empty channel
        // code.
        assertEquals(99, data.getMode());
        assertFalse(QY_Log.isDebug);
        assertFalse(QY_ToastUtils.isShow);
        assertEquals(host, QY_Constants.URL_HOST);
        assertEquals("", QY_Constants.CHANNEL_CODE);
    }

    @Test
    public void modeTwoRetriesAnUnansweredInitOnceOnTheProductionHostThenToasts() throws Exception {
        QY_Constants.URL_HOST_BX = DEAD_HOST;

        new QY_DataFromAssets(activity);

        TestSdk.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("初始化请求异常", ShadowToast.getTextOfLatestToast());
        // Two logged exceptions means the first try plus exactly one retry, after which the toast
        // is shown. URL_HOST stays at the dead production host.
        assertEquals(2, failedInits());
        assertEquals(DEAD_HOST, QY_Constants.URL_HOST);
    }

    @Test
    public void modeOneUsesTheTestHostAndToastsAnUnansweredInitWithoutRetry() throws Exception {
        QY_Constants.QY_GAME_CONFIG = "qy_mode1.json";
        QY_Constants.URL_HOST_TEST_BX = DEAD_HOST;

        new QY_DataFromAssets(activity);

        assertEquals(DEAD_HOST + "/qyapi/init", QY_Constants.URL_INIT);
        assertTrue(QY_Log.isDebug);
        TestSdk.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // settle gives a retry the chance to appear before counting. In mode 1 there is one
        // failure and one toast, so no retry is made.
        TestSdk.settle();
        assertEquals(1, failedInits());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void anInitSendsValuesWithFormCharactersWholeAndReportsAnAnswerThatDoesNotParse() throws Exception {
        List<String> answers = new ArrayList<>();
        QY_HttpCallback callback = new QY_HttpCallback() {
            @Override
            public void onSuccess(String msg) {
                answers.add("success");
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("failed " + code);
            }
        };
        // The mobile id holds the form's special characters &, =, + and a space. The server echoes
        // a non-empty MobileId back, so an unchanged value afterwards shows the value was encoded
        // and sent whole.
        QY_SimResolve.mobile_id = "a&b=c+d e";
        QY_LoginInit_Http init = new QY_LoginInit_Http();

        init.startWork(activity, host + "/qyapi/init", callback);
        TestSdk.waitFor(() -> !answers.isEmpty());
        assertEquals("a&b=c+d e", QY_SimResolve.mobile_id);

        // An empty QY_CallBackResult stands for an answer that does not parse, and it reaches
        // onFailed with code -1. The expected list is therefore the real answer's "success"
        // followed by "failed -1".
        init.urlRequestEnd(new QY_CallBackResult());
        assertEquals(List.of("success", "failed -1"), answers);
    }

    /**
     * Counts the QY_SDK log lines that begin with urlRequestException, one for each init attempt
     * that failed.
     */
    private static long failedInits() {
        return ShadowLog.getLogsForTag("QY_SDK").stream().filter(log -> log.msg.startsWith("urlRequestException")).count();
    }
}
