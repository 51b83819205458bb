/*
 * Singleton that checks each login result and remembers the last allowed one. initAntiSdk only
 * stores the activity and config. checkLoginDuration forbids a minor with no time left and clears
 * the stored result; otherwise it stores the result and allows the login. doSwitch forgets the
 * stored result.
 */
package com.renlara.internal.manager;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.renlara.internal.interfaces.AntiAddictLoginCallBack;

/**
 * @Description: 防沉迷：已实名的未成年人今天没有游戏时间时禁止登录
 */
public class AntiAddictManager {
    public static final int REASON_NO_TIME = 1;
    private static final AntiAddictManager instance = new AntiAddictManager();

    private Activity activity;
    private SDKConfigData configData;
    private LoginResult current;

    public static AntiAddictManager getInstance() {
        return instance;
    }

    public void initAntiSdk(Activity activity, SDKConfigData configData) {
        this.activity = activity;
        this.configData = configData;
    }

    public void checkLoginDuration(LoginResult result, AntiAddictLoginCallBack callBack) {
        // Only adult 0 with timeLeft at or below zero is forbidden. Adult 0 with 30 left is
        // allowed, and any other adult value is allowed whatever the time.
        if (result.getAdult() == 0 && result.getTimeLeft() <= 0) {
            current = null;
            callBack.forbidLogin(REASON_NO_TIME, "未成年人今日游戏时间已用完");
        } else {
            current = result;
            callBack.allowLogin();
        }
    }

    public void doSwitch() {
        current = null;
    }
}
