/*
 * Singleton analytics hooks that only write debug log lines, so they print nothing once LogUtil's
 * debug flag is off.
 */
package com.renlara.internal.plugins;

import com.renlara.logcat.LogUtil;

/**
 * @Description: 数据统计，事件写入日志
 */
public class AnalysisPlugin {
    private static final AnalysisPlugin instance = new AnalysisPlugin();

    public static AnalysisPlugin getInstance() {
        return instance;
    }

    public void init() {
        LogUtil.d("analysis init");
    }

    public void onEventRegister(String account) {
        // The account is written into the log text as is.
        LogUtil.d("analysis register " + account);
    }

    public void onEventUpdateAccount() {
        LogUtil.d("analysis update account");
    }
}
