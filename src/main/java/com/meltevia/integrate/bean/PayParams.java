/*
 * Mutable order description the game fills and passes to MelteviaSDK.pay; PayHelper then keeps it
 * as the current order. JSON output comes from JsonUtil, either for the whole object or for just
 * the order id.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

import java.util.Collections;

public class PayParams {
    private int payWay;
    private String orderId;
    private String productId;
    private String productName;
    private String gameExInfo;
    private String oExInfo;
    private RoleParams roleParams;

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGameExInfo() {
        return gameExInfo;
    }

    public void setGameExInfo(String gameExInfo) {
        this.gameExInfo = gameExInfo;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    public String orderIdJsonString() {
        // Builds a one-key object, for example orderId "A1" gives {"orderId":"A1"}; how a null id
        // appears depends on JsonUtil.
        return JsonUtil.toJson(Collections.singletonMap("orderId", orderId));
    }

    @Override
    public String toString() {
        // Serializes the object through JsonUtil, so the text includes the role details as well as
        // the order fields.
        return JsonUtil.toJson(this);
    }
}
