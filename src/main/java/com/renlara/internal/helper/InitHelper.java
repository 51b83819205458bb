/*
 * Starts the SDK through Road7Platform and connects its callbacks to the integration layer.
 * initSDK builds two callbacks and hands both to the platform. The privacy callback runs after the
 * user agrees: it reports to SDKHelper, requests device ids and starts AnalysisPlugin. The init
 * callback reports the init outcome, account switches, registrations and guest upgrades.
 * Anti-addiction setup happens inside initSuccess, so it only starts after the platform reports a
 * successful init.
 */
package com.renlara.internal.helper;

import android.app.Activity;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.internal.manager.AntiAddictManager;
import com.renlara.internal.plugins.AnalysisPlugin;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.oaid.IdsManager;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.function.pay.bean.PayResultBean;
import com.renlara.sdk.interfaces.IPrivacyCallBack;
import com.renlara.sdk.interfaces.InitCallBack;

/**
 * @Description: 初始化
 */
public class InitHelper {

    private static InitHelper instance;

    /**
     * Creates the shared instance on the first call, and later calls return that same object.
     */
    public static InitHelper getInstance() {
        if (instance == null) {
            synchronized (InitHelper.class) {
                instance = new InitHelper();
            }
        }
        return instance;
    }

    private InitHelper() {

    }

    /**
     * 初始化
     *
     * @param activity
     * @param sdkConfigData
     */
    public void initSDK(final Activity activity, SDKConfigData sdkConfigData) {

        // Each handler forwards one platform event to the integration layer; initCheckOrderSuccess
        // is left empty, so order checks at init are ignored here.
        InitCallBack initCallBack = new InitCallBack() {
            @Override
            public void initSuccess() {
                SDKHelper.initSuccess();
                // Runs after SDKHelper.initSuccess and reuses the activity and config that were
                // passed to initSDK.
                AntiAddictManager.getInstance().initAntiSdk(activity, sdkConfigData);
            }

            @Override
            public void initFail(String message) {
                // Whatever message the platform supplies, this always reports code -1 with a fixed
                // text.
                SDKHelper.initFail(-1,"unkown");
            }

            @Override
            public void initCheckOrderSuccess(PayResultBean payResultBean) {

            }

            @Override
            public void doSwitch() {
                // The anti-addiction switch runs before SDKHelper is told, and SDKHelper always
                // receives true.
                AntiAddictManager.getInstance().doSwitch();
                SDKHelper.doSwitch(true);
            }

            @Override
            public void registerAccount(String sdkAccount) {
                AnalysisPlugin.getInstance().onEventRegister(sdkAccount);
            }

            @Override
            public void upgradeCompleted(UserInfo guestUser, UserInfo accountUser) {
                AnalysisPlugin.getInstance().onEventUpdateAccount();
            }
        };

        IPrivacyCallBack privacyCallBack = () -> {
            SDKHelper.onPrivacyAgreed();
            // The oaid from this lookup is only written to the log.
            IdsManager.getInstance().getIds(activity, (exceptionCode, oaid, traceId) ->
                    LogUtil.i("oaid result :" + oaid));
            AnalysisPlugin.getInstance().init();
        };

        // Which callback fires, and when, is up to Road7Platform.
        Road7Platform.getInstance().initSDK(activity,privacyCallBack,initCallBack);
    }

}
