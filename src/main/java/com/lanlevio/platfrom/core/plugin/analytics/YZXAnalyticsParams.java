/*
 * Mutable set of role strings that the game fills and YZXSDK.submitInfo sends under the key role.
 * Gson reads the fields directly, so each field name is a JSON key, and setter-only fields such as
 * openid or vip are sent just the same. All values, numbers included, are strings, and unset
 * fields stay null.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

/**
 * Role data that the game submits. type: 2 role created, 3 role login, 4 level up, 6 guide done.
 */
public class YZXAnalyticsParams {

    private String servername;
    private String serverid;
    private String roleid;
    private String openid;
    private String rolename;
    private String rolelevel;
    /**
     * Holds one of the codes in the class comment as text, for example "3" for a role login.
     */
    private String type;
    private String roleCombatVal;
    private String vip;
    private String moneyNum;
    private String roleCreateTime;

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    /**
     * No getter: the value leaves this class only through serialization.
     */
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRoleCombatVal(String roleCombatVal) {
        this.roleCombatVal = roleCombatVal;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
