// Stand-in for the Efun SDK (a sign-in and billing service, not built here): a sign-in request.
package com.efun.sdk.entrance.entity;

import com.efun.service.callback.OnLoginCallback;

public class EfunLoginEntity {

    private final OnLoginCallback callback;
    private boolean autoLogin;

    public EfunLoginEntity(OnLoginCallback callback) {
        this.callback = callback;
    }

    public OnLoginCallback getCallback() {
        return callback;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    @Override
    public String toString() {
        return "EfunLoginEntity[autoLogin=" + autoLogin + "]";
    }
}
