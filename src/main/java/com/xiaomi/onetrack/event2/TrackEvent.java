/*
 * Holds one tracked event record and builds the JSON payloads that describe an event with device,
 * app and configuration fields. A TrackEvent is filled either through its setters or through
 * Builder, whose values the private constructor copies field by field. buildEventJson and
 * buildApiEventJson each assemble a fresh JSONObject per call. They write the event name first,
 * then, for non-internal events only, region-dependent identifiers plus instance, plugin and app
 * fields, then a common block of device, locale, session, channel, mode and process fields. Every
 * key name comes from the static strings in EventKeys, so the builders and the readers here share
 * those names.
 */
package com.xiaomi.onetrack.event2;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.ApiEvent;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.IdManager;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceUtil;
import com.xiaomi.onetrack.util.ProcessInfo;
import com.xiaomi.onetrack.util.StringUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain mutable holder: the setters store values without checking them, and isValid is the only
 * check this class offers.
 */
public class TrackEvent {
    /**
     * The class never enforces that type holds one of these three values, and getPriority returns
     * the same int.
     */
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_PAGE = 1;
    private static final String TAG = null;
    private String eventName;
    private String extra;
    /**
     * extras is the JSON data that getAppId, getData and isValid consult. extra is a separate
     * plain string that is only stored and returned.
     */
    private JSONObject extras;
    private String source;
    private long timestamp;
    private long sendTime;
    private int type;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getSource() {
        return source;
    }

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public JSONObject getExtras() {
        return extras;
    }

    /**
     * Returns null when no extras are set. With extras present, optString gives "" if the app id
     * key is absent, so null and "" are two different missing cases for callers.
     */
    public String getAppId() {
        return extras == null ? null : extras.optString(EventKeys.APP_ID);
    }

    /**
     * Same value as getSource: the package name is whatever was stored as source.
     */
    public String getPackageName() {
        return source;
    }

    /**
     * Same value as getType, so the priority is 0, 1 or 2 only when type was set from the TYPE_
     * constants.
     */
    public int getPriority() {
        return type;
    }

    /**
     * Returns the stored JSONObject itself, so changes made through it show in this event.
     */
    public JSONObject getData() {
        return extras;
    }

    public long getSendTime() {
        return sendTime;
    }

