/*
 * Listener with two no-argument callbacks, onClick and ShowEnd.
 */
package com.qy.tools.message;

public interface QY_OnActionClickListener {
    public void onClick();

    public void ShowEnd();
}
