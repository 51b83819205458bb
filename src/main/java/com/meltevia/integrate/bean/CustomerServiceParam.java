/*
 * Customer-service request carrying only the player's role details, which
 * MelteviaSDK.openCustomerService hands to the channel.
 */
package com.meltevia.integrate.bean;

import com.renlara.gson.JsonUtil;

public class CustomerServiceParam {
    private RoleParams roleParams;

    /**
     * @param json 角色信息 json
     */
    public static CustomerServiceParam parse(String json) {
        // The role is built from the JSON with JsonUtil; what null or malformed input yields
        // depends on JsonUtil.fromJson.
        CustomerServiceParam param = new CustomerServiceParam();
        param.setRoleParams(JsonUtil.fromJson(json, RoleParams.class));
        return param;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }
}
