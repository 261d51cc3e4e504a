/*
 * Callback pair for a check: a typed result on success, otherwise a message and exception.
 */
package com.qy.tools.start;

public interface QY_CheckAfter<T> {
	
    void afterSuccess(T objResult);
    
    void afterFailed(String msg, Exception e);
}
