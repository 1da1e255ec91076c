/*
 * Collects analytics events and foreground-time spans, and hands them to config, cache and report
 * singletons. init starts those services in a fixed order and should run before tracking.
 * trackEvent runs each event through shouldSkipEvent, adds common fields, then either lets
 * tryHandleEvent divert it or saves it to the cache. It uploads once 30 records build up. Activity
 * start and resume callbacks open a span in resumeTime, and onActivityPause turns the elapsed span
 * into a duration report, so resumeTime is state shared across those callbacks.
 */
package app.analytics.core2;

import android.app.Activity;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IBase;

import app.net.ipcity.DnTimeSync;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;
import app.config.store.ConfigStore;
import app.analytics.device.DeviceInfo;
import app.db.ReportCacheManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class StatAgent {
    /**
     * Shared instance, created by getInstance on its first call.
     */
    public static StatAgent instance;
    public Context context;
    /**
     * Epoch millis, from DnTimeSync, when the current foreground span began; 0 means no span is
     * open.
     */
    public long resumeTime = 0L;
    /**
     * Set on every onResume; this class never reads it back.
     */
    public long lastActiveTime = 0L;

    public static StatAgent getInstance() {
        if (instance == null) {
            instance = new StatAgent();
        }
        return instance;
    }

    public void reportEvent(String eventName, HashMap<String, String> params) {
        ConfigStore.getInstance().reportEvent(eventName, params);
    }

    /**
     * The map replaces ConfigStore's local config, whose entries putCommonParams later merges into
     * every enriched event.
     */
    public void reportInfo(Map<String, Object> eventName) {
        ConfigStore.getInstance().replaceLocalConfig(eventName);
    }

    public void init(Context context) {
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 11));
        this.context = context;
        // Steps run in sequence, and a Throwable stops the remaining ones. It is only printed and
        // logged, so init never throws to its caller.
        try {
            ConfigStore.getInstance().saveInt(Base64DecryptUtils.decrypt(new byte[]{}, 247), 0);
            // ConfigManager state loaded here is what shouldSkipEvent and tryHandleEvent consult
            // for each event.
            ConfigManager.getInstance().load();
            DnTimeSync.getInstance().sync();
            ReportCacheManager.getInstance().init(context);
            ConfigStore.getInstance().initialize();
            DeviceInfo.getInstance().loadDeviceInfo();
            ReportStore.getInstance().loadFromPrefs();
            ReportScheduler.getInstance().start();
            ConfigStore.getInstance().loadRemoteConfig();
            ConfigStore.getInstance().loadLocalConfig();
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 200) + th);
        }
    }

    /**
     * Synchronized so that enrichment, the counter increments in putCommonParams and the
     * cache-size check of one event don't interleave with another's.
     */
    public synchronized void trackEvent(String eventName, Map<String, Object> params) {
        try {
            if (shouldSkipEvent(eventName, params)) {
                return;
            }
            // Null params become an empty map only after shouldSkipEvent, so a matched rule may
            // receive null.
            if (params == null) {
                params = new HashMap<>();
            }
            // For two particular event names, extra ConfigStore fields are merged first, so
            // putCommonParams then overwrites any clashing keys.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 231).equals(eventName) || HexDecryptUtils.decrypt(new byte[]{}, 183).equals(eventName)) {
                params.putAll(ConfigStore.getInstance().buildEventParams(eventName, 0));
            }
            putCommonParams(eventName, params);
            ReportStore.getInstance().onCallback(eventName, params);
            // A true result means the event was already cached by the filtered path, so it is not
            // saved a second time.
            if (!tryHandleEvent(eventName, params)) {
                ReportCacheManager.getInstance().saveEvent(eventName, new JSONObject(params).toString());
            }
            // Upload once enough events have been cached
            if (ReportCacheManager.getInstance().countRecords() >= 30) {
                ReportCacheManager.getInstance().uploadCachedEvents();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void onActivityPause(Activity activity) {
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 10) + activity.getLocalClassName());
        // Only activities implementing IBase count toward foreground time.
        if (activity instanceof IBase) {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 160) + this.resumeTime);
            synchronized (this) {
                int inteval = 0;
                if (this.resumeTime > 0) {
                    // Elapsed millis since the span opened, e.g. resume at 1,000,000 and pause at
                    // 1,045,000 gives 45000. resumeTime then returns to 0 so the next start opens
                    // a fresh span.
                    inteval = (int) (DnTimeSync.getInstance().currentDate().getTime() - this.resumeTime);
                    this.resumeTime = 0;
                }
                // Zero or negative spans are not reported, which includes the case where no span
                // was open.
                if (inteval > 0) {
                    ReportStore.getInstance().sendReport(inteval);
                }
            }
            // Pausing an IBase activity uploads the cache whatever its size.
            ReportCacheManager.getInstance().uploadCachedEvents();
        }
    }

    public void saveString(String activeTime) {
        KvStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 165), activeTime);
    }

    /**
     * Returns true to stop normal processing in one of three cases: the report version is 0, a
     * stored mode string matches and ConfigManager disallows the event, or a rule matches. In the
     * last case the rule is applied to the event and its params first.
     */
    public boolean shouldSkipEvent(String str, Map<String, Object> map) {
        if (ConfigStore.getInstance().getReportVersion() == 0) {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 28));
            return true;
        }
        String string = KvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 113), "");
        if (Base64DecryptUtils.decrypt(new byte[]{}, 168).equals(string) && !ConfigManager.getInstance().isAllowed(str)) {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 243), str + Base64DecryptUtils.decrypt(new byte[]{}, 49) + string + HexDecryptUtils.decrypt(new byte[]{}, 126));
            return true;
        }
        int findRuleIndex = ConfigManager.getInstance().findRuleIndex(str);
        if (findRuleIndex != -1) {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 1) + str + Base64DecryptUtils.decrypt(new byte[]{}, 162) + map);
            ConfigManager.getInstance().applyRule(findRuleIndex, str, map);
            return true;
        }
        return false;
    }

    public String getReportType() {
        // 86,400,000 ms is 24 hours. A missing stored timestamp reads as 0, so the first branch is
        // taken until that key holds a time less than a day old.
        if (DnTimeSync.getInstance().currentDate().getTime() - KvStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 114), 0L) >= 86400000L) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 122);
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 133);
    }

    public void flush() {
        ReportScheduler.getInstance().sendPending();
    }

    public void resetState() {
        ConfigStore.getInstance().updateLastRequestTime();
    }


    public void setUserId(String userId) {
        ConfigStore.getInstance().parseRemoteConfig(userId);
    }


    public void onResume() {
        this.lastActiveTime = DnTimeSync.getInstance().currentDate().getTime();
        // Only the first resume of an open span sets resumeTime; later resumes before a pause keep
        // the earlier start.
        if (this.resumeTime == 0) {
            this.resumeTime = DnTimeSync.getInstance().currentDate().getTime();
        }
    }

    public void onActivityStart(Activity activity) {
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 209) + activity.getLocalClassName());
        // Opens a span only when none is open, the same rule onResume uses.
        if (activity instanceof IBase && this.resumeTime == 0) {
            this.resumeTime = DnTimeSync.getInstance().currentDate().getTime();
        }
    }



    /**
     * Filtered events go to cacheEvent rather than saveEvent, and true tells trackEvent to skip
     * its own save.
     */
    public final boolean tryHandleEvent(String id, Map<String, Object> params) {
        if (ConfigManager.getInstance().isFiltered(id)) {
            ReportCacheManager.getInstance().cacheEvent(id, params);
            return true;
        }
        return false;
    }


    /**
     * Going through trackEvent means the same skip rules, common fields and upload threshold
     * apply.
     */
    public void trackCustom(int pos, String length, String interval) {
        HashMap<String, Object> map = ReportStore.getInstance().buildParams(pos, length, interval);
        trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 253), map);
    }

    /**
     * Adds the event id, the current time, a random UUID, two persisted counters each raised by 1
     * per call, a 1/0 time-sync flag and elapsed realtime. Local config is merged last, so its
     * keys override any same-named field.
     */
    public void putCommonParams(String eventId, Map<String, Object> params) {
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 95), eventId);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 181), DnTimeSync.getInstance().currentDate().getTime());
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 13), UUID.randomUUID().toString());
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 117), ConfigStore.getInstance().increment(HexDecryptUtils.decrypt(new byte[]{}, 140), 1));
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), ConfigStore.getInstance().increment(Base64DecryptUtils.decrypt(new byte[]{}, 250), 1));
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 129), DnTimeSync.getInstance().synced ? 1 : 0);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), DnTimeSync.getInstance().elapsedRealtime());
        HashMap<String, Object> localConfig = ConfigStore.getInstance().localConfig;
        if (localConfig != null && localConfig.size() > 0) {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 160) + localConfig);
            params.putAll(localConfig);
        }
    }

    public void recordFirstOpen() {
        // Writes only when the read key still holds 0 or is absent.
        if (KvStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 160), 0L) == 0) {
            KvStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 50), DnTimeSync.getInstance().currentDate().getTime());
        }
    }

}
