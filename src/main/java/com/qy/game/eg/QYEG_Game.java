/*
 * Simulates a channel SDK's own screens for testing, in one activity whose mode comes from the
 * integer intent extra "type". Mode 0 shows a login dialog, mode 1 a floating-menu panel with
 * switch-user and logout, and mode 2 a payment page with success, fail and cancel buttons.
 * Outcomes are passed back through static callbacks on QYEG_GameManager, which also supplies the
 * orientation and the pay parameters. Logged-in accounts persist through QY_Utils storage, where
 * "Account" holds the current id and "AccountInfo" holds a JSON object whose keys are the saved
 * ids; the login popup lists those keys through QYEG_Adapter.
 */
package com.qy.game.eg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qy.tools.manager.QY_Callback;
import com.qy.tools.manager.QY_PayParams;
import com.qy.tools.manager.QY_Utils;
import com.qy.tools.message.QY_ToastUtils;
import com.qy.tools.utils.QY_Constants;
import com.qy.tools.utils.QY_JsonResolve;
import com.qy.tools.utils.QY_Log;
import com.qy.tools.utils.QY_UserInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QYEG_Game extends Activity implements View.OnClickListener {

    private Activity mActivity;
    private boolean mIsLandscape;//是否是横屏
    private Button switch_user_btn;
    private Button logout_btn;
    private Button pay_success_btn;
    private Button pay_fail_btn;
    private Button pay_cancel_btn;
    private Button login_btn;
    private ImageView more_account;
    private EditText editText;
    private TextView pay_name;
    private TextView version_title;
    private TextView role_info;
    private TextView user_info;

    /**
     * Screen mode from the intent: 0 login, 1 floating panel, 2 payment. Any other value builds no
     * content.
     */
    private int type;
    /**
     * Shown in the version title of modes 1 and 2.
     */
    private String version = "v1.0.0";
    private PopupWindow popupWindow;
    /**
     * Set each time the popup reads the stored account map.
     */
    private JSONObject accountJson;

    private ListView lv;

    private QY_PayParams payParams = new QY_PayParams();
    private QYEG_UserInfo userInfo = new QYEG_UserInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so that type and payParams are set before any view is built.
        initTheme();
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before initView calls setContentView, because Android
        // requires window features to be set before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mIsLandscape = QYEG_GameManager.isLandscape();
        if(mIsLandscape){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initView();

    }

    private void initTheme() {
        mActivity = this;
        type = getIntent().getIntExtra("type",0);
        payParams =QYEG_GameManager.getPayParams();
    }


    public void initView() {
        // Each mode sets its own theme, then its layout, then wires its own buttons. Buttons of
        // the other modes stay null, so onClick can never match them.
        switch (type) {
            case 0:
                this.setTheme(QY_Utils.getId(mActivity, "QYEG_Login_Dialog", "style"));
                setContentView(QY_Utils.getLayoutId(mActivity, "qyeg_login_activity"));
                mActivity.setFinishOnTouchOutside(false);
                editText = findViewById(QY_Utils.getId(mActivity, "demo_edit_user"));
                more_account = mActivity.findViewById(QY_Utils.getId(mActivity, "demo_login_account_more_btn"));
                login_btn = findViewById(QY_Utils.getId(mActivity, "demo_login_btn"));
                more_account.setOnClickListener(this);
                login_btn.setOnClickListener(this);
                // Prefills the last account once the edit text and the more-accounts button exist.
                getAccountInfo();
                break;
            case 1:
                this.setTheme(android.R.style.Theme_NoTitleBar);
                setContentView(QY_Utils.getLayoutId(mActivity, "qyeg_float_activity"));
                version_title = findViewById(QY_Utils.getId(mActivity, "version_title"));
                version_title.setText("version:" + version);

                switch_user_btn = findViewById(QY_Utils.getId(mActivity, "demo_switch_user_btn"));
                logout_btn = findViewById(QY_Utils.getId(mActivity, "demo_logout_btn"));
                switch_user_btn.setOnClickListener(this);
                logout_btn.setOnClickListener(this);
                role_info = findViewById(QY_Utils.getId(mActivity, "demo_role_info"));
                user_info = findViewById(QY_Utils.getId(mActivity, "demo_user_info"));
                // Each QYEG_TestStatus counter reads 2 as pass, 1 as fail and any other value as
                // not run. This gives one line for each role report: create, enter server and
                // level up.
                String str = "";
                if(QYEG_TestStatus.upRoleInfo_CREATE == 2){
                    str += "上传数据-创角测试结果:通过" + "\n";
                }else if(QYEG_TestStatus.upRoleInfo_CREATE == 1){
                    str += "上传数据-创角测试结果:不通过" + "\n";
                }else {
                    str += "上传数据-创角测试结果:未执行" + "\n";
                }
                if(QYEG_TestStatus.upRoleInfo_ENTER_SERVER == 2){
                    str += "上传数据-登录测试结果:通过" + "\n";
                }else if(QYEG_TestStatus.upRoleInfo_ENTER_SERVER == 1){
                    str += "上传数据-登录测试结果:不通过" + "\n";
                }else {
                    str += "上传数据-登录测试结果:未执行" + "\n";
                }
                if(QYEG_TestStatus.upRoleInfo_LEVEL_UP == 2){
                    str += "上传数据-升级测试结果:通过" + "\n";
                }else if(QYEG_TestStatus.upRoleInfo_LEVEL_UP == 1){
                    str += "上传数据-升级测试结果:不通过" + "\n";
                }else {
                    str += "上传数据-升级测试结果:未执行" + "\n";
                }

                StringBuffer userStr = new StringBuffer();
                userStr.append("userId:").append(QY_UserInfoVo.userId).append("\n");
                userStr.append("token:").append(QY_UserInfoVo.token).append("\n");
                userStr.append("渠道用户id:").append(QY_UserInfoVo.channelUserId).append("\n");
                userStr.append("渠道用户名:").append(QY_UserInfoVo.channelUserName).append("\n");
                userStr.append("渠道token:").append(QY_UserInfoVo.channelToken).append("\n");
                user_info.setText("用户信息:\n" + userStr.toString());
                role_info.setText("角色上报情况:\n" + str);
                break;
            case 2:
                this.setTheme(android.R.style.Theme_NoTitleBar);
                setContentView(QY_Utils.getLayoutId(mActivity, "qyeg_pay_activity"));
                version_title = findViewById(QY_Utils.getId(mActivity, "version_title"));
                version_title.setText("version:" + version);
                pay_success_btn = findViewById(QY_Utils.getId(mActivity, "demo_pay_success_btn"));
                pay_fail_btn = findViewById(QY_Utils.getId(mActivity, "demo_pay_fail_btn"));
                pay_cancel_btn = findViewById(QY_Utils.getId(mActivity, "demo_pay_cancel_btn"));
                pay_success_btn.setOnClickListener(this);
                pay_fail_btn.setOnClickListener(this);
                pay_cancel_btn.setOnClickListener(this);
                pay_name = findViewById(QY_Utils.getId(mActivity, "pay_name"));
                // The amount is labelled in fen, the smallest yuan unit.
                pay_name.setText("商品名称:" + payParams.getProductName() + "\n充值金额:" + payParams.getAmount()
                + "分\n支付回调地址:" + payParams.getCallBackUrl() + "\nDJ订单号:" + payParams.getOrderId() + "\n游戏订单号:" + payParams.getAppOrderId()
                + "\n商品id:" + payParams.getProductId() + "\n拓展回传信息:" + payParams.getAppExtInfo());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, not else-ifs. Since v is a single view, only the button
        // that was tapped matches.
        if (logout_btn == v) {
            userInfo = null;
            try {
                // Failures from the logout callback are logged, and the activity still finishes.
                QYEG_GameManager.logoutCallback();
            }catch (Exception e){
                QY_Log.e("悬浮小球注销回调获取异常");
            }
            finish();
        }
        if (switch_user_btn == v) {
            // Switching always reports the same fixed test user, with the token equal to the id,
            // and marks the result with FromMars "3".
            userInfo.setUserId("test00001");
            userInfo.setUserName("模拟切换用户");
            userInfo.setToken("test00001");
            try {
                QYEG_GameManager.switchCallback(userInfo);
                Intent intent = new Intent();
                intent.putExtra("FromMars", "3");
                setResult(RESULT_OK, intent);
            }catch ( Exception e){
                QY_Log.e("回调获取异常");
            }
            finish();
        }


        //支付三按钮
        if (pay_success_btn == v) {
            // Pay result codes are 0 for success, 1 for failure and 2 for cancel. The back key
            // also reports 2.
            QYEG_GameManager.payCallback(0);
            finish();
        }

        if (pay_fail_btn == v) {
            QYEG_GameManager.payCallback(1);
            finish();
        }
        if (pay_cancel_btn == v) {
            QYEG_GameManager.payCallback(2);
            finish();
        }

        // Login and the account popup only work when the channel id is "100". For any other
        // channel, both buttons just show a toast asking for the test channel.
        if ("100".equals(QY_Constants.CHANNEL_ID)) {
            //登录按钮
            if (login_btn == v) {
                String userId = editText.getText().toString();
                // An empty id shows a toast and keeps the dialog open. Otherwise the id doubles as
                // the user name, and the token is "test" plus the id, so abc gives testabc.
                if (!TextUtils.isEmpty(userId)) {
                    userInfo.setUserId(userId);
                    userInfo.setUserName(userId);
                    storageAccountInfo(userId);

                    userInfo.setToken("test" + userId);
                    QYEG_GameManager.loginCallback(userInfo);
                    Intent intent = new Intent();
                    intent.putExtra("FromMars", "4");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    QY_ToastUtils.show(this, "请输入账号!");
                }
            }

            if (more_account == v) {
                QY_Log.d("更多账号");
                getPopWindowView();
            }
        } else if (login_btn == v || more_account == v) {
            QY_ToastUtils.show(this, "请修改为测试渠道");
        }
    }

    /**
     * The current account is written first. The id is then added as a key, with itself as the
     * value, to the stored account map, so logging in again with a saved id keeps a single entry.
     * If the stored map fails to parse, the error is logged and the map is left unchanged.
     */
    private void storageAccountInfo(String userId){
        QY_Utils.storageData(mActivity,"Account",userId);

        if(!TextUtils.isEmpty(userId)){
            try {
                String accountStr = QY_Utils.getData(mActivity,"AccountInfo","");
                JSONObject accountInfo = null;
                if(!TextUtils.isEmpty(accountStr)){
                    accountInfo = new JSONObject(accountStr);
                }else {
                    accountInfo = new JSONObject();
                }
                accountInfo.put(userId,userId);
                QY_Utils.storageData(mActivity,"AccountInfo",accountInfo.toString());
            } catch (JSONException e) {
                QY_Log.e("用户密码信息存储异常");
                e.printStackTrace();
            }
        }

    }

    /**
     * The more-accounts button is shown only when a current account is stored. editText is null
     * outside login mode, so nothing happens there.
     */
    private void getAccountInfo(){
        if(editText != null){
            editText.setText(QY_Utils.getData(mActivity,"Account",""));
            if(!TextUtils.isEmpty(QY_Utils.getData(mActivity,"Account",""))){
                more_account.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a fresh list from the keys of the stored account map. An empty or unparsable map
     * gives an empty list, because parse errors are swallowed.
     */
    private void getPopWindowView(){

        List<String> list = new ArrayList<>();
        String[] data = null;
        String accountStr = QY_Utils.getData(mActivity,"AccountInfo","");
        if(!TextUtils.isEmpty(accountStr)){
            try {
                accountJson = new JSONObject(accountStr);
                data = QY_JsonResolve.getKeyString(accountJson);
            }catch (Exception e){}
        }
        if (data != null) {
            for (int i =0; i < data.length; i++){
                list.add(data[i]);
            }
        }
        lv = new ListView(mActivity);
        // The adapter gets the raw stored text and edits storage itself; this callback only
        // updates the dialog.
        QYEG_Adapter adapter = new QYEG_Adapter(mActivity,list,accountStr,new QY_Callback() {
            @Override
            public void onSuccess(String msg) {
                QY_Log.d("当前账号:"+msg);
                editText.setText(msg);
                popupWindow.dismiss();
                QY_Log.d("msg:"+msg);
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onCancel() {
                String str  = QY_Utils.getData(mActivity,"Account","");
                editText.setText(str);
                if(TextUtils.isEmpty(str)){
                    more_account.setVisibility(View.INVISIBLE);
                }
                popupWindow.dismiss();
            }
        });
        lv.setAdapter(adapter);
        // The window is created and shown only on first use, sized to the edit text's width. Later
        // calls toggle it: a showing window is dismissed and dropped so that the next tap builds a
        // new one, while a hidden window is shown again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
            popupWindow.setContentView(lv);
            popupWindow.setWidth(editText.getWidth());
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAsDropDown(editText, 0, 0);
            popupWindow.setOutsideTouchable(true);//可触控
        } else {
            if (popupWindow.isShowing()) {
                QY_Log.i("popupWindow 不为空");
                popupWindow.dismiss();
                popupWindow = null;
            } else {
                popupWindow.showAsDropDown(editText, 0, 0);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back in login mode reports a null user, and back in pay mode reports a cancel. In the
        // floating panel it just closes the activity.
        if (type == 0) {
            QYEG_GameManager.loginCallback(null);
            mActivity.finish();
        } else if (type == 2){
            QYEG_GameManager.payCallback(2);
            mActivity.finish();
        }else {
            mActivity.finish();
        }
    }
}
