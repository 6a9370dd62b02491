/*
 * Mutable order request that the game fills and YZXGameSDK.pay hands on. YZXSDK.onPayOrder
 * serializes the whole object with Gson under the key order, so field names are the JSON keys and
 * fields with no getter still travel. After the server answers, setOrderID writes the returned id
 * into this same object, which then reaches YZXPayOrderCallback; onPayOrderID reads it back.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * What the game pays for. The order id is set by the platform server when it makes the order.
 */
public class YZXPayParams {

    private String productName;
    private String openid;
    /**
     * Plain int; this class applies no unit or range check, and the same holds for buyNum and
     * roleLevel.
     */
    private int price;
    private int buyNum;
    private String extension1;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String sign;
    private String vip;
    private String moneyNum;
    private String cpOrderId;
    private String currency;
    private String tradecode;
    /**
     * Null until a successful order answer; the request is sent before it is set, so with the
     * default Gson used for the request it is left out of the JSON.
     */
    private String orderID;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getExtension1() {
        return extension1;
    }

    public void setExtension1(String extension1) {
        this.extension1 = extension1;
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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTradecode() {
        return tradecode;
    }

    public void setTradecode(String tradecode) {
        this.tradecode = tradecode;
    }

    /**
     * Getter for orderID; null before YZXSDK.onPayOrder succeeds.
     */
    public String onPayOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
