/*
 * Front door for the game: each call fetches YZXSDK's singleton and either forwards to its channel
 * plugin, updates its login state, or loops over its registered lifecycle proxies. Nothing is
 * stored here beyond the lazily made instance, so state lives in YZXSDK, and init must run before
 * any other call, since the plugin and callback are null until then.
 */
package com.lanlevio.platfrom.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanlevio.game.SDKUtils;
import com.lanlevio.platfrom.core.ActivityProxyImlp;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUserPlugin;

/**
 * What the game calls: forwards to the platform SDK, the channel plugin and the registered
 * lifecycle proxies.
 */
public class YZXGameSDK {

    private static YZXGameSDK instance;

    public static YZXGameSDK getInstance() {
        if (instance == null) {
            instance = new YZXGameSDK();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so a later init's new plugin is used at once.
     */
    private YZXUserPlugin plugin() {
        return YZXSDK.getInstance().getUserPlugin();
    }

    private Iterable<ActivityProxyImlp> proxies() {
        return YZXSDK.getInstance().getActivityCallbacks();
    }

    public void init(Activity activity, YZXInitCallback callback) {
        YZXSDK.getInstance().init(activity, callback);
    }

    public void login(Activity activity) {
        plugin().login();
    }

    public void swithAccount(Activity activity) {
        // The plugin runs first, then the login state is cleared and the game's onLogout fires in
        // the same call, without waiting for any channel result.
        plugin().switchLogin();
        YZXSDK.getInstance().onLogout();
    }

    public void logOut() {
        plugin().logout();
        YZXSDK.getInstance().onLogout();
    }

    public void exit() {
        plugin().exit();
        // onExit reaches the game right after the plugin's exit returns.
        YZXSDK.getInstance().getCallback().onExit();
    }

    public void showUserCenter() {
        plugin().showAccountCenter();
    }

    public void showAuthentication(Activity activity) {
        plugin().realNameRegister();
    }

    public void openFaq(Activity activity) {
        plugin().openFaq();
    }

    public void submitExtraData(YZXAnalyticsParams params) {
        plugin().submitExtraData(params);
    }

    public void pay(Activity activity, YZXPayParams params) {
        // Payment goes through SDKUtils, not through the channel plugin.
        SDKUtils.getInstance().pay(params);
    }

    public void onStart() {
        // Proxies run in registration order over the live list, so registering a proxy from inside
        // one of these calls throws ConcurrentModificationException; with no proxies nothing
        // happens.
        for (ActivityProxyImlp proxy : proxies()) proxy.onStart();
    }

    public void onRestart() {
        for (ActivityProxyImlp proxy : proxies()) proxy.onRestart();
    }

    public void onResume() {
        for (ActivityProxyImlp proxy : proxies()) proxy.onResume();
    }

    public void onPause() {
        for (ActivityProxyImlp proxy : proxies()) proxy.onPause();
    }

    public void onStop() {
        for (ActivityProxyImlp proxy : proxies()) proxy.onStop();
    }

    public void onDestroy() {
        for (ActivityProxyImlp proxy : proxies()) proxy.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityProxyImlp proxy : proxies()) proxy.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        for (ActivityProxyImlp proxy : proxies()) proxy.onBackPressed();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityProxyImlp proxy : proxies()) proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onNewIntent(Intent intent) {
        for (ActivityProxyImlp proxy : proxies()) proxy.onNewIntent(intent);
    }

    public void attachBaseContext() {
        for (ActivityProxyImlp proxy : proxies()) proxy.attachBaseContext();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ActivityProxyImlp proxy : proxies()) proxy.onConfigurationChanged(newConfig);
    }
}
