// Stand-in for the Efun SDK (a sign-in and billing service, not built here): a payment.
package com.efun.sdk.entrance.entity;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.sdk.entrance.constant.EfunPayType;

public record EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId, String roleName,
                            String roleLevel, String orderId, String productName, String productDesc, String price,
                            EfunPayCallBack callBack) {
}
