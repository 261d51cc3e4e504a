/*
 * Every field is static, so the getters return the same process-wide values on any instance;
 * QYEG_GameManager writes the channel fields on login and clears them to empty on logout.
 */
package com.qy.tools.utils;

/**
 * The logged-in user: the SDK's user and the channel's user, shared by every request.
 */
public class QY_UserInfoVo {

	public static String userId = "";
	public static String token = "";
	public static String channelAdid = "";
	public static int channelUserType = 0;
	public static String appInstallTime = "";

	public static String channelUserId = "";
	public static String channelUserName = "";
	public static String channelToken = "";

	public String getUserId() {
		return userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public String getChannelToken() {
		return channelToken;
	}
}
