/*
 * Server reply to createOrder: the transaction id plus the amount and currency, both kept as
 * strings as received.
 */
package com.renlara.sdk.function.pay.bean;

/**
 * @Description: 服务器创建的订单
 */
public class OrderInfo {
    private String transactionId;
    private String amount;
    private String currency;

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
