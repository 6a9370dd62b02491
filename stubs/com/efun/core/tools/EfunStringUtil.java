// Stand-in for the Efun SDK's tools (outside code, not built here).
package com.efun.core.tools;

public class EfunStringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
