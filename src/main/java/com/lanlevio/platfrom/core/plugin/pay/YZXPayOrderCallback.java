package com.lanlevio.platfrom.core.plugin.pay;

/**
 * Called once the platform server has made the order, with its id set in the params.
 */
public interface YZXPayOrderCallback {
    void order(YZXPayParams params);
}
