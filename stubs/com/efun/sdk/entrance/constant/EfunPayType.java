// Stand-in for the Efun SDK (a sign-in and billing service, not built here): the payment channels.
package com.efun.sdk.entrance.constant;

public enum EfunPayType {
    PAY_GOOGLE
}
