// Stand-in for the Efun SDK (a sign-in and billing service, not built here): a sign-in's session.
package com.efun.service.login.entity;

public class LoginResultEntity {

    private final String sessionToken;

    public LoginResultEntity(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
