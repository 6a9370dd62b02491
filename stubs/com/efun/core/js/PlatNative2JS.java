// Stand-in for the Efun SDK's JS object (outside code, not built here): what the page calls.
package com.efun.core.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.efun.core.component.EfunWebView;

public class PlatNative2JS {

    protected final EfunWebView webView;

    public PlatNative2JS(Context context) {
        this(context, null);
    }

    public PlatNative2JS(Context context, EfunWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public String getParams() {
        return webView == null ? "{}" : webView.getParams();
    }

    /**
     * A message from the page, passed to the web view's jsCallBack.
     */
    @JavascriptInterface
    public void callNative(String msg) {
        if (webView != null) {
            webView.jsCallBack(msg);
        }
    }
}
