package com.lanlevio.platfrom.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevio.platfrom.core.YZXSDK;

import java.util.UUID;

public class SDKTools {

    /**
     * An id made on the first call after the install and kept from then on.
     */
    public static synchronized String getDeviceID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("yzx_sdk", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getMetaData(Context context, String key) {
        return YZXSDK.getInstance().getMetaData(context, key);
    }
}
