/*
 * Read-only holder for a nested Data object of user id, time values, signature, access token and
 * event; nothing here assigns the fields, so until they are filled from outside, getData() gives
 * null.
 */
package com.lanlevio.game;

/**
 * The channel user info that the platform server hands back for a session token.
 */
public class UserInfoBean {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * All six fields keep Java defaults (0 or null) unless filled from outside.
     */
    public static class Data {
        private long userId;
        private long timestamp;
        private long expired;
        private String sign;
        private String accessToken;
        private String event;

        public long getUserId() {
            return userId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public long getExpired() {
            return expired;
        }

        public String getSign() {
            return sign;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getEvent() {
            return event;
        }
    }
}
