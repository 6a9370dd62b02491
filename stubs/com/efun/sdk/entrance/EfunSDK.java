// Stand-in for the Efun SDK (a sign-in and billing service, not built here). Sign-in succeeds with a new
// session token; a payment answers unpaid; a product query answers one Sku per id asked; showing
// the platform opens the platform's web page; every other call is logged under the tag "EfunSDK".
package com.efun.sdk.entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.efun.googlepay.billing.Sku;
import com.efun.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.efun.sdk.entrance.entity.EfunLoginAuthEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.efun.sdk.entrance.entity.EfunRoleEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.efun.service.login.entity.LoginResultEntity;
import com.meldaro.twplatform.PlatformActivity;
import com.meldaro.twplatform.entrance.PlatformEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EfunSDK {

    private static final String TAG = "EfunSDK";
    public static final String PLATFORM_URL = "https://platform.example.com/index.html";
    public static final String GAME_CODE = "fzfs";

    public static EfunSDK instance;

    private EfunLoginAuthEntity auth;

    public static EfunSDK getInstance() {
        if (instance == null) {
            instance = new EfunSDK();
        }
        return instance;
    }

    private void log(String call, Object value) {
        Log.i(TAG, call + " " + value);
    }

    public void initial(Activity activity) {
        log("initial", activity);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode + " " + resultCode);
    }

    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        log("efunLogin", entity);
        // The success callback runs at once, before efunLogin returns, and onBackPressed is never
        // called, so backing out of sign-in, which the SDK's callback can report, never happens
        // with this stub.
        entity.getCallback().onSuccess(new LoginResultEntity(UUID.randomUUID().toString()));
    }

    public void efunSecurityPassBackSDK(Activity activity, EfunLoginAuthEntity entity) {
        log("efunSecurityPassBackSDK", entity);
        auth = entity;
    }

    public void efunDestoryPlatform(Activity activity) {
        log("efunDestoryPlatform", activity);
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        log("efunLogout", entity);
        auth = null;
        entity.listener().onLogout();
    }

    public void efunRoleLogout(Activity activity) {
        log("efunRoleLogout", activity);
    }

    public void efunPay(Activity activity, EfunPayEntity entity) {
        log("efunPay", entity);
        entity.callBack().onPayFailure(new Bundle());
    }

    public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity) {
        log("efunPayProductsInfoWithIDs", entity.productIds());
        Map<String, Sku> skuDetails = new HashMap<>();
        for (String id : entity.productIds()) {
            skuDetails.put(id, new Sku(id));
        }
        // Every id asked gets a Sku and failed is never called, so a query error or an unknown
        // product id, which the SDK reports through failed, cannot occur with this stub; success
        // also runs before the method returns.
        entity.callback().success(skuDetails);
    }

    public void efunTrackEvent(Activity activity, EfunTrackingEventEntity entity) {
        log("efunTrackEvent", entity);
    }

    public void efunRoleLogin(Activity activity, EfunRoleEntity entity) {
        log("efunRoleLogin", entity);
    }

    public void checkGooglePayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity entity) {
        log("checkGooglePayOrderPurchase", entity);
    }

    public void efunShowPlatform(Activity activity, EfunPlatformEntity entity) {
        log("efunShowPlatform", entity);
        PlatformEntity platformEntity = new PlatformEntity(entity.userId(), auth == null ? "" : auth.sign(),
                auth == null ? "" : auth.timestamp(), "efun", "google", GAME_CODE, entity.serverCode(),
                entity.roleId(), entity.roleLevel());
        activity.startActivity(new Intent(activity, PlatformActivity.class)
                .putExtra(PlatformActivity.EXTRA_ENTITY, platformEntity)
                .putExtra(PlatformActivity.EXTRA_URL, PLATFORM_URL));
    }
}
