/*
 * Wraps the base web view with settings, page-load hooks and a JavaScript bridge for the
 * platform's in-app pages. init must run first: it configures settings, installs the page, chrome
 * and download handlers, attaches a TwPlatNative2JS object and sends user, game and device data to
 * the page through send2JS. A host supplies an IFileChooser and a progress view. File picks
 * started by the page are parked in mUploadMessage until the host forwards its activity result to
 * onActivityResult. Messages from the page arrive in jsCallBack, and only point-update ones reach
 * the registered WebViewJsCallBack.
 */
package com.meldaro.twplatform.modules.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.efun.core.component.EfunWebView;
import com.efun.core.tools.EfunJSONUtil;
import com.efun.core.tools.EfunLocalUtil;
import com.efun.core.tools.EfunLogUtil;
import com.efun.core.tools.EfunStringUtil;
import com.meldaro.twplatform.entrance.PlatformEntity;
import com.meldaro.twplatform.widget.CustomProgressDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformWebView extends EfunWebView {


    /**
     * Request code for the file picker; onActivityResult ignores any other code, so it must stay
     * distinct from other request codes the host uses.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1000;

    protected boolean DISABLE_SSL_CHECK_FOR_TESTING = false;
    /**
     * Spinner shown by loadEfunUrl; every hiding path checks for null because a host may never set
     * it.
     */
    protected CustomProgressDialog progressDialog;

    /**
     * Assigned at the start of init; jsUserAndDeviceParams reads the network operator from it.
     */
    private TelephonyManager tm;
    private WebViewJsCallBack webViewJsCallBack;
    /**
     * Pending page callback for a file pick, kept as a raw type so it can hold the Uri form from
     * openFileChooser or the Uri[] form from onShowFileChooser; a new request answers the old one
     * with null first.
     */
    private ValueCallback mUploadMessage;
    /**
     * Without a chooser the legacy hook opens nothing and onShowFileChooser falls back to the base
     * behaviour.
     */
    private IFileChooser mFileChooser;

    public PlatformWebView(Context context) {
        super(context);
    }

    public PlatformWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public void setCustomProgressDialog(CustomProgressDialog customProgressDialog) {
        this.progressDialog = customProgressDialog;
    }


    /**
     * Must be called before loading a page, since it installs every client and the JavaScript
     * object; calling it again replaces them.
     */
    public void init(final PlatformEntity platformEntity) {
        tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//Wide Viewport
        settings.setLoadWithOverviewMode(true);//Load Overview Mode
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultFontSize(20);


        // 4 MiB app cache kept in the app's cache directory.
        settings.setAppCacheMaxSize(4 * 1024 * 1024);
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        requestFocusFromTouch();
        setWebViewClient(new WebViewClient() {

            // Any load error ends the spinner; nothing else is shown to the user.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                EfunLogUtil.logD("platform", "errorCode:" + errorCode);
                EfunLogUtil.logD("platform", "failingUrl:" + failingUrl);

                if (progressDialog != null) {
                    progressDialog.setVisibility(View.GONE);
                }
            }


            // 证书校验失败时取消加载，仅在测试开关打开时放行
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                           final SslError error) {
                if (DISABLE_SSL_CHECK_FOR_TESTING) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                    handler.cancel();
                }
                // The spinner is hidden in both branches.
                if (progressDialog != null) {
                    progressDialog.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog != null) {
                    progressDialog.setVisibility(View.GONE);
                }
                EfunLogUtil.logD("platform", "webview load onPageFinished:" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                EfunLogUtil.logD("platform", "shouldOverrideUrlLoading:" + url);
                try {
                    if (url.startsWith("market://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url.replace("market://", "https://play.google.com/store/apps/")));
                        // The intent is launched only if some activity resolves it, which avoids
                        // ActivityNotFoundException.
                        if (getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            getContext().startActivity(intent);
                        } else {
                            // Long links are cut for the toast: a 40-character URL keeps its first
                            // 20 characters plus an ellipsis, and 25 or fewer are shown whole.
                            if (url.length() > 25) {
                                url = url.substring(0, 20) + "···";
                            }
                            Toast.makeText(getContext(), "no activity resolve url:\n" + url, Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for non-market links and when the market branch throws; loading here
                // rather than returning false keeps navigation inside this view.
                view.loadUrl(url);
                return true;
            }
        });

        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The spinner goes away once progress passes 70, before the page has fully
                // finished.
                if (newProgress > 70) {
                    if (progressDialog != null) {
                        progressDialog.setVisibility(View.GONE);
                    }
                }

            }

            // 旧版 WebView 选择文件时回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                EfunLogUtil.logI("platform", "openFileChooser: Called!");
                EfunLogUtil.logI("platform", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + capture);
                if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
                if (mFileChooser != null) {
                    mUploadMessage = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);

                    mFileChooser.fileChooser(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                EfunLogUtil.logD("platform", "onShowFileChooser: called!");
                // Any still-pending request is answered with null first, so the page is not left
                // waiting and the slot can be reused.
                if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);

                if (mFileChooser != null) {
                    mUploadMessage = filePathCallback;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
                        intent.setType(fileChooserParams.getAcceptTypes()[0]);
                    } else {
                        intent.setType("*/*");
                    }
                    // Returning true tells WebView this class will answer filePathCallback later,
                    // in onActivityResult.
                    mFileChooser.fileChooser(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
                    return true;
                }

                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever app views the URL; a missing handler or other
                // failure is only printed.
                EfunLogUtil.logD("platform", "onDownloadStart:" + url);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /***set js object to native*/
        TwPlatNative2JS efunPlatNative2Js = new TwPlatNative2JS(getContext(), this);
        // Attaches a bridge bound to this view through the base class's setJsObject.
        setJsObject(efunPlatNative2Js);

        /***call js function of native*/
        HashMap<String, String> map = null;
        try {
            // Each section is serialised separately and stored as a JSON string inside the outer
            // map, so the page receives nested JSON text rather than nested objects; paramsInfo is
            // built only for the log.
            String platformInfo = EfunJSONUtil.map2jsonString(jsUserAndPlatformParams(platformEntity));
            String gameInfo = EfunJSONUtil.map2jsonString(jsUserAndGameParams(platformEntity));
            String deviceInfo = EfunJSONUtil.map2jsonString(jsUserAndDeviceParams());
            map = new HashMap<String, String>();
            map.put("platformInfo", platformInfo);
            map.put("gameInfo", gameInfo);
            map.put("deviceInfo", deviceInfo);
            String paramsInfo = EfunJSONUtil.map2jsonString(map);
            EfunLogUtil.logI("platform", "platformInfo：" + platformInfo);
            EfunLogUtil.logI("platform", "gameInfo：" + gameInfo);
            EfunLogUtil.logI("platform", "deviceInfo：" + deviceInfo);
            EfunLogUtil.logI("platform", "paramms：" + paramsInfo);
        } catch (JSONException e) {
            EfunLogUtil.logE("js调原生设置时出现异常:" + e.getMessage());
            // On a serialisation failure send2JS is skipped, leaving the page without this data.
            return;
        }
        send2JS(map);
    }


    /**
     * The host must feed its results here; only FILE_CHOOSER_RESULT_CODE is handled, and a pending
     * callback is cleared after its single answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EfunLogUtil.logI("platform", "onActivityResult: Called!");
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (mUploadMessage == null) return;
            // A cancelled pick or missing data yields null; for example, RESULT_CANCELED with data
            // still gives null.
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            if (result == null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            EfunLogUtil.logI("platform", "onActivityResult" + result.toString());
            // On Lollipop and above the pending callback came from onShowFileChooser and expects
            // Uri[]; below that it came from openFileChooser and expects a single Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mUploadMessage.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessage.onReceiveValue(result);
            }
            mUploadMessage = null;
        }
    }


    /***javascript收集的用户参数和platform信息*/
    private HashMap<String, String> jsUserAndPlatformParams(PlatformEntity platformEntity) {
        // Fixed values sit beside the entity's login data; inputFile 1 tells the page that file
        // input is supported, matching TwPlatNative2JS.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", platformEntity.getUid());
        map.put("sign", platformEntity.getSign());
        map.put("timestamp", platformEntity.getTimestamp());
        map.put("language", "zh_HK");
        map.put("version", "android");
        map.put("platform", "tn");
        map.put("packageVersion", EfunLocalUtil.getVersionName(getContext()));
        map.put("fromType", "app");
        map.put("inputFile", "1");
        return map;
    }

    /***javascript收集的用户参数和手机信息*/
    private HashMap<String, String> jsUserAndDeviceParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        String deviceType = Build.MODEL;
        map.put("deviceType", deviceType);
        String systemVersion = EfunLocalUtil.getOsVersion();
        map.put("systemVersion", systemVersion);
        String mac = EfunLocalUtil.getLocalMacAddress(getContext());
        map.put("mac", mac);
        String imei = EfunLocalUtil.getLocalImeiAddress(getContext());
        map.put("imei", imei);
        String ip = EfunLocalUtil.getLocalIpAddress(getContext());
        map.put("ip", ip);
        String simOperator = tm.getNetworkOperator();
        map.put("simOperator", simOperator);
        return map;
    }

    /***javascript收集的用户参数和游戏信息*/
    private HashMap<String, String> jsUserAndGameParams(PlatformEntity platformEntity) {
        // Carries the same userid, sign and timestamp as the platform map, plus game and role
        // fields read from the entity.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", platformEntity.getUid());
        map.put("sign", platformEntity.getSign());
        map.put("timestamp", platformEntity.getTimestamp());
        map.put("loginType", platformEntity.getLoginType());
        map.put("channel", platformEntity.getPayFrom());
        map.put("gameCode", platformEntity.getGameCode());
        map.put("serverCode", platformEntity.getServerCode());
        map.put("roleId", platformEntity.getRoleId());
        map.put("roleLevel", platformEntity.getEfunLevel());
        return map;
    }


    /**
     * Base handling runs first; non-empty messages are then filtered by stringToJson.
     */
    @Override
    public void jsCallBack(String msg) {
        super.jsCallBack(msg);
        if (!EfunStringUtil.isEmpty(msg)) {
            EfunLogUtil.logD("platform", "msg:" + msg);
            stringToJson(msg);
        }

    }

    private void stringToJson(String msg) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(msg);
            // Only a JSON object whose pointInfos equals update_pointInfo is forwarded, as the
            // original text: {"pointInfos":"update_pointInfo"} passes, while {"pointInfos":"x"} or
            // non-JSON text is dropped, the latter after printing the error.
            if (jsonObject.has("pointInfos")) {
                String status = jsonObject.optString("pointInfos");
                if (!EfunStringUtil.isEmpty(status) && status.equals("update_pointInfo")) {
                    if (webViewJsCallBack != null) {
                        webViewJsCallBack.jsCallBack(msg);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setWebViewJsCallBack(WebViewJsCallBack webViewJsCallBack) {
        this.webViewJsCallBack = webViewJsCallBack;
    }

    public interface WebViewJsCallBack {
        void jsCallBack(String msg);
    }


    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);

    }


    /**
     * Shows the spinner before loading; it is hidden again by onPageFinished, progress above 70,
     * or a load or certificate error.
     */
    public void loadEfunUrl(String url) {
        if (progressDialog != null) {
            progressDialog.setVisibility(View.VISIBLE);
        }
        loadUrl(url);

    }

    /**
     * Should be set before the page asks for a file; a later pick request with no chooser opens no
     * picker.
     */
    public void setFileChooser(IFileChooser fileChooser) {
        mFileChooser = fileChooser;
    }
}
