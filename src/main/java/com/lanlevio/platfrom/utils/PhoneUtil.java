/*
 * Gathers device facts. The no-argument forms read through YZXSDK's stored activity, the Context
 * forms use the one given, and model, brand and OS release come from Build without any context.
 * IMEI, MAC and IP lookups are handed to EfunLocalUtil.
 */
package com.lanlevio.platfrom.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.efun.core.tools.EfunLocalUtil;
import com.lanlevio.platfrom.core.YZXSDK;

/**
 * Device values. getInstance() reads them for the SDK's activity; new PhoneUtil() takes the
 * context in each call.
 */
public class PhoneUtil {

    private static PhoneUtil instance;

    public static PhoneUtil getInstance() {
        if (instance == null) {
            instance = new PhoneUtil();
        }
        return instance;
    }

    /**
     * Null before YZXSDK.init, so every no-argument method except the Build ones throws
     * NullPointerException until then.
     */
    private Context context() {
        return YZXSDK.getInstance().getActivity();
    }

    public String getPackageName() {
        return context().getPackageName();
    }

    public String getIMEI() {
        return getIMEI(context());
    }

    public String getIMEI(Context context) {
        return EfunLocalUtil.getLocalImeiAddress(context);
    }

    public String getMacAddress() {
        return getMacAddress(context());
    }

    public String getMacAddress(Context context) {
        return EfunLocalUtil.getLocalMacAddress(context);
    }

    public String getIPAddress() {
        return EfunLocalUtil.getLocalIpAddress(context());
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getScreenWidth() {
        return getScreenWidth(context());
    }

    public int getScreenWidth(Context context) {
        // Pixel width of the context's current display metrics; the height method below does the
        // same with heightPixels.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getScreenHeight(context());
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public String getIMSI() {
        return getIMSI(context());
    }

    /**
     * Empty without the phone permission.
     */
    public String getIMSI(Context context) {
        try {
            // getSubscriberId may return null, which is mapped to an empty string; a
            // SecurityException without the permission gives the same, so callers never see null.
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
