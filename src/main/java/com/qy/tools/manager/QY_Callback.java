/*
 * The game implements this; QYEG_GameManager keeps only the last one it is given.
 */
package com.qy.tools.manager;

/**
 * What the SDK reports to the game: success with a message, failure with a code, or a cancel.
 */
public interface QY_Callback {

	void onSuccess(String msg);

	void onFailed(int code, String msg);

	void onCancel();
}
