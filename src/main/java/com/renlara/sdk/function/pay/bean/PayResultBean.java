/*
 * Payment result handed to the host, for example through InitCallBack.initCheckOrderSuccess. It is
 * filled only through setters. money is a double while the order beans carry amounts as strings,
 * so copying an amount across needs parsing.
 */
package com.renlara.sdk.function.pay.bean;

/**
 * @Description: 支付结果
 */
public class PayResultBean {
    private String gameOrderId;
    private String productId;
    private double money;
    private String currency;
    private String transactionId;

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
