/*
 * Read-only record of one past charge, listed in the personal center through HistoryOrderAdapter.
 * amount is kept as a string, and type and status are integer codes that this code does not
 * interpret.
 */
package com.renlara.sdk.function.pay.bean;

/**
 * @Description: 充值记录
 */
public class Order {
    private String amount;
    private String currency;
    private int type;
    private String transactionId;
    private String clientTime;
    private int status;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public int getType() {
        return type;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getClientTime() {
        return clientTime;
    }

    public int getStatus() {
        return status;
    }
}
