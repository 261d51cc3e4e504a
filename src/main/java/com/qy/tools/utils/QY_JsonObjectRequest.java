/*
 * A Volley request that sends the body string as is; the content type tells the server to read it
 * as form fields, while the answer is still parsed as JSON.
 */
package com.qy.tools.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Sends the body as an encoded form and parses the answer as a JSON object.
 */
public class QY_JsonObjectRequest extends JsonObjectRequest {

	public QY_JsonObjectRequest(int method, String url, String body, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, body, listener, errorListener);
	}

	@Override
	public String getBodyContentType() {
		// PROTOCOL_CHARSET is Volley's request charset, UTF-8.
		return "application/x-www-form-urlencoded; charset=" + PROTOCOL_CHARSET;
	}
}
