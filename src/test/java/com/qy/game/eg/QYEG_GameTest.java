/*
 * Robolectric tests that drive QYEG_Game the way a game would: the manager is called with a plain
 * game activity, the intent it starts is taken from that activity's shadow and built into a real
 * QYEG_Game, and views are found by resource name. The shared callback appends each answer to
 * results as text, so one assertEquals checks the whole ordered sequence of answers. Static state
 * in QY_Constants and QY_ToastUtils carries over between tests, so setUp resets it; the role test
 * waits for real HTTP answers from SdkServer.
 */
package com.qy.game.eg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qy.tools.TestSdk;
import com.qy.tools.manager.QY_Callback;
import com.qy.tools.manager.QY_GameRoleInfo;
import com.qy.tools.manager.QY_PayParams;
import com.qy.tools.manager.QY_Utils;
import com.qy.tools.message.QY_ProgressUtil;
import com.qy.tools.message.QY_ToastUtils;
import com.qy.tools.utils.QY_Constants;
import com.qy.tools.utils.QY_UserInfoVo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Each screen is opened by QYEG_GameManager for a game activity, as the program opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class QYEG_GameTest {

    /**
     * Each test gets a new manager, but its callback and order live in static fields that every
     * instance shares.
     */
    private final QYEG_GameManager manager = new QYEG_GameManager();
    private final List<String> results = new ArrayList<>();
    /**
     * Records each answer as a string, for example onFailed(1, msg) becomes failed 1 followed by
     * msg, so order and content are checked together.
     */
    private final QY_Callback callback = new QY_Callback() {
        @Override
        public void onSuccess(String msg) {
            results.add("success " + msg);
        }

        @Override
        public void onFailed(int code, String msg) {
            results.add("failed " + code + " " + msg);
        }

        @Override
        public void onCancel() {
            results.add("cancel");
        }
    };
    private Activity game;

    @Before
    public void setUp() {
        // Channel 100 lets logins through in these tests; the empty-account test switches to 200
        // to see the refusal.
        QY_Constants.CHANNEL_ID = "100";
        // Toasts are switched on so ShadowToast can read the latest text.
        QY_ToastUtils.isShow = true;
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private QYEG_Game open(Consumer<Activity> opening) {
        opening.accept(game);
        // getNextStartedActivityForResult removes the intent the manager just started, so each
        // open uses exactly one start; building QYEG_Game from that intent carries over the type
        // extra.
        return Robolectric.buildActivity(QYEG_Game.class, shadowOf(game).getNextStartedActivityForResult().intent)
                .setup().get();
    }

    private QYEG_Game openLogin() {
        return open(activity -> manager.login(activity, callback));
    }

    /**
     * Finds the id by resource name, as the SDK does, so no R class is needed.
     */
    private <T extends View> T view(Activity screen, String name) {
        return screen.findViewById(QY_Utils.getId(screen, name));
    }

    /**
     * Types the account and taps login on a new login screen; the answer lands in results.
     */
    private QYEG_Game login(String account) {
        QYEG_Game screen = openLogin();
        this.<EditText>view(screen, "demo_edit_user").setText(account);
        view(screen, "demo_login_btn").performClick();
        return screen;
    }

    @Test
    public void aTypedAccountLogsInIsStoredAndReported() {
        // On the first login, the id equals the typed account and the token is test followed by
        // the account.
        QYEG_Game first = login("alice");

        assertEquals(List.of("success alice"), results);
        assertEquals("alice", QY_UserInfoVo.channelUserId);
        assertEquals("testalice", QY_UserInfoVo.channelToken);
        assertTrue(first.isFinishing());
        // The screen finishes with FromMars 4 after a login; the switch test shows 3.
        assertEquals("4", shadowOf(first).getResultIntent().getStringExtra("FromMars"));

        // A second login screen shows the last account and the history button, which stays
        // invisible while no account is stored.
        QYEG_Game second = openLogin();
        assertEquals("alice", this.<EditText>view(second, "demo_edit_user").getText().toString());
        assertEquals(View.VISIBLE, view(second, "demo_login_account_more_btn").getVisibility());
        login("bob");
        // The history lists accounts oldest first: alice, then bob.
        assertEquals(List.of("alice", "bob"), accounts(showHistory(openLogin())));
    }

    @Test
    public void anEmptyAccountOrAnotherChannelOnlyToasts() {
        QYEG_Game screen = openLogin();
        // No account is stored yet in this test, so the history button is invisible.
        assertEquals(View.INVISIBLE, view(screen, "demo_login_account_more_btn").getVisibility());
        // Tapping login with an empty box only shows a toast.
        view(screen, "demo_login_btn").performClick();
        assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());

        // A channel id other than the test channel's is refused before any login.
        QY_Constants.CHANNEL_ID = "200";
        login("alice");
        assertEquals("请修改为测试渠道", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the game's callback.
        assertTrue(results.isEmpty());
    }

    @Test
    public void backOnLoginReportsACancel() {
        // Back on a login screen answers cancel.
        openLogin().onBackPressed();

        assertEquals(List.of("cancel"), results);
    }

    @Test
    public void pickingAStoredAccountFillsTheBoxAndDeletingTheCurrentOneMovesToItsNeighbour() {
        // Three logins store a, b and c in that order, with c as the current account.
        login("a");
        login("b");
        login("c");
        QYEG_Game screen = openLogin();
        EditText box = view(screen, "demo_edit_user");

        PopupWindow popup = showHistory(screen);
        ListView list = (ListView) popup.getContentView();
        // Row 0 holds the oldest account, a; clicking its name fills the box and closes the popup.
        list.getAdapter().getView(0, null, list).findViewById(QY_Utils.getId(screen, "demo_login_account_list")).performClick();
        assertEquals("a", box.getText().toString());
        assertFalse(popup.isShowing());

        popup = showHistory(screen);
        list = (ListView) popup.getContentView();
        // Row 2 holds c, the current account; its delete button opens a confirm dialog.
        list.getAdapter().getView(2, null, list).findViewById(QY_Utils.getId(screen, "demo_delect_account")).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // On this dialog the negative button confirms the delete.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the posted work so the delete and the box update finish before the checks.
        ShadowLooper.idleMainLooper();
        // The stored current account moves to b, the entry before c, and the box follows.
        assertEquals("b", QY_Utils.getData(screen, "Account", ""));
        assertEquals("b", box.getText().toString());
        assertEquals(List.of("a", "b"), accounts(showHistory(screen)));
    }

    private PopupWindow showHistory(QYEG_Game screen) {
        view(screen, "demo_login_account_more_btn").performClick();
        // The latest popup window shown anywhere in the app is the history list.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Collects every row's item, which the adapter holds as the account string.
     */
    private static List<String> accounts(PopupWindow popup) {
        ListAdapter adapter = ((ListView) popup.getContentView()).getAdapter();
        List<String> accounts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            accounts.add((String) adapter.getItem(i));
        }
        return accounts;
    }

    @Test
    public void reportedRolesKeepTheServersIdAndTheFloatPanelShowsEachKindsResult() throws Exception {
        // The host and app id are set before initURL runs.
        QY_Constants.URL_HOST = TestSdk.pointHostsAtServer();
        QY_Constants.APP_ID = "1001";
        QY_Constants.initURL();
        QY_GameRoleInfo role = new QY_GameRoleInfo();
        role.setRoleId("r-1");
        role.setZoneId("z-1");

        // The create report succeeds, and the server's urId is stored in the static field.
        manager.upRoleInfo(game, role, QYEG_GameManager.ROLE_CREATE, callback);
        TestSdk.waitFor(() -> results.size() == 1);
        // A positive urId shows that the create answer was parsed.
        int urId = QY_GameRoleInfo.urId;
        assertTrue(urId > 0);
        role.setRoleLevel("2");
        manager.upRoleInfo(game, role, QYEG_GameManager.ROLE_LEVEL_UP, callback);
        TestSdk.waitFor(() -> results.size() == 2);
        // A level-up report for the same role keeps the urId from the create.
        assertEquals(urId, QY_GameRoleInfo.urId);
        // An empty role has no roleId, so the server refuses it with code 1001 and enter-server is
        // recorded as failed.
        manager.upRoleInfo(game, new QY_GameRoleInfo(), QYEG_GameManager.ROLE_ENTER_SERVER, callback);
        TestSdk.waitFor(() -> results.size() == 3);
        assertEquals("failed 1001 RoleId is required", results.get(2));

        // The float panel reflects QYEG_TestStatus: passed for the two successful kinds, not
        // passed for enter-server.
        QYEG_Game panel = open(activity -> manager.showFloat(activity, callback));
        String shown = this.<TextView>view(panel, "demo_role_info").getText().toString();
        assertTrue(shown, shown.contains("创角测试结果:通过"));
        assertTrue(shown, shown.contains("登录测试结果:不通过"));
        assertTrue(shown, shown.contains("升级测试结果:通过"));
    }

    @Test
    public void theFloatPanelShowsTheUserSwitchesAndLogsOut() {
        // Logs in as alice first, so the panel's user text includes that id.
        login("alice");
        QYEG_Game panel = open(activity -> manager.showFloat(activity, callback));
        assertTrue(this.<TextView>view(panel, "demo_user_info").getText().toString().contains("渠道用户id:alice"));
        assertEquals("version:v1.0.0", this.<TextView>view(panel, "version_title").getText().toString());

        // Switch logs in as test00001 and answers success with that id.
        view(panel, "demo_switch_user_btn").performClick();
        assertEquals("test00001", QY_UserInfoVo.channelUserId);
        assertEquals("3", shadowOf(panel).getResultIntent().getStringExtra("FromMars"));

        // Logout from a new panel clears the channel user and answers cancel.
        view(open(activity -> manager.showFloat(activity, callback)), "demo_logout_btn").performClick();
        assertEquals("", QY_UserInfoVo.channelUserId);
        // The full sequence: the login, the switch, then the logout.
        assertEquals(List.of("success alice", "success test00001", "cancel"), results);
    }

    @Test
    public void thePayScreenShowsTheOrderAndEachButtonAndBackReportItsCode() {
        QY_PayParams order = new QY_PayParams();
        order.setProductName("gems");
        order.setAmount(600);
        order.setAppOrderId("order-9");

        // The null entry presses Back instead of a button.
        for (String button : new String[] {"demo_pay_success_btn", "demo_pay_fail_btn", "demo_pay_cancel_btn", null}) {
            // Each round opens a new pay screen for the same order.
            QYEG_Game screen = open(activity -> manager.pay(activity, order, callback));
            String shown = this.<TextView>view(screen, "pay_name").getText().toString();
            // The screen shows the product name, the 600 fen amount and the app order id.
            assertTrue(shown, shown.contains("商品名称:gems") && shown.contains("充值金额:600分") && shown.contains("游戏订单号:order-9"));
            if (button == null) {
                screen.onBackPressed();
            } else {
                view(screen, button).performClick();
            }
            // Every outcome, Back included, finishes the screen.
            assertTrue(screen.isFinishing());
        }
        // Success carries order-9, fail gives code 1, and both the cancel button and Back give
        // cancel.
        assertEquals(List.of("success order-9", "failed 1 支付失败", "cancel", "cancel"), results);
    }

    @Test
    public void aProgressDialogShowsItsMessageUntilDismissed() {
        // Shown with null as the second and fourth arguments; only the message is checked.
        ProgressDialog dialog = QY_ProgressUtil.show(game, null, "加载中...", null);
        assertTrue(dialog.isShowing());
        assertEquals("加载中...", shadowOf(dialog).getMessage().toString());

        // dismiss closes the same dialog that show returned.
        QY_ProgressUtil.dismiss(dialog);
        assertFalse(dialog.isShowing());
    }
}
