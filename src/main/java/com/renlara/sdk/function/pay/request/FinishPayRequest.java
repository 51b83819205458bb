/*
 * Tells the server how an external payment ended, sending the status code, transaction id and
 * channel as finishPay parameters.
 */
package com.renlara.sdk.function.pay.request;

import com.renlara.network.BaseRequest;

/**
 * @Description: 第三方支付结束，把结果告诉服务器
 */
public class FinishPayRequest extends BaseRequest<Object> {
    public FinishPayRequest(int status, String transactionId, String channel) {
        super("finishPay", Object.class);
        put("status", status);
        put("transactionId", transactionId);
        put("channel", channel);
    }
}
