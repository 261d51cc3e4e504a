/*
 * The three notifications a URL request sends, each with a QY_CallBackResult.
 */
package com.qy.tools.utils;

public interface UrlRequestCallBack {

	void urlRequestStart(QY_CallBackResult result);

	void urlRequestEnd(QY_CallBackResult result);

	void urlRequestException(QY_CallBackResult result);
}
