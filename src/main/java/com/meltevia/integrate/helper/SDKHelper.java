/*
 * Static entry points the channel calls to report results back to the game. Init, login and pay
 * results go to GameCallBackHelper, with init, login and pay failures also carrying a code and msg
 * map. Other results read the game's callback from the shared SDKListenerManager and are skipped
 * or logged when none is set. Login success first passes through the channel user adapter's own
 * check before the game hears of it.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;

import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.ErrorCallBack;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.callback.ResultCallBack;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.logcat.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * @Description: 渠道把结果交给游戏
 */
public class SDKHelper {

    private static SDKListenerManager listeners() {
        return SDKMeltevia.getInstance().getListenerManager();
    }

    /**
     * Builds a fresh map, for example 3 and "timeout" give code=3, msg="timeout".
     */
    private static Map<String, Object> errorMap(int code, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }

    public static void onPrivacyAgreed() {
        // Records process event 12900 with a null map.
        AbsProcessEventHelper.trackProcessEvent(12900, null);
    }

    public static void initSuccess() {
        GameCallBackHelper.initSuccess();
    }

    public static void initFail(int code, String msg) {
        GameCallBackHelper.initFail(code, msg, errorMap(code, msg));
    }

    /**
     * 渠道登录成功，先经过渠道的登录检查（防沉迷）再告诉游戏
     */
    public static void loginSuccess(LoginResult result) {
        // The game only hears of success if the adapter calls loginExSuccess, and it then gets the
        // LoginResult the adapter passes, which may differ from the one given here.
        SDKMeltevia.getInstance().getUserAdapter().loginSuccess(result, new LoginExCallback() {
            @Override
            public void loginExSuccess(LoginResult loginResult) {
                GameCallBackHelper.loginSuccess(loginResult);
            }

            @Override
            public void loginExFail(int reason, String message) {
                // A rejected check reaches the game as an ordinary login failure, with the
                // adapter's reason used as the code.
                loginFail(reason, message);
            }
        });
    }

    public static void loginFail(int code, String msg) {
        // The type passed is always 0.
        GameCallBackHelper.loginFail(0, code, msg, errorMap(code, msg));
    }

    public static void doSwitch(boolean showLogin) {
        Consumer<Boolean> listener = listeners().getSwitchListener();
        // With no listener set through MelteviaSDK.switchListener, the switch is dropped without
        // any log.
        if (listener != null) {
            listener.accept(showLogin);
        }
    }

    public static void paySuccess() {
        // Reports the order PayHelper stored at the latest pay, or null if pay was never called.
        GameCallBackHelper.paySuccess(PayHelper.getInstance().getPayParams());
    }

    public static void payFail(int code, String msg) {
        GameCallBackHelper.payFail(code, msg, errorMap(code, msg));
    }

    public static void payCancel() {
        GameCallBackHelper.payCancel();
    }

    public static void registerPushFail(int code, String msg) {
        result(listeners().getPushCallBack(), code, msg);
    }

    public static void openVerifyCallback(int code, String msg) {
        result(listeners().getVerifyCallBack(), code, msg);
    }

    public static void personalCenterFail(int code, String msg) {
        result(listeners().getPersonalCenterCallBack(), code, msg);
    }

    public static void customerServiceFail(int code, String msg) {
        ErrorCallBack callBack = listeners().getCustomerServiceCallBack();
        // Unlike the ResultCallBack cases, a missing callback here is not logged.
        if (callBack != null) {
            callBack.onError(0, code, msg);
        }
    }

    /**
     * Shared by the push, verify and personal-center results; a missing callback becomes an error
     * log line such as "code:5, msg:fail".
     */
    private static void result(ResultCallBack callBack, int code, String msg) {
        if (callBack != null) {
            callBack.result(code, msg);
        } else {
            LogUtil.e("code:" + code + ", msg:" + msg);
        }
    }

    /**
     * 退出游戏
     */
    public static void gameExit() {
        // Uses the activity the lifecycle adapter stored in onCreate; finishAffinity closes it and
        // the activities below it in the task that share its affinity, and nothing happens before
        // onCreate has run.
        Activity activity = SDKMeltevia.getInstance().getActivityListener().getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
