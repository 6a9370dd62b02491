// Stand-in for the Efun SDK (a sign-in and billing service, not built here): the channel user info passed back after sign-in.
package com.efun.sdk.entrance.entity;

public record EfunLoginAuthEntity(String userId, String timestamp, String expired, String sign, String accessToken, String event) {
}
