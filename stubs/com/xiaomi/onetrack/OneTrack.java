// Stand-in for the Xiaomi OneTrack analytics SDK's public entry class (not on Maven Central): createInstance starts the tree's event engine (event stores, receiver registrar, upload scheduler, config fetch); track builds the event with TrackEvent.buildEventJsonWithDefaults and hands it to the tree's scheduler.EventStore. The SDK's own mode names are not in the tree: a Mode answers its constant's name.
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.event2.ReceiverRegistrar;
import com.xiaomi.onetrack.event2.TrackEvent;
import com.xiaomi.onetrack.scheduler.EventStore;
import com.xiaomi.onetrack.schedule.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.ProcessInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneTrack {
    private static volatile boolean accessNetworkEnable;
    private static volatile boolean disable;

    private final Context context;
    private final Configuration configuration;
    private final ProcessInfo processInfo = new ProcessInfo();

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum Mode {
        APP, SDK;

        public String getType() {
            return name();
        }
    }

    public enum NetType {
        NOT_CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET, UNKNOWN
    }

    private OneTrack(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        EventStore.init(context);
        com.xiaomi.onetrack.database.EventStore.init(context);
        ReceiverRegistrar.init(context);
        UploadScheduler.getInstance();
        ConfigManager2.scheduleFetch();
        return new OneTrack(context, configuration);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        accessNetworkEnable = enable;
    }

    public static boolean isAccessNetworkEnable() {
        return accessNetworkEnable;
    }

    public static void setDebugMode(boolean enable) {
        Logger2.debugMode = enable;
    }

    public static void setDisable(boolean value) {
        disable = value;
    }

    public static void setTestMode(boolean value) {
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
    }

    public void track(String eventName, Map<String, Object> params) {
        if (disable) {
            return;
        }
        try {
            JSONObject data = TrackEvent.buildEventJsonWithDefaults(eventName, configuration, null, processInfo, false, false);
            TrackEvent event = new TrackEvent.Builder()
                    .setEventName(eventName)
                    .setSource(context.getPackageName())
                    .setType(TrackEvent.TYPE_EVENT)
                    .setTimestamp(System.currentTimeMillis())
                    .setExtras(data)
                    .setExtra(params == null ? null : new JSONObject(params).toString())
                    .build();
            EventStore.getInstance().insertAsync(event);
        } catch (JSONException e) {
            Logger2.error("OneTrack", "track " + eventName, e);
        }
    }
}
