/*
 * Immutable holder for a push registration's open id and debug flag. The flag is read from config
 * once, at construction.
 */
package com.renlara.internal.bean;

import com.meltevia.integrate.bean.SDKConfigData;

/**
 * @Description: 推送注册参数
 */
public class PushRegisterBean {
    private final String openId;
    private final boolean isDebug;

    public PushRegisterBean(String openId, SDKConfigData sdkConfigData) {
        this.openId = openId;
        // Debug is true only when the config value is exactly the string 1. A missing value or any
        // other text gives false.
        this.isDebug = "1".equals(sdkConfigData.getValue("isDebug"));
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isDebug() {
        return isDebug;
    }
}
