/*
 * Registers and unregisters the device for push notifications. registerPush reads the debug flag
 * from the config and sets up the push library. It then asks Road7SDKPush to register with both
 * the push service and the server. Only failures are passed back to SDKHelper, while success is
 * only logged. unregisterPush calls XGPushManager directly.
 */
package com.renlara.internal.helper;

import android.content.Context;
import android.util.Log;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.internal.bean.PushRegisterBean;
import com.renlara.internal.interfaces.IPushCallback;
import com.renlara.internal.register.Road7SDKPush;
import com.tencent.android.tpush.XGPushManager;

/**
 * @Description: 推送相关
 */
public class PushHelper {
    private static PushHelper instance;

    /**
     * Creates the shared instance on the first call, and later calls return it.
     */
    public static PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    private PushHelper() {

    }

    /**
     * 注册推送，把token保存在服务器。
     *
     * @param activity
     * @param openId   玩家openid
     */
    public void registerPush(Context activity, String openId) {
        SDKConfigData sdkConfigData = MelteviaSDK.getData(activity);
        String isDebug = sdkConfigData.getValue("isDebug");
        // Debug mode is on only when the value is exactly "1". For example, "0" or "true" leaves
        // it off.
        boolean isDebugState = isDebug.equals("1");

        //先init配置分区第三方推送
        Road7SDKPush.getInstance().initPushConfig(activity, isDebugState);

        //封装好注册需要的传递值,注意注册回调为异步，如需注册后请求推送接口请在回调成功后再调用
        PushRegisterBean registerParam = new PushRegisterBean(openId, sdkConfigData);

        // A failure from either step reaches SDKHelper.registerPushFail with that step's code and
        // message.
        Road7SDKPush.getInstance().registerToSDK(activity, registerParam, new IPushCallback() {
            @Override
            public void onRegisterSuccess(String token) {
                Log.e("push", "recevied Message success");
            }

            @Override
            public void onRegisterFail(int code, String msg) {
                SDKHelper.registerPushFail(code, msg);
            }
        });
    }

    /**
     * 反注册推送
     *
     * @param activity
     */
    public void unregisterPush(Context activity) {
        // Only the push library is told. No server request is sent and no callback is fired.
        XGPushManager.unregisterPush(activity);
    }
}
