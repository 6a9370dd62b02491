// Stand-in for the Efun SDK (a sign-in and billing service, not built here): the role that the platform page is shown for.
package com.efun.sdk.entrance.entity;

public record EfunPlatformEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel, String vipLevel) {
}
