/*
 * Mutable player role and server details carried by PayParams, SubmitExtraDataParams and
 * CustomerServiceParam, which also fills it from JSON.
 */
package com.meltevia.integrate.bean;

public class RoleParams {
    private String roleId;
    private String roleName;
    /**
     * Kept as a String, unlike vipLevel, so the level passes through without conversion.
     */
    private String roleLevel;
    private String serverId;
    private String serverName;
    private int vipLevel;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
