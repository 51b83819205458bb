/*
 * Stand-in for the WeChat/Alipay billing library (not the real service): see PayAgent.
 */
package com.renlara.pay;

public enum PayType {
    WECHATPAY, ALIPAY
}
