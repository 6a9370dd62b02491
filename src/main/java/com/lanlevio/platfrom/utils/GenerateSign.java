package com.lanlevio.platfrom.utils;

import android.app.Activity;

import com.lanlevio.platfrom.core.YZXSDK;

public class GenerateSign {

    /**
     * MD5 of ts, uuid, channel id and game id, joined by '&amp;', with the app key of the SDK params
     * (YZX_APP_KEY) at the end.
     */
    public static String getSign(Activity activity, long ts, String uuid, String channelId, String gameId) {
        String key = YZXSDK.getInstance().getMetaData(activity, "YZX_APP_KEY");
        try {
            return MD5.getStringMD5String(ts + "&" + uuid + "&" + channelId + "&" + gameId + "&" + key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
