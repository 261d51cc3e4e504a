/*
 * parseJson turns a raw answer into the header object; toObject builds its obj payload.
 */
package com.qy.tools.utils;

import org.json.JSONException;
import org.json.JSONObject;

public interface QY_ResultJsonParse {

	QY_ResponseResultVO parseJson(String string);

	Object toObject(JSONObject jsonObject) throws JSONException;
}
