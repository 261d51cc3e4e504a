/*
 * QY_BaseJsonParse fills the header fields; this subclass only decides what goes into obj.
 */
package com.qy.tools.utils;

import org.json.JSONObject;

/**
 * The SDK's requests need only the header fields; the payload is the answer itself.
 */
public class QY_UserInfoParser extends QY_BaseJsonParse {

	@Override
	public Object toObject(JSONObject jsonObject) {
		return jsonObject;
	}
}
