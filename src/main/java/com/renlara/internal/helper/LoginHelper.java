/*
 * Singleton login flow built on Road7Platform and AccountManager. Every success goes through one
 * LoginCallBack, whether it comes from the login screen or from a token login. That callback
 * converts the platform UserInfo into the SDK's LoginResult and reports it through SDKHelper. Auto
 * login tries a saved token first and falls back to the login screen. Switching account and logout
 * both clear the saved login first.
 */
package com.renlara.internal.helper;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.network.BaseRequest;
import com.renlara.network.RequestCallBack;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.interfaces.LoginCallBack;

/**
 * @Description: 登录
 */
public class LoginHelper {
    private static final LoginHelper instance = new LoginHelper();

    /**
     * Built once and passed to Road7Platform on every showLogin, so the platform always receives
     * this same instance.
     */
    private final LoginCallBack loginCallBack = info -> SDKHelper.loginSuccess(
            new LoginResult(info.getUserId(), info.getToken(), info.getAdult(), info.getTimeLeft()));

    public static LoginHelper getInstance() {
        return instance;
    }

    public void showLogin(Activity activity, int channel) {
        Road7Platform.getInstance().showLogin(activity, loginCallBack);
    }

    /**
     * 用保存的 token 登录；没有或失效时打开登录界面
     */
    public void autoLogin(Activity activity) {
        String token = AccountManager.getLoginToken();
        if (token == null) {
            showLogin(activity, 0);
            return;
        }
        // The token login runs on a background thread. BaseRequest delivers both results on the
        // main thread, so the fallback showLogin in onFailure runs there too.
        new BaseRequest<UserInfo>("tokenLogin", UserInfo.class).put("token", token)
                .enqueue(new RequestCallBack<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        // The new info is saved before success is reported.
                        AccountManager.saveLoginInfo(info);
                        loginCallBack.loginSuccess(info);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showLogin(activity, 0);
                    }
                });
    }

    public void switchAccount(Activity activity, int channel) {
        AccountManager.clearLoginInfo();
        showLogin(activity, channel);
    }

    public void logout(Activity activity) {
        AccountManager.clearLoginInfo();
        PushHelper.getInstance().unregisterPush(activity);
    }
}
