/*
 * Posts the attributes of the QY_GameRoleInfo given at construction to
 * QY_Constants.URL_ROLE_REPORT. On code 0 it reports success and then copies "UrId" from the raw
 * response JSON into that same role object. isRunning guards startWork the same way: it is set in
 * urlRequestStart and cleared by the end and exception callbacks.
 */
package com.qy.tools.http;

import android.app.Activity;

import com.qy.tools.manager.QY_GameRoleInfo;
import com.qy.tools.manager.QY_HttpCallback;
import com.qy.tools.utils.QY_CallBackResult;
import com.qy.tools.utils.QY_Constants;
import com.qy.tools.utils.QY_HttpUtils;
import com.qy.tools.utils.QY_Log;
import com.qy.tools.utils.QY_ResponseResultVO;
import com.qy.tools.utils.QY_ResultJsonParse;
import com.qy.tools.utils.QY_UserInfoParser;
import com.qy.tools.utils.UrlRequestCallBack;

import java.util.Map;

import org.json.JSONObject;

public class QY_RoleReport_Http implements UrlRequestCallBack {

	private QY_HttpUtils mHttpUtils;
	private QY_GameRoleInfo gameRoleInfo;

	public boolean isRunning = false;
	private QY_HttpCallback httpCallback;

	public QY_RoleReport_Http(QY_GameRoleInfo gameRoleInfo) {
		mHttpUtils = new QY_HttpUtils();
		this.gameRoleInfo = gameRoleInfo;
	}

	public void startWork(Activity mContext, QY_HttpCallback httpCallback) {

		if (isRunning) { // 如果正在运行，直接返回
			return;
		}
		this.httpCallback = httpCallback;

		QY_ResultJsonParse channel_parser = new QY_UserInfoParser();

		Map<String, String> roleReport = QY_HttpUtils.getHttpInfo();
		roleReport.put("RoleId", gameRoleInfo.getRoleId());
		roleReport.put("RoleName", gameRoleInfo.getRoleName());
		roleReport.put("RoleLevel", gameRoleInfo.getRoleLevel());
		roleReport.put("ZoneId", gameRoleInfo.getZoneId());
		roleReport.put("ZoneName", gameRoleInfo.getZoneName());
		// Balance is turned into text by concatenation; every other field is put in as the getter
		// returns it.
		roleReport.put("Balance", gameRoleInfo.getBalance() + "");
		roleReport.put("Vip", gameRoleInfo.getVip());
		roleReport.put("PartyId", gameRoleInfo.getPartyId());
		roleReport.put("PartyName", gameRoleInfo.getPartyName());
		roleReport.put("CreateTime", gameRoleInfo.getCreateTime());

		mHttpUtils.doPost(mContext, QY_Constants.URL_ROLE_REPORT, roleReport, this, channel_parser);
	}

	@Override
	public void urlRequestStart(QY_CallBackResult result) {
		isRunning = true;

	}

	@Override
	public void urlRequestEnd(QY_CallBackResult result) {
		QY_Log.d("result:" + result.toString());
		isRunning = false;
		try {

			if (result != null && result.obj != null) {
				QY_ResponseResultVO resultVO = (QY_ResponseResultVO) result.obj;
				switch (resultVO.code) {
				case 0:
					// onSuccess runs before UrId is stored, so code inside the callback still sees
					// the old UrId on gameRoleInfo.
					httpCallback.onSuccess(result.obj.toString());
					try {
						// This parses result.backString, not the parsed result object. A missing
						// or non-integer UrId is only logged, because success has already been
						// reported.
						JSONObject json = new JSONObject(result.backString.toString());
						gameRoleInfo.setUrId(json.getInt("UrId"));

					} catch (Exception e) {
						QY_Log.e("error:" + e.toString());
					}
					break;

				default:
					httpCallback.onFailed(resultVO.code, resultVO.msg);
					break;
				}
				QY_Log.d("result:" + result.obj.toString());
			} else {
				httpCallback.onFailed(-1, "上传异常");
			}
		} catch (Exception e) {
			QY_Log.e("网络异常，请稍后再试" + e.toString());
			httpCallback.onFailed(-1, "上传异常");
		}

	}

	@Override
	public void urlRequestException(QY_CallBackResult result) {
		isRunning = false;
		QY_Log.e("urlRequestException:" + result.url + "," + result.param + "," + result.backString);
		// Request failures use -1 here, the same code as parse failures, so callers cannot tell
		// the two apart.
		httpCallback.onFailed(-1, "上传异常");
	}

}
