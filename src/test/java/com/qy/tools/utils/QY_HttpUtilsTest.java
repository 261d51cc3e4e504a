/*
 * Robolectric tests of the static request builders in QY_HttpUtils, of QY_UserInfoParser and of
 * the network check. The builders read static fields of QY_Constants, QY_SimResolve and
 * QY_UserInfoVo rather than their arguments. For that reason setUp resets those fields, which
 * other tests also change.
 */
package com.qy.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.qy.tools.manager.QY_GameRoleInfo;
import com.qy.tools.manager.QY_PayParams;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QY_HttpUtilsTest {

    @Before
    public void setUp() {
        QY_Constants.APP_ID = "1001";
        QY_Constants.CHANNEL_ID = "100";
        QY_SimResolve.imei = "imei-1";
        QY_SimResolve.mobile_id = "";
        QY_UserInfoVo.userId = "";
        QY_UserInfoVo.token = "";
        QY_UserInfoVo.channelAdid = "";
        QY_UserInfoVo.appInstallTime = "";
        QY_UserInfoVo.channelUserType = 0;
    }

    @Test
    public void everyRequestCarriesTheAppAndDeviceAndOnlyTheOptionalFieldsThatAreSet() {
        // With only the ids set, the map still holds Imei, AppId and ChannelId, and PlanId and
        // ChannelUserType both as "0". The optional keys are left out while their fields are
        // empty.
        Map<String, String> bare = QY_HttpUtils.getHttpInfo();
        assertEquals("imei-1", bare.get("Imei"));
        assertEquals("1001", bare.get("AppId"));
        assertEquals("100", bare.get("ChannelId"));
        assertEquals("0", bare.get("PlanId"));
        assertEquals("0", bare.get("ChannelUserType"));
        assertFalse(bare.containsKey("MobileId") || bare.containsKey("UserId") || bare.containsKey("Token")
                || bare.containsKey("ChannelAdid") || bare.containsKey("ChannelIT"));

        QY_SimResolve.mobile_id = "m-1";
        QY_UserInfoVo.userId = "u-1";
        QY_UserInfoVo.token = "t-1";
        QY_UserInfoVo.channelAdid = "ad-1";
        // appInstallTime is sent under the key ChannelIT.
        QY_UserInfoVo.appInstallTime = "2026";
        QY_UserInfoVo.channelUserType = 3;
        Map<String, String> full = QY_HttpUtils.getHttpInfo();
        assertEquals("m-1", full.get("MobileId"));
        assertEquals("u-1", full.get("UserId"));
        assertEquals("t-1", full.get("Token"));
        assertEquals("ad-1", full.get("ChannelAdid"));
        assertEquals("2026", full.get("ChannelIT"));
        // A channelUserType of 3 goes out as "1", so this field is not sent as the raw number.
        assertEquals("1", full.get("ChannelUserType"));
    }

    @Test
    public void loginAndPayRequestsAddTheChannelUserAndTheOrder() {
        QY_UserInfoVo.userId = "u-1";
        QY_UserInfoVo.channelUserId = "alice";
        QY_UserInfoVo.channelUserName = "Alice";
        QY_UserInfoVo.channelToken = "testalice";
        // The channel user values are set on static fields and a fresh QY_UserInfoVo is passed in.
        // They still appear in the map, so the builder reads the static state.
        Map<String, String> login = QY_HttpUtils.getLoginInfoRequest(new QY_UserInfoVo());
        assertEquals("alice", login.get("ChannelUserId"));
        assertEquals("Alice", login.get("ChannelUserName"));
        assertEquals("testalice", login.get("ChannelToken"));
        assertEquals("1001", login.get("AppId"));

        QY_PayParams pay = new QY_PayParams();
        pay.setAppOrderId("order-9");
        pay.setAmount(600);
        pay.setProductId("p-1");
        pay.setProductName("gems");
        pay.setCallBackUrl("http://127.0.0.1/notify");
        pay.setAppExtInfo("ext");
        // The role object is thrown away, yet UrId "7" appears in the order below. setUrId
        // therefore stores shared state that getPayInfoRequest reads.
        new QY_GameRoleInfo().setUrId(7);
        Map<String, String> order = QY_HttpUtils.getPayInfoRequest(pay, new QY_UserInfoVo());
        assertEquals("u-1", order.get("UserId"));
        assertEquals("order-9", order.get("AppOrderId"));
        // The int amount 600 is sent as the text "600".
        assertEquals("600", order.get("Amount"));
        assertEquals("p-1", order.get("ProductId"));
        assertEquals("gems", order.get("ProductName"));
        assertEquals("http://127.0.0.1/notify", order.get("CallbackUrl"));
        assertEquals("7", order.get("UrId"));
        assertEquals("ext", order.get("AppExt"));
    }

    @Test
    public void answersParseIntoTheirFieldsAndACodeThatIsNotANumberDropsTheAnswer() {
        // Code, Msg, Imei, MobileId and Token map onto the result's fields of the same meaning.
        QY_ResponseResultVO result = new QY_UserInfoParser()
                .parseJson("{\"Code\":3,\"Msg\":\"no\",\"Imei\":\"i\",\"MobileId\":\"m\",\"Token\":\"t\"}");
        assertEquals(3, result.code);
        assertEquals("no", result.msg);
        assertEquals("i", result.imei);
        assertEquals("m", result.mobileId);
        assertEquals("t", result.token);

        // A Code that is not a number, or an empty answer, makes parseJson return null instead of
        // a partly filled result.
        assertNull(new QY_UserInfoParser().parseJson("{\"Code\":\"abc\",\"Msg\":\"no\"}"));
        assertNull(new QY_UserInfoParser().parseJson(""));
    }

    @Test
    public void theNetworkIsAvailableOnlyWhileOneIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with a connected active network.
        assertTrue(QY_HttpUtils.isNetworkAvailable(context));
        // Clearing the active network info makes isNetworkAvailable return false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(QY_HttpUtils.isNetworkAvailable(context));
    }
}
