/*
 * Extends the base native-to-JavaScript bridge with one page-callable method reporting which H5
 * features this app supports.
 */
package com.meldaro.twplatform.modules.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.efun.core.component.EfunWebView;
import com.efun.core.js.PlatNative2JS;
import com.meldaro.twplatform.util.LogUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TwPlatNative2JS extends PlatNative2JS {

    public TwPlatNative2JS(Context context) {
        super(context);
    }

    public TwPlatNative2JS(Context context, EfunWebView webView) {
        super(context, webView);
    }

    /**
     * webview用来判断是否支持相关功能
     */
    @JavascriptInterface
    public String isSupportH5Feature() {
        // Returns JSON text such as {"version":"1","inputFile":"1"}, with key order following
        // HashMap; inputFile 1 matches the flag added to URLs and sent in platform info.
        Map<String, String> map = new HashMap<>();
        map.put("version", "1");
        map.put("inputFile", "1");
        LogUtil.i("isSupportH5Feature: " + map);
        return new JSONObject(map).toString();
    }

}
