// Stand-in for the Efun SDK's tools (outside code, not built here), on android.util.Log.
package com.efun.core.tools;

import android.util.Log;

public class EfunLogUtil {

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logE(String msg) {
        Log.e("efun", msg);
    }
}
