/*
 * Calls a channel must answer. YZXSDK.init builds ChannelGameUser as the instance, and YZXGameSDK
 * looks it up anew for each call, so the plugin in use is the one made by the latest init.
 */
package com.lanlevio.platfrom.core.plugin.user;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.platform.YZXCustomAction;

/**
 * The user functions of a channel.
 */
public interface YZXUserPlugin {

    void login();

    void loginCustom(String customData);

    void switchLogin();

    void logout();

    void submitExtraData(YZXAnalyticsParams params);

    void changeLanguage(String language);

    void exit();

    /**
     * YZXGameSDK.showUserCenter ignores the returned value.
     */
    boolean showAccountCenter();

    void queryAntiAddiction();

    void openFaq();

    boolean isSupportMethod(String methodName);

    void openWebView(String data);

    void sharePhoto(Bitmap bitmap);

    void shareLink(String shareLink);

    void shareVideo(Uri videoUri);

    void queryProducts();

    void postGiftCode(String code);

    void openCustom(String name, YZXCustomAction action);

    void openFacebookHome();

    void realNameRegister();
}
