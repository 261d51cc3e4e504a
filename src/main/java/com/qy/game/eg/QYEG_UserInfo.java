/*
 * Plain holder for the login's id, name and token; QYEG_GameManager.loginCallback copies all three
 * into QY_UserInfoVo, so a field left unset arrives there as null.
 */
package com.qy.game.eg;

/**
 * The test channel's user, as its login screen makes it.
 */
public class QYEG_UserInfo {

    private String userId;
    private String userName;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
