// Stand-in for the Efun SDK (a sign-in and billing service, not built here): a product query.
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunQuerySkuDetailsCallback;
import com.efun.sdk.entrance.constant.EfunPayType;

import java.util.List;

public record EfunQueryProductDetailEntity(EfunPayType payType, List<String> productIds, EfunQuerySkuDetailsCallback callback) {
}
