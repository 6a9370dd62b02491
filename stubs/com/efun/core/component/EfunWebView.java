// Stand-in for the Efun SDK's web view base (outside code, not built here), on Android's WebView:
// the page reaches the native side through the JS object "efun".
package com.efun.core.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.efun.core.js.PlatNative2JS;
import com.efun.core.tools.EfunJSONUtil;
import com.efun.core.tools.EfunLogUtil;

import java.util.Map;

import org.json.JSONException;

public class EfunWebView extends WebView {

    public static final String JS_OBJECT = "efun";

    private String params = "{}";

    public EfunWebView(Context context) {
        super(context);
    }

    public EfunWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJsObject(PlatNative2JS jsObject) {
        addJavascriptInterface(jsObject, JS_OBJECT);
    }

    /**
     * Hands the map to the page as JSON: the page reads it with efun.getParams().
     */
    public void send2JS(Map<String, String> map) {
        try {
            params = EfunJSONUtil.map2jsonString(map);
        } catch (JSONException e) {
            EfunLogUtil.logE(e.getMessage());
        }
    }

    public String getParams() {
        return params;
    }

    /**
     * A message from the page.
     */
    public void jsCallBack(String msg) {
        EfunLogUtil.logD("EfunWebView", "jsCallBack " + msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
