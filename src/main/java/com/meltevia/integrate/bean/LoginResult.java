/*
 * Immutable login outcome passed from the channel through SDKHelper and the user adapter's check
 * to the game; MelteviaState can hold one.
 */
package com.meltevia.integrate.bean;

/**
 * @Description: 登录结果
 */
public class LoginResult {
    private final String userId;
    private final String token;
    /** -1 未实名，0 未成年，1 成年 */
    private final int adult;
    /** 未成年人今天剩余的游戏时间（秒） */
    private final int timeLeft;

    /**
     * All four values are stored as given, with no range check on adult or timeLeft.
     */
    public LoginResult(String userId, String token, int adult, int timeLeft) {
        this.userId = userId;
        this.token = token;
        this.adult = adult;
        this.timeLeft = timeLeft;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getAdult() {
        return adult;
    }

    public int getTimeLeft() {
        return timeLeft;
    }
}
