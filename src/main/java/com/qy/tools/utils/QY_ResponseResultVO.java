/*
 * Plain public fields with no defaults: the strings start null and code starts at 0 until a parser
 * sets them.
 */
package com.qy.tools.utils;

/**
 * The header fields of a server answer, as QY_BaseJsonParse fills them; obj is the parser's own
 * payload.
 */
public class QY_ResponseResultVO {

	public String msg;
	public int code;
	public String transType;
	public String userId;
	public String token;
	public String orderId;
	public String ext;
	public String createTime;
	public String imei;
	public String mobileId;
	public String notice;
	public Object obj;

	@Override
	public String toString() {
		// Prints only the code, the message and the two device ids, not the token.
		return "QY_ResponseResultVO [code=" + code + ", msg=" + msg + ", imei=" + imei + ", mobileId=" + mobileId + "]";
	}
}
