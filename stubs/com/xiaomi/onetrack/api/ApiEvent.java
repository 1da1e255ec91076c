// Stand-in for the Xiaomi OneTrack analytics SDK's ApiEvent (not on Maven Central): a plain holder of an event's fields.
package com.xiaomi.onetrack.api;

public class ApiEvent {
    private final String eventName;
    private final String appId;
    private final String channel;
    private final String appVersionName;
    private final String appVersionCode;
    private final long timestamp;

    public ApiEvent(String eventName, String appId, String channel, String appVersionName, String appVersionCode, long timestamp) {
        this.eventName = eventName;
        this.appId = appId;
        this.channel = channel;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.timestamp = timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
