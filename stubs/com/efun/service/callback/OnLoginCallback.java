// Stand-in for the Efun SDK (a sign-in and billing service, not built here): the result of a sign-in.
package com.efun.service.callback;

import com.efun.service.login.entity.LoginResultEntity;

public interface OnLoginCallback {

    void onSuccess(LoginResultEntity result);

    void onBackPressed();
}
