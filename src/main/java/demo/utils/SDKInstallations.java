package demo.utils;

import android.content.Context;

import com.lanlevio.platfrom.utils.SDKTools;

/**
 * The id of this install, kept across starts.
 */
public class SDKInstallations {

    public static String id(Context context) {
        return SDKTools.getDeviceID(context);
    }
}
