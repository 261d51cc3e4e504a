/*
 * Like QY_Callback without onCancel: a request only succeeds or fails.
 */
package com.qy.tools.manager;

/**
 * The outcome of one SDK request: success with the parsed result, or failure with a code.
 */
public interface QY_HttpCallback {

	void onSuccess(String msg);

	void onFailed(int code, String msg);
}
