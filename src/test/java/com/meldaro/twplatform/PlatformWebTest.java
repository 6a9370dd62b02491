/*
 * Robolectric tests of the platform page that the Efun SDK opens for a role. showPlatform lets
 * efunShowPlatform start it from a plain activity and captures the intent it sent; open builds
 * PlatformActivity from that intent and keeps its PlatformWebView. The tests then drive that web
 * view's shadowed WebViewClient, WebChromeClient and "efun" JS object directly, checking the
 * loaded URL and handed-over parameters, the file chooser round trip, market links and which page
 * messages reach the game's callback.
 */
package com.meldaro.twplatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import com.efun.core.component.EfunWebView;
import com.efun.core.js.PlatNative2JS;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.meldaro.twplatform.modules.webview.PlatformWebView;
import com.meldaro.twplatform.modules.webview.TwPlatNative2JS;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The platform's web page, opened as the Efun SDK opens it for a role.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformWebTest {

    private PlatformActivity page;
    private PlatformWebView webView;

    /**
     * Each call replaces page and webView, so a second open in one test leaves the first page
     * behind.
     */
    private void open(Intent intent) {
        page = Robolectric.buildActivity(PlatformActivity.class, intent).setup().get();
        // Draining the main looper runs work posted during setup, so the URL is loaded before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        webView = page.findViewById(R.id.platform_webview);
    }

    /**
     * The started intent is returned without being launched, so a test can add extras such as
     * EXTRA_URL before passing it to open.
     */
    private Intent showPlatform() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        EfunSDK.getInstance().efunShowPlatform(game, new EfunPlatformEntity("10001", "s1", "r1", "Ann", "3", "0"));
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void pageLoadsWithInputFileAndTheEntity() throws Exception {
        open(showPlatform());
        // With no URL extra the page loads PLATFORM_URL with "?inputFile=1" appended, and the
        // progress view stays visible until the page finishes.
        assertEquals(EfunSDK.PLATFORM_URL + "?inputFile=1", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.custom_progres_dialog).getVisibility());

        PlatNative2JS js = (PlatNative2JS) shadowOf(webView).getJavascriptInterface(EfunWebView.JS_OBJECT);
        // gameInfo, platformInfo and deviceInfo are JSON strings nested in the outer JSON, so each
        // is parsed a second time.
        JSONObject params = new JSONObject(js.getParams());
        JSONObject game = new JSONObject(params.getString("gameInfo"));
        assertEquals("10001", game.getString("userid"));
        assertEquals("s1", game.getString("serverCode"));
        assertEquals("r1", game.getString("roleId"));
        assertEquals("3", game.getString("roleLevel"));
        assertEquals("1", new JSONObject(params.getString("platformInfo")).getString("inputFile"));
        assertTrue(new JSONObject(params.getString("deviceInfo")).has("systemVersion"));

        // Calling onPageFinished by hand stands in for the page finishing, which hides the
        // progress view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, EfunSDK.PLATFORM_URL);
        assertEquals(View.GONE, page.findViewById(R.id.custom_progres_dialog).getVisibility());

        // An EXTRA_URL is loaded exactly as given, with nothing appended, so its own inputFile=0
        // stands.
        open(showPlatform().putExtra(PlatformActivity.EXTRA_URL, "https://platform.example.com/?inputFile=0"));
        assertEquals("https://platform.example.com/?inputFile=0", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void fileChooserRoundTripsThroughTheFragment() {
        open(showPlatform());
        final List<Uri[]> chosen = new ArrayList<>();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        // The callback appends each result to chosen, so the first answer is element 0 and the
        // second element 1.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, params));
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Uri file = Uri.parse("content://files/1");
        // RESULT_OK with a data URI comes back as a one-element array holding that URI.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen.get(0));

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, params);
        // A cancelled chooser with no data answers the page with null rather than an empty array.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen.get(1));
    }

    @Test
    public void marketLinksOpenTheStoreOrSayNoneCan() {
        open(showPlatform());
        String market = "market://details?id=com.example.other";
        // With nothing registered to handle it, the market link ends in a toast beginning "no
        // activity resolve url".
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, market);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("no activity resolve url"));

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.other"));
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, market);
        assertEquals(store.getData(), shadowOf(page.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void pointInfoMessagesArePassedOn() throws Exception {
        open(showPlatform());
        final List<String> passed = new ArrayList<>();
        webView.setWebViewJsCallBack(passed::add);
        TwPlatNative2JS js = (TwPlatNative2JS) shadowOf(webView).getJavascriptInterface(EfunWebView.JS_OBJECT);
        // Only a message whose pointInfos key holds "update_pointInfo" is passed on; a wrong value
        // or a wrong key is dropped, so one of the three arrives.
        js.callNative("{\"pointInfos\":\"update_pointInfo\"}");
        js.callNative("{\"pointInfos\":\"other\"}");
        js.callNative("{\"other\":\"update_pointInfo\"}");
        assertEquals(1, passed.size());
        String answer = js.isSupportH5Feature(); // a bridge method hands JS strings and primitives alone
        JSONObject features = new JSONObject(answer);
        assertEquals("1", features.getString("version"));
        assertEquals("1", features.getString("inputFile"));
    }
}
