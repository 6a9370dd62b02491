/*
 * Mutable token that Gson fills from the login answer in YZXSDK.onLoginResult, matching JSON keys
 * to these field names; only sdkUserID has a setter, and everything else is read-only after
 * parsing.
 */
package com.lanlevio.platfrom.verify;

/**
 * The platform's login token: the channel user id, and what the platform server answers for it.
 */
public class NTToken {

    private String sdkUserID;
    private String openid;
    private String timeStamp;
    private String sign;
    private String channelid;
    private int antiAddictionStatus;
    private boolean supportAuth;

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        // YZXSDK.onLoginResult overwrites the parsed value with the id it sent.
        this.sdkUserID = sdkUserID;
    }

    public String getOpenid() {
        return openid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getChannelid() {
        return channelid;
    }

    public int getAntiAddictionStatus() {
        return antiAddictionStatus;
    }

    public boolean isSupportAuth() {
        return supportAuth;
    }
}
