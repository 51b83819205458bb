/*
 * Read-only user record returned by the login, register and guest requests in SDKActivity. There,
 * isGuest on the previous user decides whether a registration is also reported as a guest upgrade.
 */
package com.renlara.sdk.function.account.bean;

/**
 * @Description: 登录用户
 */
public class UserInfo {
    private String userId;
    private String account;
    private String token;
    private boolean guest;
    /** -1 未实名，0 未成年，1 成年 */
    private int adult;
    /** 未成年人今天剩余的游戏时间（秒） */
    private int timeLeft;

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public boolean isGuest() {
        return guest;
    }

    public int getAdult() {
        return adult;
    }

    public int getTimeLeft() {
        return timeLeft;
    }
}
