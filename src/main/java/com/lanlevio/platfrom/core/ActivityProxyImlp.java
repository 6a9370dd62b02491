package com.lanlevio.platfrom.core;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Lifecycle hooks of the game activity, handed on by YZXGameSDK to each registered proxy. Empty by
 * default, so a channel overrides only what it needs.
 */
public class ActivityProxyImlp {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void attachBaseContext() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
