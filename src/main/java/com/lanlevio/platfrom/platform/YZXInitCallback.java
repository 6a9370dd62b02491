/*
 * Game-side receiver of the platform's results; the codes passed are those listed at
 * YZXSDK.onResult.
 */
package com.lanlevio.platfrom.platform;

import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

/**
 * The game's callback for the platform SDK's results.
 */
public interface YZXInitCallback {

    void onInitResult(int code, String msg);

    /**
     * token is the stored NTToken with code 4 and null with code 5.
     */
    void onLoginResult(int code, NTToken token);

    void onSwitchAccount(NTToken token);

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<NTProductQueryResult> list);

    void onSubmitExtraDataResult(int code);

    void onShareSuccess();

    void onLogout();

    void onExit();

    void onCloseWebView();
}
