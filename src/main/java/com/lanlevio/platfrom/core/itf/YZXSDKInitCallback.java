package com.lanlevio.platfrom.core.itf;

/**
 * Told when the platform SDK has finished its init.
 */
public interface YZXSDKInitCallback {
    void initSuc();
}
