/*
 * Mutable holder for one HTTP request's url, parameters, status tag, parsed object and raw reply.
 */
package com.qy.tools.utils;

public class QY_CallBackResult {

	public String url;
	public int tag;
	public Object obj;
	public String backString;
	public String param;
}
