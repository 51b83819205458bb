/*
 * Order parameters supplied by the game. CreateOrderRequest turns them into request parameters
 * through JSON. The constructor sets only the game-side fields, so money and payChannel stay null
 * until their setters run. Both must therefore be set before the CreateOrderRequest is built if
 * they are to be sent.
 */
package com.renlara.sdk.function.pay.bean;

/**
 * @Description: 下单参数
 */
public class PayBean {
    private String gameOrderId;
    private String productId;
    private String productName;
    private String money;
    private String payChannel;
    private String roleId;
    private String serverId;
    private String gameExInfo;

    public PayBean(String gameOrderId, String productId, String productName, String roleId, String serverId,
                   String gameExInfo) {
        this.gameOrderId = gameOrderId;
        this.productId = productId;
        this.productName = productName;
        this.roleId = roleId;
        this.serverId = serverId;
        this.gameExInfo = gameExInfo;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
