/*
 * Process events are written only as debug log lines.
 */
package com.meltevia.integrate.analysis;

import com.renlara.logcat.LogUtil;

import java.util.Map;

/**
 * @Description: 流程打点，写入日志
 */
public class AbsProcessEventHelper {
    public static void trackProcessEvent(int event, Map<String, Object> extraMap) {
        // A null map, as SDKHelper.onPrivacyAgreed passes, prints as "null".
        LogUtil.d("process event " + event + " " + extraMap);
    }
}
