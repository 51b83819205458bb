/*
 * Shape of the init response. publics and every string field inside it are nullable, so a missing
 * value arrives as null rather than "0". noticeFlag is the only non-null field and is an Int
 * rather than a string.
 */
package com.renlara.sdk.function.init.bean

/**
 * 初始化信息，publics 为服务器下发的开关（"1"/"0"）和地址
 */
class InitBean(val publics: Publics?) {
    class Publics(
        val oneClickLoginFlag: String?,
        val selfRegisterDisplayFlag: String?,
        val certificationFlag: String?,
        val certificationSkipFlag: String?,
        val restBindContactFlag: String?,
        val appListReportFlag: String?,
        val silenceLoginFlag: String?,
        val visitorDisplayFlag: String?,
        val selfLoginDisplayFlag: String?,
        val selfFindPasswordDisplayFlag: String?,
        val selfChangePasswordDisplayFlag: String?,
        val selfSafeSettingDisplayFlag: String?,
        val selfChargeHistoryDisplayFlag: String?,
        val getQuestionRemind: String?,
        val appListReportStartTime: String?,
        val appListReportEndTime: String?,
        val cs_url: String?,
        val noticeFlag: Int
    )
}
