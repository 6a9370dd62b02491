/*
 * Turns a Date into epoch milliseconds; a null date throws.
 */
package com.lanlevio.platfrom.utils;

import java.util.Date;

public class SDKTimeUtil {

    public static long date2Millis(Date date) {
        return date.getTime();
    }
}
