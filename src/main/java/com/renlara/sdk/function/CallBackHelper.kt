/*
 * Passes SDK outcomes on to the host. Init, account-switch, registration and guest-upgrade events
 * go to the InitCallBack held by Road7Platform, and payment outcomes go to SDKHelper. The
 * InitCallBack calls use ?., so they are dropped when no callback has been set.
 */
package com.renlara.sdk.function

import com.meltevia.integrate.helper.SDKHelper
import com.renlara.sdk.Road7Platform
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.pay.bean.PayResultBean

/**
 * 平台结果交给渠道：初始化经 InitCallBack，支付经 SDKHelper
 */
object CallBackHelper {
    fun initSuccess() {
        Road7Platform.getInstance().initCallBack?.initSuccess()
    }

    fun initFail(code: Int, message: String) {
        // The host gets code and message joined into one string. For example, code 500 with
        // message "busy" becomes "code:500,message:busy".
        Road7Platform.getInstance().initCallBack?.initFail("code:$code,message:$message")
    }

    fun doSwitch() {
        Road7Platform.getInstance().initCallBack?.doSwitch()
    }

    fun registerAccount(account: String) {
        Road7Platform.getInstance().initCallBack?.registerAccount(account)
    }

    fun upgradeCompleted(guest: UserInfo, account: UserInfo) {
        Road7Platform.getInstance().initCallBack?.upgradeCompleted(guest, account)
    }

    fun paySuccess(payResultBean: PayResultBean) {
        SDKHelper.paySuccess()
    }

    fun payFail(message: String) {
        // SDKHelper always receives the fixed code -1 here.
        SDKHelper.payFail(-1, message)
    }

    fun payCancel() {
        SDKHelper.payCancel()
    }
}
