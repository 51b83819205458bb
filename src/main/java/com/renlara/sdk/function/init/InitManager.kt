/*
 * Runs SDK start-up as a singleton. initSDK shows the privacy screen on the UI thread and, once
 * the user agrees, sends InitRequest; a refusal tracks cancel events and finishes the app.
 * startInit passes the activity to StartInitCallBack. setInitState stores the returned InitBean,
 * copies its public flags into BaseCache and reports success, while retryInitTask restarts the
 * request up to ten times before it reports failure. The fields initBean, initState and retryCount
 * are shared across all of these calls. active sends a device activation request only while the
 * stored "flag" preference is false.
 */
package com.renlara.sdk.function.init

import android.app.Activity
import android.content.Intent

import com.renlara.logcat.LogUtil
import com.renlara.sdk.analysis.Road7ProcessEventHelper
import com.renlara.sdk.common.cache.BaseCache
import com.renlara.sdk.common.cache.SharePreferencesCache
import com.renlara.sdk.data.config.Constants
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.init.bean.InitBean
import com.renlara.sdk.function.init.request.ActiveRequest
import com.renlara.sdk.function.init.request.InitRequest
import com.renlara.sdk.function.submit.SubmitManager
import com.renlara.sdk.interfaces.IPrivacyCallBack
import com.renlara.sdk.manager.StartForResultManager
import com.renlara.sdk.ui.DialogType
import com.renlara.sdk.ui.activity.PrivacyPolicyActivity
import com.renlara.sdk.ui.activity.SDKActivity
import com.renlara.sdk.utils.Util

/**
 * 初始化流程
 */
object InitManager {

    /**
     * Stays null until setInitState runs, and it is assigned before any flag is cached.
     */
    var initBean: InitBean? = null
    /**
     * Set to true in setInitState and also cached under "is_init"; no code here ever sets it back
     * to false.
     */
    var initState = false
    /**
     * Counts restarts across calls. It goes back to 0 only when the limit is reached, and
     * setInitState does not touch it.
     */
    private var retryCount = 0

