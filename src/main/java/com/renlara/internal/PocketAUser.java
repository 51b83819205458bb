/*
 * Adapts the integration layer's user interface to PocketSDK. Each supported user action, from
 * init and login through account switching and service pages to logout, is handed unchanged to the
 * shared PocketSDK instance. The remaining overrides have empty bodies, so those calls end here
 * without effect. This class keeps no state of its own; all ordering and state live in PocketSDK.
 */
package com.renlara.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.LoginExCallback;
import com.renlara.internal.sdk.PocketSDK;

public class PocketAUser extends PocketUserAdapter {
    @Override
    public void init(Activity activity, SDKConfigData sdkConfigData) {
        // The config data goes to PocketSDK as given; no fields are read or checked here.
        PocketSDK.getInstance().initSDK(activity, sdkConfigData);
    }

    /**
     * Empty: an exit request through this adapter does nothing here.
     */
    @Override
    public void exit(Activity activity) {
    }

    @Override
    public void autoLogin(Activity activity) {
        PocketSDK.getInstance().autoLogin(activity);
    }

    @Override
    public void showLogin(Activity activity, int action) {
        PocketSDK.getInstance().showLogin(activity, action);
    }

    @Override
    public void switchAccount(Activity activity, int action) {
        PocketSDK.getInstance().switchAccount(activity, action);
    }

    /**
     * Empty, unlike gameEvent below, which forwards the same params type together with a tag.
     */
    @Override
    public void submitExtraData(Activity activity, SubmitExtraDataParams submitExtraDataParams) {
    }

    @Override
    public void setFloatVisible(Activity activity, boolean floatVisible) {
    }

    @Override
    public void bindAccount(Activity activity, int action) {
    }

    @Override
    public void updateAccSuccess() {
    }

    /**
     * personalCenterInfo is passed through as raw text without parsing.
     */
    @Override
    public void openPersonalCenter(Activity activity, final String personalCenterInfo) {
        PocketSDK.getInstance().openPersonalCenter(activity, personalCenterInfo);
    }

    @Override
    public void openAchievementSystem(Activity activity, AchievementParams achievementParams) {
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam customerServiceParam) {
        PocketSDK.getInstance().openCustomerService(activity, customerServiceParam);
    }

    @Override
    public void openEvaluationSystem(Activity activity, String msg) {
        PocketSDK.getInstance().openEvaluationSystem(activity, msg);
    }

    @Override
    public void unBindAccount(Activity activity, int unBindType) {
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String geTag) {
        PocketSDK.getInstance().gameEvent(activity, submitExtraDataParams, geTag);
    }

    @Override
    public void openVerify(Activity activity, String inputCallBack) {
        PocketSDK.getInstance().openVerify(activity, inputCallBack);
    }

    @Override
    public void logout(Activity activity) {
        PocketSDK.getInstance().logout(activity);
    }

    /**
     * Hands both the login result and the extended callback to PocketSDK, so any reply to
     * loginExCallback comes from PocketSDK, not from this class.
     */
    @Override
    public void loginSuccess(LoginResult result, LoginExCallback loginExCallback) {
        PocketSDK.getInstance().loginSuccess(result, loginExCallback);
    }
}
