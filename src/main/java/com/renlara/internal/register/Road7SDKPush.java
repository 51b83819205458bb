/*
 * Registers the device for push in two steps: first with the push library through XGPushManager,
 * then the returned token is sent to the server with RegisterTokenRequest. initPushConfig is meant
 * to run before registerToSDK, as PushHelper does, so that debug mode and the vendor channels are
 * set before registering. The caller's IPushCallback reports success only after both steps pass.
 * If either step fails, it receives that step's error code and message instead.
 */
package com.renlara.internal.register;

import android.content.Context;

import com.renlara.internal.bean.PushRegisterBean;
import com.renlara.internal.interfaces.IPushCallback;
import com.renlara.internal.request.RegisterTokenRequest;
import com.renlara.logcat.LogUtil;
import com.renlara.network.RequestCallBack;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * @Description: 推送信息
 */
public class Road7SDKPush {

    private static Road7SDKPush instance;

    private Road7SDKPush() {

    }

    /**
     * Creates the shared instance on the first call, and later calls return it.
     */
    public static Road7SDKPush getInstance() {
        if (instance == null) {
            instance = new Road7SDKPush();
        }
        return instance;
    }

    /**
     * 预先初始化tpns的推送相关
     *
     * @param context
     */
    public void initPushConfig(final Context context, boolean isDebug) {
        //开启debug
        XGPushConfig.enableDebug(context, isDebug);
        // Turns on the other vendor channels, then sets an app id and key for each of the three
        // channels configured below.
        XGPushConfig.enableOtherPush(context, true);
        //替换前，请务必理解混推配置
        XGPushConfig.setMiPushAppId(context, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(context, "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.setMzPushAppId(context, "YOUR_MZPUSH_APP_ID");
        XGPushConfig.setMzPushAppKey(context, "YOUR_MZPUSH_APP_KEY");
        XGPushConfig.setOppoPushAppId(context,
                "YOUR_OPPOPUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(context,
                "YOUR_OPPOPUSH_APP_KEY");
    }

    public void registerToSDK(Context context, PushRegisterBean registerParam, IPushCallback callBack) {

        // Registration is asynchronous, so the result arrives later through this callback rather
        // than as a return value.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtil.d("TPush", "tpns注册成功，设备token为：" + data);
                // The library's token object is converted to a string and passed on, together with
                // the same parameters and callback.
                registerRequest(data.toString(), registerParam, callBack);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.d("TPush", "tpns注册失败，错误码：" + errCode + ",错误信息：" + msg);
                // On this path the server request never runs, and the push library's error code
                // goes straight to the caller.
                callBack.onRegisterFail(errCode, msg);
            }
        });
    }

    /**
     * Builds the server request from the token and the registration params, then queues it.
     */
    private void registerRequest(String pushToken, PushRegisterBean registerParam, IPushCallback callBack) {
        RegisterTokenRequest registerTokenRequest = new RegisterTokenRequest(pushToken, registerParam);
        registerTokenRequest.enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("TPush", "Road7注册成功");
                // The caller receives the server's response string here, not the push token.
                callBack.onRegisterSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.d("TPush", "Road7注册失败，错误码：" + code + ",错误信息：" + message);
                // The network code and message are passed on unchanged.
                callBack.onRegisterFail(code, message);
            }
        });
    }


}
