package com.lanlevio.platfrom.net.http;

/**
 * The platform server's paths, below the address set as YZX_SERVER_URL in the manifest.
 */
public class URLConstant {

    public static final String SDKVERID = "1.0";

    public static final String USER_INFO = "user/info";
    public static final String USER_LOGIN = "user/login";
    public static final String PAY_ORDER = "pay/order";
    public static final String ROLE_SUBMIT = "role/submit";
}
