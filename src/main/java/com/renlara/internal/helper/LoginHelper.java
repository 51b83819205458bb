package com.renlara.internal.helper;

import android.app.Activity;

/**
 * @Description: 登录
 */
public class LoginHelper {
    private static final LoginHelper instance = new LoginHelper();

    public static LoginHelper getInstance() {
        return instance;
    }

    public void showLogin(Activity activity, int channel) {
    }

    public void autoLogin(Activity activity) {
    }

    public void switchAccount(Activity activity, int channel) {
    }

    public void logout(Activity activity) {
    }
}
