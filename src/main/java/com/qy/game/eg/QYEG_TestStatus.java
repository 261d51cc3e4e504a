/*
 * Static fields that QYEG_GameManager.setTestStatus writes and that last for the whole process;
 * each starts at 0.
 */
package com.qy.game.eg;

/**
 * The role-report results that the float panel shows: 2 passed, 1 failed, anything else not run.
 */
public class QYEG_TestStatus {

    public static int upRoleInfo_CREATE = 0;
    public static int upRoleInfo_ENTER_SERVER = 0;
    public static int upRoleInfo_LEVEL_UP = 0;
}
