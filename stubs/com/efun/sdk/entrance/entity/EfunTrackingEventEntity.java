// Stand-in for the Efun SDK (a sign-in and billing service, not built here): a tracking event, made by its builder.
package com.efun.sdk.entrance.entity;

import android.os.Bundle;

public class EfunTrackingEventEntity {

    private final String event;
    private final Bundle values;

    private EfunTrackingEventEntity(String event, Bundle values) {
        this.event = event;
        this.values = values;
    }

    @Override
    public String toString() {
        return event + " " + values;
    }

    public static class TrackingEventBuilder {
        private final String event;
        private final Bundle values = new Bundle();

        public TrackingEventBuilder(String event) {
            this.event = event;
        }

        public TrackingEventBuilder setUserId(String userId) {
            values.putString("userId", userId);
            return this;
        }

        public TrackingEventBuilder setRoleInfo(String roleId, String roleName, String roleLevel) {
            values.putString("roleId", roleId);
            values.putString("roleName", roleName);
            values.putString("roleLevel", roleLevel);
            return this;
        }

        public TrackingEventBuilder setServerInfo(String serverCode, String serverName) {
            values.putString("serverCode", serverCode);
            values.putString("serverName", serverName);
            return this;
        }

        public TrackingEventBuilder setExtraData(Bundle extra) {
            values.putAll(extra);
            return this;
        }

        public EfunTrackingEventEntity build() {
            return new EfunTrackingEventEntity(event, values);
        }
    }
}
