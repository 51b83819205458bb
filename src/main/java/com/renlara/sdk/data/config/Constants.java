/*
 * Builds the one-entry extra maps for tracking events. Each call returns a new HashMap whose
 * "result" key holds "success" or "cancel", so a caller may add entries without touching another
 * call's map.
 */
package com.renlara.sdk.data.config;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 打点的扩展内容
 */
public class Constants {
    public static Map<String, Object> getSuccessExtraMap() {
        return result("success");
    }

    public static Map<String, Object> getCancelExtraMap() {
        return result("cancel");
    }

    private static Map<String, Object> result(String result) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", result);
        return map;
    }
}
