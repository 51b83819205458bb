/*
 * Builds the "active" request with the persistent device id from Util.getDeviceId, which creates
 * and stores an id on first use.
 */
package com.renlara.sdk.function.init.request;

import com.renlara.network.BaseRequest;
import com.renlara.sdk.utils.Util;

/**
 * @Description: 激活设备
 */
public class ActiveRequest extends BaseRequest<Object> {
    public ActiveRequest() {
        super("active", Object.class);
        put("deviceId", Util.getDeviceId());
    }
}
