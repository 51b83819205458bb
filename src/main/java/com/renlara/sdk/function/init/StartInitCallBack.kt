/*
 * Handles the two startup requests. An init response is stored through InitManager.setInitState
 * before InitManager.active() is called, and an init failure goes to InitManager.retryInitTask
 * with the Activity. Activation success sets the boolean "flag" in shared preferences, and
 * activation failure is only logged.
 */
package com.renlara.sdk.function.init

import android.app.Activity

import com.renlara.network.RequestCallBack
import com.renlara.logcat.LogUtil
import com.renlara.sdk.common.cache.SharePreferencesCache
import com.renlara.sdk.function.init.bean.InitBean

/**
 * 初始化请求的结果：成功保存信息并激活设备，失败重试
 */
class StartInitCallBack(private val activity: Activity) : RequestCallBack<InitBean> {
    override fun onSuccess(data: InitBean) {
        InitManager.setInitState(activity, data)
        InitManager.active()
    }

    override fun onFailure(code: Int, message: String) {
        InitManager.retryInitTask(activity, code, message)
    }
}

/**
 * 激活成功后记下 "flag"，以后不再激活
 */
class ActiveCallBack : RequestCallBack<Any> {
    override fun onSuccess(data: Any?) {
        SharePreferencesCache.putBoolean("flag", true)
    }

    override fun onFailure(code: Int, message: String) {
        LogUtil.e("激活失败---code:$code,message:$message")
    }
}
