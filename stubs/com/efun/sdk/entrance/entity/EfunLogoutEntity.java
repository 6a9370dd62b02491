// Stand-in for the Efun SDK (a sign-in and billing service, not built here): a logout and its listener.
package com.efun.sdk.entrance.entity;

public record EfunLogoutEntity(OnLogoutListener listener) {

    public interface OnLogoutListener {
        void onLogout();
    }
}
