/*
 * Read-only lookup over the key/value map parsed from meltevia_config.json.
 */
package com.meltevia.integrate.bean;

import java.util.Map;

/**
 * @Description: assets 配置文件里的设置
 */
public class SDKConfigData {
    private final Map<String, String> values;

    public SDKConfigData(Map<String, String> values) {
        this.values = values;
    }

    public String getValue(String key) {
        // Returns null for a key that is not in the file.
        return values.get(key);
    }
}
