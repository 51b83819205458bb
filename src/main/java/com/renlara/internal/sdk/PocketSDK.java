/*
 * Acts as the single entry object the game calls for init, login, payment, user screens, game
 * events and Android lifecycle hooks. Nearly every method returns silently when the activity is
 * null. Otherwise it hands the call to a helper singleton (InitHelper, LoginHelper, PayHelper,
 * UserHelper or LifeCycleHelper), which does the actual work. loginSuccess is the only method with
 * logic of its own: it runs a finished login through AntiAddictManager before the game is told.
 * Several LifeCycleInterface hooks are left empty and do nothing.
 */
package com.renlara.internal.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.internal.helper.InitHelper;
import com.renlara.internal.helper.LifeCycleHelper;
import com.renlara.internal.helper.LoginHelper;
import com.renlara.internal.helper.PayHelper;
import com.renlara.internal.helper.UserHelper;
import com.renlara.internal.interfaces.AntiAddictLoginCallBack;
import com.renlara.internal.interfaces.BackCallBack;
import com.renlara.internal.interfaces.LifeCycleInterface;
import com.renlara.internal.manager.AntiAddictManager;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.function.account.AccountManager;

/**
 * @Description: sdk实体
 */
public class PocketSDK implements LifeCycleInterface {


    private static PocketSDK instance;


    /**
     * Creates the shared instance on the first call, and later calls return it.
     */
    public static PocketSDK getInstance() {
        if (instance == null) {
            instance = new PocketSDK();
        }
        return instance;
    }

    private PocketSDK() {

    }


    /**
     * With a null activity, init never starts, so this path sends no success or failure callback.
     */
    public void initSDK(final Activity activity, SDKConfigData data) {
        if (activity == null) {
            return;
        }
        InitHelper.getInstance().initSDK(activity, data);
    }

    /**
     * The channel value is passed to LoginHelper unchanged.
     */
    public void showLogin(Activity mActivity, int channel) {
        if (mActivity == null) {
            return;
        }
        LoginHelper.getInstance().showLogin(mActivity, channel);
    }

    public void autoLogin(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        LoginHelper.getInstance().autoLogin(mActivity);
    }

    public void switchAccount(Activity mActivity, int channel) {
        if (mActivity == null) {
            return;
        }
        LoginHelper.getInstance().switchAccount(mActivity, channel);
    }

    public void logout(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        LoginHelper.getInstance().logout(mActivity);
    }

    /**
     * Acts as a gate between login and the game. On allowLogin, the same LoginResult is forwarded.
     * On forbidLogin, the stored login info is cleared first and then the reason and message are
     * reported, so a rejected login leaves no saved login behind.
     */
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        AntiAddictManager.getInstance().checkLoginDuration(loginResult, new AntiAddictLoginCallBack() {
            @Override
            public void allowLogin() {
                loginExCallback.loginExSuccess(loginResult);
            }

            @Override
            public void forbidLogin(int reason, String message) {
                LogUtil.e("登录拦截---code:" + reason + ", message:" + message);
                AccountManager.clearLoginInfo();
                loginExCallback.loginExFail(reason, message);
            }
        });
    }

    /**
     * The activity and params go to PayHelper exactly as given, with no check at this level.
     */
    public void pay(Activity mActivity, PayParams params) {

        PayHelper.getInstance().pay(mActivity, params);
    }

    /**
     * json_msg is passed to UserHelper unchanged.
     */
    public void openEvaluationSystem(Activity mActivity, String json_msg) {
        if (mActivity == null) {
            return;
        }
        UserHelper.getInstance().openEvaluationSystem(mActivity, json_msg);
    }

    public void openPersonalCenter(Activity mActivity, String json_msg) {
        if (mActivity == null) {
            return;
        }
        UserHelper.getInstance().openPersonalCenter(mActivity, json_msg);
    }

    /**
     * Both the activity and the param must be non-null; if either is null, the call is ignored.
     */
    public void openCustomerService(Activity activity, CustomerServiceParam customerServiceParam) {
        if (activity == null || customerServiceParam == null) {
            return;
        }
        UserHelper.getInstance().openCustomerService(activity, customerServiceParam);
    }

    /**
     * The only method that answers a null activity: instead of returning silently, it reports code
     * 0 and "open fail" through SDKHelper, so the caller still gets a result.
     */
    public void openVerify(Activity mActivity, String message) {
        if (mActivity == null) {
            SDKHelper.openVerifyCallback(0, "open fail");
        } else {
            UserHelper.getInstance().openVerify(mActivity, message);
        }
    }

    /**
     * The event params and exInfo are passed to UserHelper unchanged.
     */
    public void gameEvent(Activity mActivity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        if (mActivity == null) {
            return;
        }
        UserHelper.getInstance().gameEvent(mActivity, submitExtraDataParams, exInfo);
    }

    /**
     * There is no null check here; LifeCycleHelper decides how to exit and reports through cbk.
     */
    public void backPressed(Activity mActivity, BackCallBack cbk) {
        LifeCycleHelper.getInstance().exit(mActivity, cbk);
    }

    /**
     * This and the activity hooks below skip a null activity and otherwise forward the same
     * arguments to LifeCycleHelper.
     */
    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onCreate(activity, bundle);
    }

    @Override
    public void onPause(Activity activity) {
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onResume(activity);
    }

    /**
     * There is no activity argument, so the intent is forwarded without any check.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LifeCycleHelper.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop(Activity activity) {
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (activity == null) {
            return;
        }
        LifeCycleHelper.getInstance().onDestroy(activity);
    }

    /**
     * Left empty, so activity results are not passed on to any helper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Left empty; application init does nothing at this level.
     */
    @Override
    public void applicationInit(Application application) {

    }

    /**
     * Writes a debug log line and then forwards the application to LifeCycleHelper.
     */
    @Override
    public void applicationOnCreate(Application application) {
        Log.d("--->", "applicationOnCreate-");
        LifeCycleHelper.getInstance().applicationOnCreate(application);
    }

    @Override
    public void activityAttachBaseContext(Context newBase) {
        LifeCycleHelper.getInstance().activityAttachBaseContext(newBase);
    }

    /**
     * Forwarded without a null check, as with activityAttachBaseContext.
     */
    @Override
    public void applicationAttachBaseContext(Context base) {
        LifeCycleHelper.getInstance().applicationAttachBaseContext(base);
    }

    /**
     * Configuration changes are not forwarded, for either the application or the activity.
     */
    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {

    }
}