    fun initSDK(activity: Activity, iPrivacyCallBack: IPrivacyCallBack) {
        LogUtil.d("开始初始化")
        Road7ProcessEventHelper.trackProcessEvent(12000)
        // 先跳到隐私协议页面，同意后，再向服务器请求 SDK 基础信息
        activity.runOnUiThread {
            Road7ProcessEventHelper.trackProcessEvent(12100)
            StartForResultManager.get().from(activity)
                .to(PrivacyPolicyActivity::class.java)
                .startForResult(object : StartForResultManager.CallbackAdapter() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        super.onActivityResult(resultCode, data)
                        // Agreement needs both RESULT_OK and a true "result" extra. A missing
                        // intent or a missing extra defaults to false and is treated as a refusal.
                        val isAgreed = data?.getBooleanExtra("result", false) ?: false
                        if (resultCode == Activity.RESULT_OK && isAgreed) {
                            Road7ProcessEventHelper.trackProcessEvent(12900)
                            // 用户同意隐私协议
                            iPrivacyCallBack.onPrivacyAgreed()
                            startInit(activity)
                        } else {
                            // On refusal, the same cancel map is tracked under two event codes and
                            // the app is finished, so no init request is ever sent.
                            Road7ProcessEventHelper.trackProcessEvent(
                                12900,
                                Constants.getCancelExtraMap()
                            )
                            Road7ProcessEventHelper.trackProcessEvent(
                                13000,
                                Constants.getCancelExtraMap()
                            )
                            Util.finishApp()
                        }
                    }
                })
        }
    }

    private fun startInit(activity: Activity) {
        // Each call builds a new InitRequest, and retryInitTask reuses this method, so a retry
        // repeats the whole request with the same activity.
        InitRequest().enqueue(StartInitCallBack(activity))
    }

    /**
     * 激活设备
     */
    internal fun active() {
        // A stored true value skips activation entirely. The default is false, so when the key is
        // missing ActiveRequest is always sent.
        val isActivated = SharePreferencesCache.getBoolean("flag", false)
        if (isActivated) {
            return
        }
        LogUtil.d("激活设备")
        ActiveRequest().enqueue(ActiveCallBack())
    }

    /**
     * 初始化成功处理
     * @param initBean 初始化信息
     */
    internal fun setInitState(activity: Activity, initBean: InitBean) {
        // Any exception while caching, opening the notice or calling back is reported as initFail
        // with code 6. This happens even though initBean and initState were already set.
        try {
            this.initBean = initBean
            initState = true
            val publics = initBean.publics
            publics?.let {
                // Server flags arrive as strings. The first group becomes true when the value is
                // "1", while the later display flags become true when it is "0". For example, a
                // visitorDisplayFlag of "0" stores is_visitor_display_flag as true.
                BaseCache.getInstance()
                    .put("oneClickLoginFlag", "1" == it.oneClickLoginFlag)
                BaseCache.getInstance()
                    .put("is_self_register_display_flag", "1" == it.selfRegisterDisplayFlag)
                BaseCache.getInstance()
                    .put("is_certification_flag", "1" == it.certificationFlag)
                BaseCache.getInstance()
                    .put("is_certification_skip_flag", "1" == it.certificationSkipFlag)
                BaseCache.getInstance()
                    .put("is_rest_bind_contact_flag", "1" == it.restBindContactFlag)
                BaseCache.getInstance()
                    .put("is_app_list_report_flag", "1" == it.appListReportFlag)
                BaseCache.getInstance()
                    .put("is_silence_login_flag", "1" == it.silenceLoginFlag)
                BaseCache.getInstance()
                    .put("is_visitor_display_flag", "0" == it.visitorDisplayFlag)
                BaseCache.getInstance()
                    .put("is_custom_account_flag", "0" == it.selfLoginDisplayFlag)
                BaseCache.getInstance()
                    .put("is_forget_password_flag", "0" == it.selfFindPasswordDisplayFlag)
                BaseCache.getInstance()
                    .put("is_change_password_flag", "0" == it.selfChangePasswordDisplayFlag)
                BaseCache.getInstance()
                    .put("is_safe_setting_flag", "0" == it.selfSafeSettingDisplayFlag)
                BaseCache.getInstance()
                    .put("is_charge_history_flag", "0" == it.selfChargeHistoryDisplayFlag)
                // These three values are stored exactly as received, with no conversion.
                BaseCache.getInstance()
                    .put("getQuestionRemind", it.getQuestionRemind)
                BaseCache.getInstance()
                    .put("appListReportStartTime", it.appListReportStartTime)
                BaseCache.getInstance()
                    .put("appListReportEndTime", it.appListReportEndTime)
                BaseCache.getInstance().put("cs_url", it.cs_url)
                // 公告 1
                if (it.noticeFlag == 1) {
                    SDKActivity.jump(
                        activity, DialogType(DialogType.UIType.WEB)
                    )
                }
            }
            // Written even when publics is null, so a null publics skips only the flag caching and
            // the notice.
            BaseCache.getInstance().put("is_init", initState)
            CallBackHelper.initSuccess()
            // 上报游戏的应用列表
            Thread {
                SubmitManager.submitAppInfo("")
            }.start()
        } catch (e: Exception) {
            LogUtil.e("初始化失败---code:6,message:" + e.message)
            CallBackHelper.initFail(6, e.toString())
        }
    }

    /**
     * 有可能出现初始化失败的地方，如果出现重试一定次数
     */
    internal fun retryInitTask(activity: Activity, code: Int, message: String) {
        // The check comes before the increment, so failures 1 through 10 each restart the request
        // and the eleventh reports initFail with code 2. The original code and message are wrapped
        // in the text, for example "code:500,message:timeout".
        if (retryCount < 10) {
            // 重试
            retryCount++
            // 重新 init
            startInit(activity)
        } else {
            // 超过最大重试上次，初始化失败
            retryCount = 0
            LogUtil.e("初始化失败---code:$code,message:$message")
            CallBackHelper.initFail(2, "code:$code,message:$message")
        }
    }
}
