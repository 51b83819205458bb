/*
 * Result events are written only as debug log lines.
 */
package com.meltevia.integrate.analysis;

import com.meltevia.integrate.bean.PayParams;
import com.renlara.logcat.LogUtil;

import java.util.Map;

/**
 * @Description: 结果打点，写入日志
 */
public class LogPoints {
    public static void absInitResult(Map<String, Object> extraMap) {
        LogUtil.d("abstract_init_result " + extraMap);
    }

    public static void absPayState(String event, PayParams params, Map<String, Object> extraMap) {
        // params must not be null because getOrderId is called on it; a null map prints as "null".
        LogUtil.d(event + " " + params.getOrderId() + " " + extraMap);
    }
}
