/*
 * Sends a device-initialization POST and, when the server answers with code 0, settles two device
 * identifiers from three sources: the response, key-value storage via QY_Utils.getData, and the
 * text files qy_imei.txt and qy_mobile.txt. The chosen values are written back and put into the
 * static fields of QY_SimResolve before onSuccess is called. isRunning is set in urlRequestStart
 * and cleared in both the end and exception callbacks, so startWork ignores calls while it is set.
 * The callback and Activity passed to startWork are kept in fields, and every response path uses
 * them.
 */
package com.qy.tools.http;

import android.app.Activity;
import android.text.TextUtils;

import com.qy.tools.manager.QY_HttpCallback;
import com.qy.tools.manager.QY_Utils;
import com.qy.tools.utils.QY_CallBackResult;
import com.qy.tools.utils.QY_HttpUtils;
import com.qy.tools.utils.QY_Log;
import com.qy.tools.utils.QY_ResponseResultVO;
import com.qy.tools.utils.QY_ResultJsonParse;
import com.qy.tools.utils.QY_SimResolve;
import com.qy.tools.utils.QY_UserInfoParser;
import com.qy.tools.utils.UrlRequestCallBack;

import java.util.Map;

public class QY_LoginInit_Http implements UrlRequestCallBack {

	private QY_HttpUtils mHttpUtils;
	private Activity mActivity;

	public boolean isRunning = false;
	private QY_HttpCallback httpCallback;

	private String mobileFile = "";
	private String mobileStorage = "";
	private String mobileWeb = "";

	private String imeiFile = "";
	private String imeiStorage = "";
	private String imeiWeb = "";

	public QY_LoginInit_Http() {
		mHttpUtils = new QY_HttpUtils();
	}

	public void startWork(Activity mContext, String url, QY_HttpCallback httpCallback) {

		// isRunning becomes true only when the HTTP utility calls urlRequestStart, not here.
		if (isRunning) { // 如果正在运行，直接返回
			return;
		}
		this.httpCallback = httpCallback;
		mActivity = mContext;

		QY_ResultJsonParse channel_parser = new QY_UserInfoParser();

		// The base parameter map comes from QY_HttpUtils.getHttpInfo. Type "0" and the SIM
		// operator, MAC and model values held in QY_SimResolve are added to it.
		Map<String, String> init = QY_HttpUtils.getHttpInfo();
		init.put("Type", "0");
		init.put("SimOperatorName", QY_SimResolve.spType);
		init.put("Mac", QY_SimResolve.macAddress);
		init.put("Model", QY_SimResolve.model);

		mHttpUtils.doPost(mContext, url, init, this, channel_parser);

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
				// Code 0 is the only success case; any other code passes the server's code and
				// message to onFailed.
				switch (resultVO.code) {
				case 0: // 成功
				{
					try {
						imeiWeb = resultVO.imei;
					} catch (Exception e) {
						QY_Log.e("imei号返回异常:" + e.toString());
					}

					try {
						mobileWeb = resultVO.mobileId;
					} catch (Exception e) {
						QY_Log.e("mobile:返回异常:" + e.toString());
					}

					// Each source is read in its own try, so one failing read leaves only that
					// field at its earlier value and the other reads still run.
					try {

						mobileStorage = QY_Utils.getData(mActivity, "qy_mobile", "");
						imeiStorage = QY_Utils.getData(mActivity, "qy_imei", "");

					} catch (Exception e) {
						e.printStackTrace();
						QY_Log.e("qy设备信息(存储)获取失败:" + e.toString());
					}

					try {

						mobileFile = QY_Utils.getFile("qy_mobile.txt");

					} catch (Exception e) {
						e.printStackTrace();
						QY_Log.e("Device--->" + "qy_mobile" + "文件读取失败:" + e.toString());
					}

					try {

						imeiFile = QY_Utils.getFile("qy_imei.txt");

					} catch (Exception e) {
						e.printStackTrace();
						QY_Log.e("Device--->" + "qy_imei" + "文件读取失败:" + e.toString());
					}
					// This must run after all six fields are filled, because it chooses among
					// them.
					initDJDevice();
					QY_Log.d("qy_imeiWeb:" + imeiWeb + "#qy_mobileWeb:" + mobileWeb);
					QY_Log.d("qy_imeiStorage:" + imeiStorage + "#qy_mobileStorage:" + mobileStorage);
					QY_Log.d("qy_imeiFile:" + imeiFile + "#qy_mobileFile:" + mobileFile);
					httpCallback.onSuccess(result.obj.toString());
					break;
				}

				default:
					httpCallback.onFailed(resultVO.code, resultVO.msg);
					break;
				}
				QY_Log.d("result:" + result.obj.toString());
			} else {
				httpCallback.onFailed(-1, "初始化解析异常");
			}
		} catch (Exception e) {
			QY_Log.e("网络异常，请稍后再试" + e.toString());
			// This catch also covers exceptions thrown by onSuccess, so a caller may get
			// onFailed(-1) after onSuccess.
			httpCallback.onFailed(-1, "初始化解析异常");
		}
	}

	@Override
	public void urlRequestException(QY_CallBackResult result) {
		isRunning = false;
		QY_Log.e("urlRequestException:" + result.url + "," + result.param + "," + result.backString);
		// -2 marks a failed request, while -1 marks a missing or unparsable result.
		httpCallback.onFailed(-2, "初始化请求异常");
	}

	/**
	 * The IMEI prefers file, then storage, then web. For example, with the file empty, storage "A"
	 * and web "B", the file is rewritten with "A", storage is left alone and QY_SimResolve.imei
	 * becomes "A". If all three are empty, nothing is written and the static field keeps its
	 * value.
	 */
	private void initDJDevice() {

		// imei存储
		if (!TextUtils.isEmpty(imeiFile)) {
			QY_Utils.storageData(mActivity, "qy_imei", imeiFile);
			QY_Utils.saveFile("qy_imei.txt", imeiFile);
			QY_SimResolve.imei = imeiFile;
		} else if (!TextUtils.isEmpty(imeiStorage)) {
			QY_Utils.saveFile("qy_imei.txt", imeiStorage);
			QY_SimResolve.imei = imeiStorage;
		} else if (!TextUtils.isEmpty(imeiWeb)) {
			QY_Utils.saveFile("qy_imei.txt", imeiWeb);
			QY_Utils.storageData(mActivity, "qy_imei", imeiWeb);
			QY_SimResolve.imei = imeiWeb;
		}

		// mobile存储
		if (!TextUtils.isEmpty(mobileWeb)) {
			QY_Utils.saveFile("qy_mobile.txt", mobileWeb);
			QY_Utils.storageData(mActivity, "qy_mobile", mobileWeb);
			QY_SimResolve.mobile_id = mobileWeb;
		} else if (!TextUtils.isEmpty(mobileStorage)) {
			QY_Utils.saveFile("qy_mobile.txt", mobileStorage);
			QY_SimResolve.mobile_id = mobileStorage;
		} else if (!TextUtils.isEmpty(mobileFile)) {
			QY_Utils.storageData(mActivity, "qy_mobile", mobileFile);
			QY_Utils.saveFile("qy_mobile.txt", mobileFile);
			QY_SimResolve.mobile_id = mobileFile;
		}

	}

}
