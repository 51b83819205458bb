/*
 * Abstract channel account and UI operations, built from config key userAdapter. MelteviaSDK
 * forwards ten of these after storing the game's callback, and SDKHelper calls loginSuccess; the
 * channel reports results back through SDKHelper.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;

/**
 * @Description: 渠道用户功能，实现类在配置文件 userAdapter 里
 */
public abstract class PocketUserAdapter {
    /**
     * Receives the config read from assets; called by MelteviaSDK.initSDK after the init callback
     * is stored.
     */
    public abstract void init(Activity activity, SDKConfigData sdkConfigData);

    public abstract void exit(Activity activity);

    public abstract void autoLogin(Activity activity);

    /**
     * action passes through unchanged from MelteviaSDK.showLogin, and switchAccount does the same.
     */
    public abstract void showLogin(Activity activity, int action);

    public abstract void switchAccount(Activity activity, int action);

    public abstract void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams);

    public abstract void setFloatVisible(Activity activity, boolean floatVisible);

    public abstract void bindAccount(Activity activity, int action);

    public abstract void updateAccSuccess();

    public abstract void openPersonalCenter(Activity activity, String personalCenterInfo);

    public abstract void openAchievementSystem(Activity activity, AchievementParams achievementParams);

    public abstract void openCustomerService(Activity activity, CustomerServiceParam customerServiceParam);

    public abstract void openEvaluationSystem(Activity activity, String msg);

    public abstract void unBindAccount(Activity activity, int unBindType);

    /**
     * MelteviaSDK.gameEvent passes its exInfo argument here as geTag.
     */
    public abstract void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String geTag);

    /**
     * MelteviaSDK.openVerify passes its msg argument here.
     */
    public abstract void openVerify(Activity activity, String inputCallBack);

    public abstract void logout(Activity activity);

    /**
     * Called by SDKHelper.loginSuccess with the channel's login result; the implementation answers
     * through loginExCallback, whose success goes to the game and whose failure becomes
     * SDKHelper.loginFail.
     */
    public abstract void loginSuccess(LoginResult result, LoginExCallback loginExCallback);
}
