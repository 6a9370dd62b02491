/*
 * Writes info-level lines to the system log under one fixed tag.
 */
package com.meldaro.twplatform.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "twplatform";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
