/*
 * Logs process events as debug lines. A null extra map adds nothing; otherwise the map's text is
 * appended, so event 3 with {a=1} logs road7 process event 3 {a=1}.
 */
package com.renlara.sdk.analysis;

import com.renlara.logcat.LogUtil;

import java.util.Map;

/**
 * @Description: SDK 流程打点，写入日志
 */
public class Road7ProcessEventHelper {
    public static void trackProcessEvent(int event) {
        trackProcessEvent(event, null);
    }

    public static void trackProcessEvent(int event, Map<String, Object> extraMap) {
        LogUtil.d("road7 process event " + event + (extraMap == null ? "" : " " + extraMap));
    }
}
