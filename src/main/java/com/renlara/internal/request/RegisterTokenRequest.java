/*
 * Request to the pushToken path carrying the push token, open id and debug flag. The inherited
 * enqueue sends it and adds the shared common parameters.
 */
package com.renlara.internal.request;

import com.renlara.internal.bean.PushRegisterBean;
import com.renlara.network.BaseRequest;

/**
 * @Description: 把推送 token 保存到服务器
 */
public class RegisterTokenRequest extends BaseRequest<String> {
    public RegisterTokenRequest(String pushToken, PushRegisterBean bean) {
        super("pushToken", String.class);
        put("pushToken", pushToken);
        put("openId", bean.getOpenId());
        put("isDebug", bean.isDebug());
    }
}
