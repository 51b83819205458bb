/*
 * Singleton that receives the host's application and activity lifecycle calls. On application
 * creation it configures Road7Platform from the SDK config data. Created and resumed activities
 * become the platform's current activity, and a destroyed activity is cleared only if it is still
 * the current one. exit shows a quit confirmation once the SDK is initialised. The other lifecycle
 * hooks do nothing.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.SDKConfigData;
import com.renlara.internal.interfaces.BackCallBack;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.utils.Util;

/**
 * @Description: 生命周期：应用启动时配置平台，记下当前界面，返回键退出确认
 */
public class LifeCycleHelper {
    private static final LifeCycleHelper instance = new LifeCycleHelper();

    public static LifeCycleHelper getInstance() {
        return instance;
    }

    public void applicationOnCreate(Application application) {
        SDKConfigData data = MelteviaSDK.getData(application);
        // Only the string 1 turns debug on; a missing value turns it off.
        Road7Platform.getInstance().init(application, data.getValue("serverUrl"), data.getValue("appId"),
                "1".equals(data.getValue("isDebug")));
    }

    public void applicationAttachBaseContext(Context base) {
    }

    public void activityAttachBaseContext(Context base) {
    }

    public void onCreate(Activity activity, Bundle bundle) {
        Road7Platform.getInstance().setActivity(activity);
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
        // Set again on resume so that, after another activity returns to this one, the platform
        // points at the activity now in front.
        Road7Platform.getInstance().setActivity(activity);
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // The identity check stops a late onDestroy of an older activity from clearing a newer
        // activity that create or resume has already set.
        if (Road7Platform.getInstance().getActivity() == activity) {
            Road7Platform.getInstance().setActivity(null);
        }
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * 初始化后弹出退出确认，确定回调 1；未初始化回调 0，走默认返回
     */
    public void exit(Activity activity, BackCallBack callBack) {
        if (!Util.checkInit()) {
            callBack.onResult(0);
            return;
        }
        // Cancel passes a null listener, so the dialog only closes and the callback is not called
        // at all.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callBack.onResult(1))
                .setNegativeButton("取消", null)
                .show();
    }
}
