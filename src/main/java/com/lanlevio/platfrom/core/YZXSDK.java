/*
 * Holds one process-wide state for the platform layer and runs its server calls. init stores the
 * activity and the game callback, resets the login state and the proxy list, then builds
 * ChannelGameUser as the plugin. Login, order and role requests all go through post, which merges
 * the common ParameterMap entries with the call's values, sends them as JSON on a new thread and
 * hands the parsed answer back on the main thread. init must run first, since onResult, onLogout
 * and post use the stored callback and activity.
 */
package com.lanlevio.platfrom.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.lanlevio.game.ChannelGameUser;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUserPlugin;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.URLConstant;
import com.lanlevio.platfrom.net.http.callback.JsonCallback;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.utils.ParameterMap;
import com.lanlevio.platfrom.verify.NTToken;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The platform SDK: the game activity and callback, the channel plugin, the login state, and the
 * requests to the platform server (its address is the meta-data YZX_SERVER_URL).
 */
public class YZXSDK {

    private static final String TAG = "YZXSDK";

    /**
     * Made on the first getInstance call and kept for the life of the process.
     */
    private static YZXSDK instance;
    /**
     * Static, so it outlives init; set it before init to be told, because init calls initSuc only
     * if it is non-null at that moment.
     */
    private static YZXSDKInitCallback initCallback;

    private Activity activity;
    private YZXInitCallback callback;
    private YZXUserPlugin userPlugin;
    private NTToken ntToken;
    /**
     * True only between a successful login answer and the next init or onLogout.
     */
    private boolean login;
    /**
     * Proxies in registration order; YZXGameSDK walks this live list for each lifecycle call.
     */
    private final List<ActivityProxyImlp> activityCallbacks = new ArrayList<>();

    public static YZXSDK getInstance() {
        if (instance == null) {
            instance = new YZXSDK();
        }
        return instance;
    }

    public static void setinitCallback(YZXSDKInitCallback callback) {
        initCallback = callback;
    }

