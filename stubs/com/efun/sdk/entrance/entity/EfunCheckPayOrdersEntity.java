// Stand-in for the Efun SDK (a sign-in and billing service, not built here): the role whose undelivered orders are checked.
package com.efun.sdk.entrance.entity;

public record EfunCheckPayOrdersEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel) {
}
