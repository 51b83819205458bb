/*
 * Event data with a code, role details and extra text, which MelteviaSDK.gameEvent hands to the
 * channel.
 */
package com.meltevia.integrate.bean;

public class SubmitExtraDataParams {
    private int code;
    private String exInfo;
    private RoleParams roleParams;

    /**
     * Sets only code and role, so exInfo stays null until setExInfo; roleParams has no setter and
     * can only be set here.
     */
    public static SubmitExtraDataParams parse(int code, RoleParams roleParams) {
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.code = code;
        params.roleParams = roleParams;
        return params;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }
}
