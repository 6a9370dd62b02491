/*
 * Hosts a PlatformWebView that loads the url argument with an inputFile flag. The view's file
 * picks are routed through this fragment's startActivityForResult, and the results are passed back
 * to the view. The view is initialised in onCreateView, then given its spinner and loaded in
 * onViewCreated.
 */
package com.meldaro.twplatform.modules.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldaro.twplatform.PlatformActivity;
import com.meldaro.twplatform.R;
import com.meldaro.twplatform.util.LogUtil;
import com.meldaro.twplatform.widget.CustomProgressDialog;

public class WebviewFragment extends Fragment {

    private PlatformWebView mPlatformWebView;
    private CustomProgressDialog mCustomProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.m_twpf_fragment_webview, container, false);
        mPlatformWebView = v.findViewById(R.id.platform_webview);
        // The host activity must be a PlatformActivity, otherwise the cast throws.
        mPlatformWebView.init(((PlatformActivity) getActivity()).getPlatformEntity());
        mPlatformWebView.setFileChooser(new IFileChooser() {
            @Override
            public void fileChooser(Intent intent, int requestCode) {
                // Started from the fragment so the result returns to this fragment's
                // onActivityResult, which forwards it to the view.
                startActivityForResult(intent, requestCode);
            }
        });
        mCustomProgressDialog = v.findViewById(R.id.custom_progres_dialog);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The url argument must be present; a missing one makes contains throw.
        String urlStr = getArguments().getString("url");
        LogUtil.i("web url: "+urlStr);
        // Plain substring test: any occurrence of inputFile, even inside another parameter, skips
        // the append; otherwise page?a=b becomes page?a=b&inputFile=1.
        if (!urlStr.contains("inputFile")) {
            Uri uri = Uri.parse(urlStr).buildUpon().appendQueryParameter("inputFile", "1").build();
            urlStr = uri.toString();
            LogUtil.i("web url: "+urlStr);
        }
        mPlatformWebView.setCustomProgressDialog(mCustomProgressDialog);
        mPlatformWebView.setWebViewJsCallBack(new PlatformWebView.WebViewJsCallBack() {
            @Override
            public void jsCallBack(String msg) {

            }
        });
        mPlatformWebView.loadEfunUrl(urlStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; the view ignores request codes other than its own.
        mPlatformWebView.onActivityResult(requestCode, resultCode, data);
    }
}