    /**
     * The event is valid only when extras exists and holds both required keys, and when eventName
     * and source are non-empty. TextUtils.isEmpty treats null and "" alike. Any exception raised
     * while checking is logged, and the event then counts as invalid.
     */
    public boolean isValid() {
        try {
            return extras != null && extras.has(HexDecryptUtils.decrypt(new byte[]{}, 190))
                    && extras.has(HexDecryptUtils.decrypt(new byte[]{}, 230))
                    && !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(source);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 41),
                    HexDecryptUtils.decrypt(new byte[]{}, 225), e);
        }
        // Reached only when the check above threw.
        return false;
    }

    /**
     * Leaves every field at its default: null strings and extras, zero times, and type 0, which
     * equals TYPE_EVENT.
     */
    public TrackEvent() {
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Copies each Builder field through its static accessor. extras is the builder's own
     * JSONObject reference, not a copy, so builds from one builder share it.
     */
    private TrackEvent(Builder builder) {
        this.timestamp = Builder.getTimestamp(builder);
        this.eventName = Builder.getEventName(builder);
        this.source = Builder.getSource(builder);
        this.extra = Builder.getExtra(builder);
        this.type = Builder.getType(builder);
        this.extras = Builder.getExtras(builder);
        this.sendTime = Builder.getSendTime(builder);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    /**
     * Constructing a JSONObject for all normal events
     */
    public static JSONObject buildEventJsonWithDefaults(String eventName, Configuration configuration,
                                               OneTrack.IEventHook iEventHook, ProcessInfo processInfo,
                                                        boolean isInternalEvent, boolean isADEvent) throws JSONException {
        // Passes an empty pluginId, so putPluginId falls back to the configuration's plugin id.
        return buildEventJson(eventName, configuration, iEventHook, "", processInfo, isInternalEvent, isADEvent);
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Constructing a JSONObject for the given data source
     *
     * @param pluginId if this parameter is not empty, then it will be sent an event json with the given pluginId
     */
    public static JSONObject buildEventJson(String eventName, Configuration configuration, OneTrack.IEventHook iEventHook, String pluginId, ProcessInfo processInfo, boolean isInternalEvent, boolean isADEvent) throws JSONException {
        // A new object is built on every call and nothing is cached, so each field reflects the
        // moment of the call.
        JSONObject obj = new JSONObject();
        Context context = AppContext.getContext();
        obj.put(EventKeys.EVENT_NAME, eventName);
        // Internal events skip this whole block. Their JSON then has no IMEI, OAID, recommend
        // info, instance id, plugin id, app version or app type keys.
        if (!isInternalEvent) {
            // A region override, when present, decides international versus domestic, and the
            // configuration flag applies only without one. Example: an override reporting
            // international takes the recommend branch even if the configuration says domestic.
            if (CommonUtil.hasRegionOverride() ? CommonUtil.isInternationalRegion() : configuration.isInternational()) {

                // Recommend info is added only when a hook exists, the hook marks this event name,
                // and the info is non-empty.
                if (iEventHook != null && iEventHook.isRecommendEvent(eventName)) {
                    String recommendInfo = DeviceUtil.getRecommendInfo(context);
                    if (!TextUtils.isEmpty(recommendInfo)) {
                        obj.put(EventKeys.RECOMMEND_INFO, recommendInfo);
                    }
                }
            } else {
                // On the domestic path, org.json's put removes the key when the value is null, so
                // a null IMEI or OAID leaves that key out instead of writing null.
                String IMEI = DeviceUtil.getImei(context);
                obj.put(EventKeys.IMEI, IMEI);
                String oaid = OaidManager.getInstance().getOaid(context);
                obj.put(EventKeys.OAID, oaid);
            }

            obj.put(EventKeys.INSTANCE_ID, IdManager.getInstance().getInstanceId());
            // An explicit non-empty pluginId wins over the configuration value.
            putPluginId(obj, configuration, pluginId);
            // Version keys come from stored preferences and are written only as a pair.
            putAppInfo(obj, context);
            obj.put(EventKeys.APP_TYPE, CommonUtil.getAppType());
        }

        obj.put(EventKeys.MANUFACTURER, DeviceUtil.getManufacturer());
        obj.put(EventKeys.BUILD_VERSION, DeviceUtil.getBuildVersion());
        obj.put(EventKeys.SDK_VERSION, Base64DecryptUtils.decrypt(new byte[]{}, 194));
        obj.put(EventKeys.LANGUAGE, CommonUtil.getLanguage());
        obj.put(EventKeys.REGION, CommonUtil.getRegion());
        obj.put(EventKeys.OS_VERSION, CommonUtil.getOsVersion());
        obj.put(EventKeys.SESSION_ID, AppContext.getSessionId());
        // The timestamp is the build time from the system clock. buildApiEventJson uses the
        // event's own timestamp instead.
        obj.put(EventKeys.TIMESTAMP, System.currentTimeMillis());
        obj.put(EventKeys.APP_NAME, CommonUtil.getAppName());
        obj.put(EventKeys.NETWORK_TYPE, NetworkUtils.getNetworkType(context).toString());
        obj.put(EventKeys.MODEL, CommonUtil.getModel());
        obj.put(EventKeys.SDK_NAME, Base64DecryptUtils.decrypt(new byte[]{}, 126));
        // Ad events report the configuration's ad app id under the same APP_ID key. The
        // IS_AD_EVENT flag written next is what separates the two cases.
        if (isADEvent) {
            obj.put(EventKeys.APP_ID, configuration.getAdEventAppId());
        } else {
            obj.put(EventKeys.APP_ID, configuration.getAppId());
        }
        obj.put(EventKeys.IS_AD_EVENT, isADEvent);
        obj.put(EventKeys.PLATFORM, AppContext.getPlatform());
        String channel = configuration.getChannel();
        String realChannel;
        // A null or empty configured channel falls back to a fixed default string.
        if (!TextUtils.isEmpty(channel)) {
            realChannel = channel;
        } else {
            realChannel = Base64DecryptUtils.decrypt(new byte[]{}, 30);
        }
        obj.put(EventKeys.CHANNEL, realChannel);
        OneTrack.Mode mode = configuration.getMode();
        // A null mode defaults to APP, so MODE is written on every call.
        if (mode == null) {
            mode = OneTrack.Mode.APP;
        }
        String modeName = mode.getType();

        obj.put(EventKeys.MODE,modeName);

        obj.put(EventKeys.LAST_VERSION, StringUtil.safeValue(PreferenceUtil.getLastVersion()));
        // DEBUG is written only in debug mode and only as true. Otherwise the key is absent rather
        // than false.
        if (Logger2.debugMode) {
            obj.put(EventKeys.DEBUG, true);
        }
        // processInfo must be non-null, because it is dereferenced without a check.
        obj.put(EventKeys.PROCESS_NAME, processInfo.getProcessName());
        obj.put(EventKeys.SYSTEM_VERSION_CODE,DeviceUtil.getSystemVersionCode());
        obj.put(EventKeys.IS_INTERNAL_EVENT,isInternalEvent);
        return obj;
    }

    /**
     * Constructing a JSONObject for the given api event
     */
    public static JSONObject buildApiEventJson(ApiEvent api,Configuration configuration, OneTrack.IEventHook iEventHook, ProcessInfo processInfo,
                                               boolean isInternalEvent, boolean isAdEvent) throws JSONException {
        // Follows the same layout as buildEventJson, but the name, timestamp, app id, channel and
        // app version come from api. The plugin id always comes from the configuration, and
        // isAdEvent only sets the flag, not which app id is used.
        JSONObject obj = new JSONObject();
        Context context = AppContext.getContext();
        obj.put(EventKeys.EVENT_NAME, api.getEventName());
        if (!isInternalEvent) {
            if (CommonUtil.hasRegionOverride() ? CommonUtil.isInternationalRegion() : configuration.isInternational()) {

                if (iEventHook != null && iEventHook.isRecommendEvent(api.getEventName())) {
                    String recommendInfo = DeviceUtil.getRecommendInfo(context);
                    if (!TextUtils.isEmpty(recommendInfo)) {
                        obj.put(EventKeys.RECOMMEND_INFO, recommendInfo);
                    }
                }
            } else {
                String IMEI = DeviceUtil.getImei(context);
                obj.put(EventKeys.IMEI, IMEI);
                String oaid = OaidManager.getInstance().getOaid(context);
                obj.put(EventKeys.OAID, oaid);
            }

            obj.put(EventKeys.INSTANCE_ID, IdManager.getInstance().getInstanceId());
            obj.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
            // App version comes from the api object rather than stored preferences, and both
            // values must be non-empty for either to be written.
            if (!TextUtils.isEmpty(api.getAppVersionName()) && !TextUtils.isEmpty(api.getAppVersionCode())) {
                obj.put(EventKeys.APP_VERSION_NAME,api.getAppVersionName());
                obj.put(EventKeys.APP_VERSION_CODE, api.getAppVersionCode());
            }
            obj.put(EventKeys.APP_TYPE, CommonUtil.getAppType());
        }

        obj.put(EventKeys.IS_AD_EVENT, isAdEvent);
        obj.put(EventKeys.MANUFACTURER, DeviceUtil.getManufacturer());
        obj.put(EventKeys.BUILD_VERSION, DeviceUtil.getBuildVersion());
        obj.put(EventKeys.SDK_VERSION, HexDecryptUtils.decrypt(new byte[]{}, 25));
        obj.put(EventKeys.LANGUAGE, CommonUtil.getLanguage());
        obj.put(EventKeys.REGION, CommonUtil.getRegion());
        obj.put(EventKeys.OS_VERSION, CommonUtil.getOsVersion());
        obj.put(EventKeys.SESSION_ID, AppContext.getSessionId());
        // Uses the api event's recorded time, so a payload built later still carries when the
        // event happened.
        obj.put(EventKeys.TIMESTAMP, api.getTimestamp());
        obj.put(EventKeys.APP_NAME, CommonUtil.getAppName());
        obj.put(EventKeys.NETWORK_TYPE, NetworkUtils.getNetworkType(context).toString());
        obj.put(EventKeys.MODEL, CommonUtil.getModel());
        obj.put(EventKeys.SDK_NAME, HexDecryptUtils.decrypt(new byte[]{}, 193));
        // APP_ID comes from api whatever isAdEvent says.
        obj.put(EventKeys.APP_ID, api.getAppId());
        obj.put(EventKeys.PLATFORM, AppContext.getPlatform());
        String channel = api.getChannel();
        String realChannel;
        if (!TextUtils.isEmpty(channel)) {
            realChannel = channel;
        } else {
            realChannel = Base64DecryptUtils.decrypt(new byte[]{}, 174);
        }
        obj.put(EventKeys.CHANNEL, realChannel);
        OneTrack.Mode mode = configuration.getMode();
        if (mode == null) {
            mode = OneTrack.Mode.APP;
        }
        String modeName = mode.getType();

        obj.put(EventKeys.MODE,modeName);

        obj.put(EventKeys.LAST_VERSION, StringUtil.safeValue(PreferenceUtil.getLastVersion()));
        if (Logger2.debugMode) {
            obj.put(EventKeys.DEBUG, true);
        }
        // As in buildEventJson, processInfo is dereferenced here without a null check.
        obj.put(EventKeys.PROCESS_NAME, processInfo.getProcessName());
        obj.put(EventKeys.SYSTEM_VERSION_CODE,DeviceUtil.getSystemVersionCode());
        obj.put(EventKeys.IS_INTERNAL_EVENT,isInternalEvent);
        // Only this builder writes EVENT_ORIGIN, so its presence separates API-built payloads from
        // those of buildEventJson.
        obj.put(EventKeys.EVENT_ORIGIN,Base64DecryptUtils.decrypt(new byte[]{}, 130));
        return obj;
    }

    /**
     * Reads version name and code from PreferenceUtil and writes both or neither, so a payload
     * never carries one without the other. The context argument is not read here.
     */
    private static void putAppInfo(JSONObject obj, Context context) throws JSONException {
        String appVersionName = PreferenceUtil.getAppVersionName();
        String appVersionCode = PreferenceUtil.getAppVersionCode();
        if (!TextUtils.isEmpty(appVersionName) && !TextUtils.isEmpty(appVersionCode)) {
            obj.put(EventKeys.APP_VERSION_NAME, appVersionName);
            obj.put(EventKeys.APP_VERSION_CODE, appVersionCode);
        }
    }

    /**
     * A non-empty pluginId is used as given. Null or "" falls back to configuration.getPluginId().
     * Example: buildEventJsonWithDefaults passes "", so the configured value lands under
     * PLUGIN_ID.
     */
    private static void putPluginId(JSONObject obj, Configuration configuration, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            obj.put(EventKeys.PLUGIN_ID, pluginId);
        } else {
            obj.put(EventKeys.PLUGIN_ID, configuration.getPluginId());
        }
    }

    /**
     * Key names shared by both builders and by the readers above. The fields are public static and
     * not final, so assigning one changes the key for every later payload and lookup.
     */
    public static class EventKeys {
        public static String EVENT_NAME = HexDecryptUtils.decrypt(new byte[]{}, 213);
        public static String IMEI = Base64DecryptUtils.decrypt(new byte[]{}, 157);
        public static String OAID = HexDecryptUtils.decrypt(new byte[]{}, 191);
        public static String DEVICE_ID = HexDecryptUtils.decrypt(new byte[]{}, 214);
        public static String RECOMMEND_INFO = Base64DecryptUtils.decrypt(new byte[]{}, 59);
        public static String USER_ID = HexDecryptUtils.decrypt(new byte[]{}, 86);
        public static String INSTANCE_ID = HexDecryptUtils.decrypt(new byte[]{}, 39);
        public static String MANUFACTURER = Base64DecryptUtils.decrypt(new byte[]{}, 114);
        public static String BUILD_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 247);
        public static String SDK_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 228);
        public static String LANGUAGE = Base64DecryptUtils.decrypt(new byte[]{}, 249);
        public static String REGION = HexDecryptUtils.decrypt(new byte[]{}, 188);
        public static String OS_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 154);
        public static String APP_ID = HexDecryptUtils.decrypt(new byte[]{}, 151);
        public static String SESSION_ID = HexDecryptUtils.decrypt(new byte[]{}, 195);
        public static String PLATFORM = Base64DecryptUtils.decrypt(new byte[]{}, 198);
        public static String CHANNEL = Base64DecryptUtils.decrypt(new byte[]{}, 232);
        public static String TIMESTAMP = HexDecryptUtils.decrypt(new byte[]{}, 43);
        public static String APP_NAME = HexDecryptUtils.decrypt(new byte[]{}, 33);
        public static String NETWORK_TYPE = Base64DecryptUtils.decrypt(new byte[]{}, 132);
        public static String MODEL = Base64DecryptUtils.decrypt(new byte[]{}, 39);
        public static String PLUGIN_ID = HexDecryptUtils.decrypt(new byte[]{}, 236);
        public static String SDK_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 149);
        public static String APP_VERSION_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 45);
        public static String APP_VERSION_CODE = Base64DecryptUtils.decrypt(new byte[]{}, 127);
        public static String APP_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 89);
        public static String MODE = Base64DecryptUtils.decrypt(new byte[]{}, 79);
        public static String LAST_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 143);
        public static String DEBUG = HexDecryptUtils.decrypt(new byte[]{}, 152);
        public static String PROCESS_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 248);
        public static String SYSTEM_VERSION_CODE = Base64DecryptUtils.decrypt(new byte[]{}, 28);
        public static String IS_AD_EVENT = Base64DecryptUtils.decrypt(new byte[]{}, 53);
        public static String IS_INTERNAL_EVENT = Base64DecryptUtils.decrypt(new byte[]{}, 42);
        public static String EXTRA_FLAG = HexDecryptUtils.decrypt(new byte[]{}, 135);
        public static String EVENT_ORIGIN = Base64DecryptUtils.decrypt(new byte[]{}, 89);
        public static String KEY_RECORDS = "";
    }

    /**
     * Collects fields through chained setters. Calling build with nothing set gives the same
     * defaults as the no-argument constructor.
     */
    public static class Builder {
        private long timestamp;
        private String eventName;
        private String source;
        private String extra;
        private int type;
        private JSONObject extras;
        private long sendTime;

        /**
         * These static accessors are what the private TrackEvent constructor reads. Each one reads
         * only the builder passed in.
         */
        public static long getTimestamp(TrackEvent.Builder builder) {
            return builder.timestamp;
        }

        public static String getEventName(TrackEvent.Builder builder) {
            return builder.eventName;
        }

        public static String getSource(TrackEvent.Builder builder) {
            return builder.source;
        }

        public static String getExtra(Builder builder) {
            return builder.extra;
        }

        public static int getType(Builder builder) {
            return builder.type;
        }

        public static JSONObject getExtras(Builder builder) {
            return builder.extras;
        }

        public static long getSendTime(Builder builder) {
            return builder.sendTime;
        }

        public TrackEvent.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public TrackEvent.Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public TrackEvent.Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public TrackEvent.Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public TrackEvent.Builder setSendTime(long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        public TrackEvent.Builder setType(int type) {
            this.type = type;
            return this;
        }

        public TrackEvent.Builder setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Every call creates a new TrackEvent from the current values, and all of them share the
         * builder's extras object.
         */
        public TrackEvent build() {
            return new TrackEvent(this);
        }
    }
}
