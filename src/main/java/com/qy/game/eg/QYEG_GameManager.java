/*
 * Connects the game to the test channel's QYEG_Game screen: login, showFloat and pay store the
 * game's callback in a static field and start the screen for a result, and the screen answers
 * later through the static loginCallback, switchCallback, logoutCallback or payCallback. Those
 * methods update the channel user in QY_UserInfoVo and answer the stored callback. Because
 * mCallback and mPayParams are static and overwritten on each open, only the latest request is
 * answered, and every callback method needs an open to have run first, since mCallback is null
 * until then. upRoleInfo is separate: it reports over HTTP and records each kind's outcome in
 * QYEG_TestStatus for the float panel.
 */
package com.qy.game.eg;

import android.app.Activity;
import android.content.Intent;

import com.qy.tools.http.QY_RoleReport_Http;
import com.qy.tools.manager.QY_Callback;
import com.qy.tools.manager.QY_GameRoleInfo;
import com.qy.tools.manager.QY_HttpCallback;
import com.qy.tools.manager.QY_PayParams;
import com.qy.tools.manager.QY_UserManagerBase;
import com.qy.tools.utils.QY_Constants;
import com.qy.tools.utils.QY_UserInfoVo;

/**
 * The test channel's manager. It opens QYEG_Game for the game (type 0 login, 1 float panel, 2
 * pay) and reports that screen's results to the game's callback: login and switch report
 * onSuccess with the user id, Back on login and logout report onCancel, pay reports onSuccess,
 * onFailed or onCancel for 0, 1 and 2.
 */
public class QYEG_GameManager extends QY_UserManagerBase {

    /**
     * The screen is started under this request code, so the game's activity receives the screen's
     * result under it.
     */
    public static final int REQUEST_CODE = 1001;

    /**
     * Kinds passed to upRoleInfo; setTestStatus maps each one to its own QYEG_TestStatus field.
     */
    public static final int ROLE_CREATE = 1;
    public static final int ROLE_ENTER_SERVER = 2;
    public static final int ROLE_LEVEL_UP = 3;

    /**
     * Only the most recent callback is kept, so opening a second screen before the first returns
     * sends the first screen's answer to the second caller.
     */
    private static QY_Callback mCallback;
    /**
     * Holds the order of the latest pay, so payCallback can report that order's app order id.
     */
    private static QY_PayParams mPayParams = new QY_PayParams();

    public static boolean isLandscape() {
        return QY_Constants.mIsLandscape;
    }

    /**
     * Returns the same object the game passed to pay, so the pay screen reads the game's own
     * order.
     */
    public static QY_PayParams getPayParams() {
        return mPayParams;
    }

    public void login(Activity activity, QY_Callback callback) {
        open(activity, 0, callback);
    }

    public void showFloat(Activity activity, QY_Callback callback) {
        open(activity, 1, callback);
    }

    public void pay(Activity activity, QY_PayParams payParams, QY_Callback callback) {
        // Stored before the screen starts, so both the screen and payCallback see this order.
        mPayParams = payParams;
        open(activity, 2, callback);
    }

    private void open(Activity activity, int type, QY_Callback callback) {
        // Set before the start, because the answer comes back later through the static callbacks
        // and must reach this callback.
        mCallback = callback;
        Intent intent = new Intent(activity, QYEG_Game.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Reports the role and records the outcome for its kind in QYEG_TestStatus: 2 passed, 1 failed.
     */
    public void upRoleInfo(Activity activity, QY_GameRoleInfo roleInfo, final int kind, final QY_Callback callback) {
        // The status is recorded before the game's callback runs, so a float panel opened from
        // that callback already shows this result.
        new QY_RoleReport_Http(roleInfo).startWork(activity, new QY_HttpCallback() {
            @Override
            public void onSuccess(String msg) {
                setTestStatus(kind, 2);
                callback.onSuccess(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                setTestStatus(kind, 1);
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * A kind other than the three constants falls through the switch and leaves every status
     * unchanged.
     */
    private static void setTestStatus(int kind, int status) {
        switch (kind) {
            case ROLE_CREATE:
                QYEG_TestStatus.upRoleInfo_CREATE = status;
                break;
            case ROLE_ENTER_SERVER:
                QYEG_TestStatus.upRoleInfo_ENTER_SERVER = status;
                break;
            case ROLE_LEVEL_UP:
                QYEG_TestStatus.upRoleInfo_LEVEL_UP = status;
                break;
        }
    }

    /**
     * A null user is a cancelled login.
     */
    public static void loginCallback(QYEG_UserInfo userInfo) {
        if (userInfo == null) {
            mCallback.onCancel();
            return;
        }
        // The user is stored before the game is told, so the game's onSuccess can already read it
        // from QY_UserInfoVo; in the test, a login as alice gives onSuccess("alice") and the token
        // testalice.
        QY_UserInfoVo.channelUserId = userInfo.getUserId();
        QY_UserInfoVo.channelUserName = userInfo.getUserName();
        QY_UserInfoVo.channelToken = userInfo.getToken();
        mCallback.onSuccess(userInfo.getUserId());
    }

    /**
     * A switch answers exactly like a login: the new user replaces the stored one and onSuccess
     * carries its id, for example test00001 in the test.
     */
    public static void switchCallback(QYEG_UserInfo userInfo) {
        loginCallback(userInfo);
    }

    /**
     * Clears the user to empty strings rather than null, then reports the logout as a cancel, the
     * same answer as Back on login.
     */
    public static void logoutCallback() {
        QY_UserInfoVo.channelUserId = "";
        QY_UserInfoVo.channelUserName = "";
        QY_UserInfoVo.channelToken = "";
        mCallback.onCancel();
    }

    /**
     * Code 0 reports success with the game's own order id, 1 reports a failure with code 1, and
     * any other code reports a cancel.
     */
    public static void payCallback(int code) {
        if (code == 0) {
            mCallback.onSuccess(mPayParams.getAppOrderId());
        } else if (code == 1) {
            mCallback.onFailed(1, "支付失败");
        } else {
            mCallback.onCancel();
        }
    }
}
