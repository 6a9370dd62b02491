/*
 * Immutable carrier of nine strings for the web page, made Serializable so it can ride in an
 * Intent extra such as PlatformActivity's platformEntity; every field is final, set once in the
 * constructor and only read after that.
 */
package com.meldaro.twplatform.entrance;

import java.io.Serializable;

/**
 * The user and role that the platform's web page is shown for.
 */
public class PlatformEntity implements Serializable {

    private final String uid;
    private final String sign;
    private final String timestamp;
    private final String loginType;
    private final String payFrom;
    private final String gameCode;
    private final String serverCode;
    private final String roleId;
    private final String efunLevel;

    /**
     * Arguments are stored as given in this order, with no checks, so null or empty values pass
     * through; swapping two strings at a call site compiles silently, since all share one type.
     */
    public PlatformEntity(String uid, String sign, String timestamp, String loginType, String payFrom,
                          String gameCode, String serverCode, String roleId, String efunLevel) {
        this.uid = uid;
        this.sign = sign;
        this.timestamp = timestamp;
        this.loginType = loginType;
        this.payFrom = payFrom;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.efunLevel = efunLevel;
    }

    public String getUid() {
        return uid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getEfunLevel() {
        return efunLevel;
    }
}
