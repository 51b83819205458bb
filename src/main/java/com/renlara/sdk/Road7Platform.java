/*
 * Singleton holding the platform's shared state. It keeps the application context and debug flag
 * from init, the current activity set by the lifecycle helper, and the init and login callbacks
 * stored when those flows start. init also sets BaseRequest's base URL and appId common parameter,
 * so it must run before any request. showLogin opens an SDKActivity screen and pay opens a pay
 * dialog, while the stored callbacks are exposed through getters.
 */
package com.renlara.sdk;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renlara.network.BaseRequest;
import com.renlara.network.RequestCallBack;
import com.renlara.sdk.function.CallBackHelper;
import com.renlara.sdk.function.pay.bean.PayBean;
import com.renlara.sdk.function.pay.bean.PayChannelBean;
import com.renlara.sdk.ui.dialog.PayDialog;
import com.renlara.sdk.function.init.InitManager;
import com.renlara.sdk.interfaces.IPrivacyCallBack;
import com.renlara.sdk.interfaces.InitCallBack;
import com.renlara.sdk.interfaces.LoginCallBack;
import com.renlara.sdk.ui.DialogType;
import com.renlara.sdk.ui.activity.SDKActivity;

import java.util.List;

/**
 * @Description: 平台 SDK 入口
 */
public class Road7Platform {
    private static final Road7Platform instance = new Road7Platform();

    public boolean isDebug;
    private Context context;
    private Activity activity;
    private InitCallBack initCallBack;
    private LoginCallBack loginCallBack;

    public static Road7Platform getInstance() {
        return instance;
    }

    /**
     * 应用启动时设置：服务器地址、应用 id、调试开关
     */
    public void init(Context context, String serverUrl, String appId, boolean isDebug) {
        // Keeping the application context rather than the one passed in means this long-lived
        // singleton holds no activity.
        this.context = context.getApplicationContext();
        this.isDebug = isDebug;
        BaseRequest.baseUrl = serverUrl;
        // Every later request body carries appId unless the request puts its own appId.
        BaseRequest.commonParams.put("appId", appId);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 当前界面
     */
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public InitCallBack getInitCallBack() {
        return initCallBack;
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    /**
     * 打开登录界面，登录成功交给 loginCallBack
     */
    public void showLogin(Activity activity, LoginCallBack loginCallBack) {
        // Stored before the screen opens; each call replaces the previous callback, so only the
        // latest caller's callback is kept.
        this.loginCallBack = loginCallBack;
        SDKActivity.jump(activity, new DialogType(DialogType.UIType.LOGIN));
    }

    public void initSDK(Activity activity, IPrivacyCallBack privacyCallBack, InitCallBack initCallBack) {
        // Stored the same way; a later initSDK replaces it.
        this.initCallBack = initCallBack;
        InitManager.INSTANCE.initSDK(activity, privacyCallBack);
    }

    /**
     * 取商品的支付渠道，打开支付弹窗
     */
    public void pay(Activity activity, PayBean payBean) {
        // The TypeToken keeps the List<PayChannelBean> element type, so Gson builds PayChannelBean
        // items rather than maps.
        new BaseRequest<List<PayChannelBean>>("payChannels", new TypeToken<List<PayChannelBean>>() {
        }.getType()).put("productId", payBean.getProductId()).enqueue(new RequestCallBack<List<PayChannelBean>>() {
            @Override
            public void onSuccess(List<PayChannelBean> data) {
                // Runs on the main thread because BaseRequest posts callbacks there. The dialog
                // receives the order together with the channel list from the server.
                PayDialog.newInstance(activity, payBean, data).show();
            }

            @Override
            public void onFailure(int code, String message) {
                // For example, a failed connection gives code:-1,message: followed by the
                // exception text.
                CallBackHelper.INSTANCE.payFail("code:" + code + ",message:" + message);
            }
        });
    }
}
