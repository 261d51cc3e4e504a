/*
 * Sends POST requests through one static Volley queue and reports each request's progress to a
 * UrlRequestCallBack. doPost stores the callback, the parser and a fresh QY_CallBackResult in
 * instance fields and calls urlRequestStart. It then queues a QY_JsonObjectRequest carrying the
 * parameters as an encoded query string. That request's listener and error listener read the same
 * fields when the reply arrives. The static helpers combine the common device, user and app fields
 * from getHttpInfo with the fields each call needs, and onDestroy cancels the requests tagged with
 * an activity.
 */
package com.qy.tools.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.qy.tools.manager.QY_GameRoleInfo;
import com.qy.tools.manager.QY_PayParams;
import com.qy.tools.message.QY_ToastUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QY_HttpUtils {
	/**
	 * Static, so every instance shares one queue, created lazily with the first context passed to
	 * doPost.
	 */
	private static RequestQueue mQueue;
	private UrlRequestCallBack urlRequestCallBack = null;
	private String params;
	private QY_ResultJsonParse parse;
	private Context mContext;
	/**
	 * Per-request state that a new doPost on the same instance replaces, so use one instance per
	 * outstanding request; otherwise an earlier reply is reported through the newer callback and
	 * result object.
	 */
	private QY_CallBackResult result;
	
	public void doPost(Context context, String url, Map<String, String> map,
			UrlRequestCallBack urlRequestCallBack, QY_ResultJsonParse parse) {
		mContext=context;
		// An empty url returns before any callback, so urlRequestStart is not called.
		if(TextUtils.isEmpty(url)){
			return;
		}
		this.urlRequestCallBack = urlRequestCallBack;
		this.parse = parse;

		// map must be non-null, since appendParameter iterates over it.
		params = appendParameter(url, map);

		// Without a callback the request is still sent but result is never created; both listeners
		// check the callback before touching result.
		if (this.urlRequestCallBack != null) {
			result = new QY_CallBackResult();
			result.tag = 0;
			result.url =url;
			// param holds the whole map with its values, while the log below prints only the keys.
			result.param =map.toString();
			urlRequestCallBack.urlRequestStart(result);
			QY_Log.d("请求url:"+url);
			QY_Log.d("请求数据:"+map.keySet().toString());
		}
		
		try {
			 QY_JsonObjectRequest jsonObjectRequest =new QY_JsonObjectRequest(Request.Method.POST,url, params, listener, errorlistener);
			 jsonObjectRequest.setShouldCache(false);
			 // Tagged with the caller, so onDestroy can cancel what it sent.
			 jsonObjectRequest.setTag(context);
	        if(mQueue==null){
	            mQueue = Volley.newRequestQueue(context);
	            QY_Log.w("mQueue-->1");
	        }else{
	            QY_Log.w("mQueue-->2");
	        }
	        mQueue.add(jsonObjectRequest);
		} catch (Exception e) {
			QY_ToastUtils.show(mContext, "网络交互异常doPost");
		}
	}
	
	 /**
	  * On success tag stays 0. obj is the parser's VO when a parser was given, which is null if
	  * parseJson rejects the text, and the raw JSON text otherwise; backString always holds the
	  * raw text.
	  */
	 Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

	        @Override
	        public void onResponse(JSONObject response) {
	            if(urlRequestCallBack!= null){

	            	if (parse!=null ) {
	            		QY_ResponseResultVO rrv = parse.parseJson(response.toString());
	            		result.obj = rrv;
	            	} else {
	            		result.obj = response.toString();
	            	}
	            	result.backString = response.toString();
	            	QY_Log.d("onResponse-->result="+response);
	                QY_Log.d("onResponse-->result.backString="+result.backString);
	            	urlRequestCallBack.urlRequestEnd(result);
	            } else {
	            	QY_ToastUtils.show(mContext, "网络请求回调为空");
	            }
	        }
	         
	    };
	     
	    Response.ErrorListener errorlistener = new Response.ErrorListener() {
	         
	        @Override
	        public void onErrorResponse(VolleyError error) {
	        	if (urlRequestCallBack != null) {
	        		// tag -1 marks failure; backString is the Volley error message, which can be
	        		// null.
	        		result.tag = -1;
	        		result.backString = error.getMessage() ;
	        		QY_Log.e("onErrorResponse-->result.backString="+result.backString);
	        		urlRequestCallBack.urlRequestException(result);
	        	}
	        }
	    };
	     
	    /**
	     * False when there is no active network; otherwise whether that network is connected.
	     */
	    public static boolean isNetworkAvailable(Context context) {
	        ConnectivityManager connectivityManager = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
	        if (info == null) {
	            return false;
	        }
	        return info.isConnected();
	    }
	     
	    /**
	     * Returns only the encoded query part. Entries are appended in map iteration order after
	     * any query the url already has; for example, a url ending in ?a=1 with {b=x y} gives
	     * a=1&b=x%20y.
	     */
	    private String appendParameter(String strPage, Map<String, String> map) {
	        Uri uri = Uri.parse(strPage);
	        Uri.Builder builder = uri.buildUpon();
	        for (Map.Entry<String, String> entry : map.entrySet()) {
	            builder.appendQueryParameter(entry.getKey(), entry.getValue());
	        }
	        return builder.build().getEncodedQuery();
	    }

	    @SuppressLint("SimpleDateFormat")
	    public static Map<String,String> getLoginInfoRequest(QY_UserInfoVo mUserInfoVo){
	    	QY_Log.d("登录mobile_id: "+QY_SimResolve.mobile_id);
	    	Map<String,String> map = getHttpInfo();
	    	// Adds the channel login fields to the common map from getHttpInfo.
	    	map.put("ChannelToken", mUserInfoVo.getChannelToken());
	    	map.put("ChannelUserId", mUserInfoVo.getChannelUserId());
	    	map.put("ChannelUserName", mUserInfoVo.getChannelUserName());
	    	
	    	QY_Log.d("登录请求信息: "+map.keySet().toString());
	    	return map;
	    }
	    
	    
	    @SuppressLint("SimpleDateFormat")
	    public static Map<String,String> getPayInfoRequest(QY_PayParams mPayParams, QY_UserInfoVo mUserInfoVo){
	    	QY_Log.d("支付mobile_id: "+QY_SimResolve.mobile_id);
	    	Map<String,String> map = getHttpInfo();
	    	// Replaces any UserId that getHttpInfo took from the static QY_UserInfoVo.userId with
	    	// this object's getUserId value, since a HashMap keeps one value per key.
	    	map.put("UserId", mUserInfoVo.getUserId());
	    	map.put("AppOrderId", mPayParams.getAppOrderId());
	    	// The numeric amount is sent as its string form, so 600 becomes "600"; UrId is
	    	// converted the same way.
	    	map.put("Amount", mPayParams.getAmount()+"");
	    	map.put("ProductId", mPayParams.getProductId());
	    	map.put("ProductName", mPayParams.getProductName());
	    	map.put("CallbackUrl", mPayParams.getCallBackUrl());
	    	map.put("UrId", QY_GameRoleInfo.urId+"");
	    	map.put("AppExt", mPayParams.getAppExtInfo());
	    	
	    	QY_Log.d("支付请求信息: "+map.keySet().toString());
	    	return map;
	    }


	    /**
	     * Optional fields are added only when non-empty, so absent values are left out instead of
	     * being sent blank.
	     */
	    public static Map<String,String> getHttpInfo(){
	    	Map<String,String> map = new HashMap<String, String>();
	    	if (!TextUtils.isEmpty(QY_SimResolve.mobile_id)) {
	    		map.put("MobileId", QY_SimResolve.mobile_id);
			}
	    	if (!TextUtils.isEmpty(QY_UserInfoVo.userId)) {
	    		map.put("UserId", QY_UserInfoVo.userId);
			}
	    	if (!TextUtils.isEmpty(QY_UserInfoVo.token)) {
	    		map.put("Token", QY_UserInfoVo.token);
			}
	    	if (!TextUtils.isEmpty(QY_UserInfoVo.channelAdid)) {
	    		map.put("ChannelAdid", QY_UserInfoVo.channelAdid);
			}
	    	// Any nonzero channelUserType is sent as "1", so 3 becomes "1"; zero is sent as "0".
	    	if (QY_UserInfoVo.channelUserType!=0) {
	    		map.put("ChannelUserType", "1");
	    	} else {
	    		map.put("ChannelUserType", "0");
	    	}
	    	if (!TextUtils.isEmpty(QY_UserInfoVo.appInstallTime)) {
	    		map.put("ChannelIT", QY_UserInfoVo.appInstallTime);
	    	}
	    	
	    	// These four keys are always present, whatever their values.
	    	map.put("PlanId", QY_Constants.PLAN_ID);
	    	map.put("Imei", QY_SimResolve.imei);
	    	map.put("ChannelId", QY_Constants.CHANNEL_ID);
	    	map.put("AppId", QY_Constants.APP_ID);
	    	
	    	return map;
	    }
	    
	    
	    
	    /**
	     * Volley matches the tag by identity, so requests sent with any other context, such as an
	     * application context, keep running.
	     */
	    public static void onDestroy(Activity mActivity) {
	        if (mQueue != null) {
	            mQueue.cancelAll(mActivity);
	        }
	    }
	 
}
