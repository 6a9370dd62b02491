// Stand-in for the Efun SDK (a sign-in and billing service, not built here): the result of a product query.
package com.efun.sdk.callback;

import com.efun.googlepay.billing.Sku;

import java.util.Map;

public interface EfunQuerySkuDetailsCallback {

    void success(Map<String, Sku> skuDetails);

    void failed(String message);
}
