// Stand-in for the Efun SDK (a sign-in and billing service, not built here): a role that logs in.
package com.efun.sdk.entrance.entity;

public record EfunRoleEntity(String userId, String serverCode, String serverName, String roleId, String roleName, String roleLevel) {
}