    /**
     * Keeps the activity and the game's callback, logged out, then creates the channel plugin, which registers
     * its init callback and lifecycle proxy, and reports init done to it.
     */
    public void init(Activity activity, YZXInitCallback callback) {
        this.activity = activity;
        this.callback = callback;
        login = false;
        ntToken = null;
        // Cleared before the plugin is created, so any proxy registered while ChannelGameUser is
        // built survives this reset.
        activityCallbacks.clear();
        userPlugin = new ChannelGameUser();
        if (initCallback != null) {
            initCallback.initSuc();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public YZXInitCallback getCallback() {
        return callback;
    }

    public YZXUserPlugin getUserPlugin() {
        return userPlugin;
    }

    public NTToken getNTToken() {
        return ntToken;
    }

    public boolean isLogin() {
        return login;
    }

    public void registerActivity(ActivityProxyImlp proxy) {
        activityCallbacks.add(proxy);
    }

    public List<ActivityProxyImlp> getActivityCallbacks() {
        return activityCallbacks;
    }

    public Bundle getSDKParams(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Never null: missing meta-data gives an empty Bundle, as does an unknown package
            // below.
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public String getMetaData(Context context, String key) {
        // Null when the key is absent or its value is not a string.
        return getSDKParams(context).getString(key);
    }

    /**
     * 1, 2: init succeeded, failed; 4, 5: login succeeded, failed; 10, 11: pay succeeded, failed.
     */
    public void onResult(int code) {
        Log.d(TAG, "onResult " + code);
        // Example: a login answer sets ntToken, then code 4 hands that token to the game; code 5
        // always passes null, and codes 3, 6 to 9 and any other fall to default and are only
        // logged.
        switch (code) {
            case 1:
            case 2:
                // Both init codes share one call; the game tells them apart by code, and the
                // message is always empty.
                callback.onInitResult(code, "");
                break;
            case 4:
                callback.onLoginResult(code, ntToken);
                break;
            case 5:
                callback.onLoginResult(code, null);
                break;
            case 10:
            case 11:
                callback.onPayResult(code, "");
                break;
            default:
                break;
        }
    }

    /**
     * Clears the login state and tells the game.
     */
    public void onLogout() {
        login = false;
        ntToken = null;
        callback.onLogout();
    }

    public void getChannelUserInfo(Map<String, Object> params, JsonCallback<AuModul> callback) {
        // The answer is parsed as AuModul by the callback's own convert.
        post(URLConstant.USER_INFO, params, callback);
    }

    /**
     * Sends the channel user id to the platform, whose answer is the game's token.
     */
    public void onLoginResult(final NTToken token) {
        Map<String, Object> params = new HashMap<>();
        // Only the channel user id is added to the common parameters; the rest of the incoming
        // token is not sent.
        params.put("userId", token.getSdkUserID());
        post(URLConstant.USER_LOGIN, params, new JsonCallback<NTToken>() {
            @Override
            public void onSuccess(NTToken answer) {
                // Overwrites whatever id the answer held with the one that was sent, so the stored
                // token keeps the channel user id.
                answer.setSdkUserID(token.getSdkUserID());
                ntToken = answer;
                // ntToken and login are set before onResult(4), which reads ntToken.
                login = true;
                onResult(4);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "login", e);
                // The previous ntToken and login flag are left as they were.
                onResult(5);
            }
        });
    }

    public void onPayOrder(final YZXPayParams params, final YZXPayOrderCallback orderCallback) {
        Map<String, Object> values = new HashMap<>();
        // The whole params object is serialized by Gson under the key order, so its field names
        // become JSON keys.
        values.put("order", params);
        post(URLConstant.PAY_ORDER, values, new JsonCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject answer) {
                // The order id is written into the same params object the game passed, and that
                // object then goes to orderCallback.
                params.setOrderID(answer.get("orderId").getAsString());
                orderCallback.order(params);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "order", e);
                // A failed order reaches the game as pay result 11; orderCallback is not called.
                onResult(11);
            }
        });
    }

    public void submitInfo(YZXAnalyticsParams params) {
        Map<String, Object> values = new HashMap<>();
        values.put("role", params);
        post(URLConstant.ROLE_SUBMIT, values, new JsonCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject answer) {
                // Success or failure is only logged; the game's callback is not told.
                Log.d(TAG, "submitInfo " + answer);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "submitInfo", e);
            }
        });
    }

    /**
     * Posts the common parameters and the values as JSON on a thread of its own; the answer reaches
     * the callback on the main thread.
     */
    private <T> void post(String path, Map<String, Object> values, final JsonCallback<T> jsonCallback) {
        final Map<String, Object> params = ParameterMap.getInstance().getParameterMap();
        // Entries of values replace common entries with the same key.
        params.putAll(values);
        // The path has no leading slash, so YZX_SERVER_URL must end with the separator.
        final String url = getMetaData(activity, "YZX_SERVER_URL") + path;
        // Bound to the main looper, so onSuccess and onFailure run on the UI thread whatever
        // thread called post.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read each give up after 10 seconds, which ends in onFailure.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(GsonUtil.GsonString(params).getBytes("UTF-8"));
                }
                // Any status other than 200, including other 2xx codes, is turned into an
                // IOException and so into onFailure.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException(url + ": " + conn.getResponseCode());
                }
                // The start-of-input delimiter makes the whole stream one token; an empty body
                // throws here and so reaches onFailure.
                String body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                // Parsing runs on the worker thread; a parse error or a null result is caught
                // below like a network error.
                final T answer = jsonCallback.convert(body);
                handler.post(() -> jsonCallback.onSuccess(answer));
            } catch (final Exception e) {
                handler.post(() -> jsonCallback.onFailure(e));
            }
        }).start();
    }
}
