/*
 * Turns a JSON reply into a QY_ResponseResultVO. Each known top-level key is copied into the
 * matching VO field, and the whole JSONObject is then handed to toObject for the caller-specific
 * part. The result is null for empty input and for any JSONException, including one thrown by
 * toObject.
 */
package com.qy.tools.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class QY_BaseJsonParse implements QY_ResultJsonParse {

	@Override
	public QY_ResponseResultVO parseJson(String string) {
		// Null or empty input yields null without any parsing.
		if(TextUtils.isEmpty(string)){
			return null;
		}
		QY_ResponseResultVO result = new QY_ResponseResultVO();
		try {
			JSONObject jsonObjects=new JSONObject(string);
			// isNull is true both for a missing key and for a JSON null, so such keys leave the VO
			// field at its default.
			if(!jsonObjects.isNull("Msg")){
				result.msg=jsonObjects.getString("Msg");
			}
			if(!jsonObjects.isNull("Code")){
				// getInt accepts a number or a numeric string; text such as "abc" throws, and the
				// whole parse then returns null.
				result.code=jsonObjects.getInt("Code");
			}
			if(!jsonObjects.isNull("TransType")){
				result.transType=jsonObjects.getString("TransType");
			}
			if(!jsonObjects.isNull("UserId")){
				result.userId=jsonObjects.getString("UserId");
			}
			if(!jsonObjects.isNull("Token")){
				result.token=jsonObjects.getString("Token");
			}
			if(!jsonObjects.isNull("OrderId")){
				result.orderId=jsonObjects.getString("OrderId");
			}
			if(!jsonObjects.isNull("Ext")){
				result.ext=jsonObjects.getString("Ext");
			}
			if(!jsonObjects.isNull("CreateTime")){
				result.createTime=jsonObjects.getString("CreateTime");
			}
			if(!jsonObjects.isNull("Imei")){
				result.imei=jsonObjects.getString("Imei");
			}
			if(!jsonObjects.isNull("MobileId")){
				result.mobileId=jsonObjects.getString("MobileId");
			}
			if(!jsonObjects.isNull("Notice")){
				result.notice=jsonObjects.getString("Notice");
			}
			// Runs after the common fields, so a toObject failure discards them as well.
			result.obj = toObject(jsonObjects);
		} catch (JSONException e) {
			e.printStackTrace();
			result =null;
		}
		return result;
	}
	
}
