/*
 * Builds custom analytics actions for ad and generic events and hands them to a shared Analytics
 * instance on a worker thread. trackAdEvent and trackEvent both go through buildAction, which
 * records the caller's params and the time elapsed since startTime. buildAction then appends app
 * and device params via addCommonParams, and trackAction queues the track call. The Analytics
 * instance is created once in the static initializer from the held application context, so that
 * context must be available before this class is first used.
 */
package app.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

import app.ad.util.AppContextHolder;
import app.ad.util.ThreadPools;
import app.ad.util.ConfigHelper;
import app.ad.util.Logger2;
import app.net.util.NetworkUtils;
import app.sdk.task.LoggingTask;

public final class AnalyticsReporter {

    /**
     * When false, trackAction returns before validating or queuing anything; setEnabled toggles
     * it.
     */
    public static boolean enabled = true;

    public static Analytics analytics;

    static {
        // Runs once on first use of the class; the library's debug output follows the app's debug
        // mode.
        analytics = Analytics.getInstance(AppContextHolder.getContext());
        analytics.setDebugOn(AppContextHolder.isDebugMode());
    }

    public static void trackAdEvent(String channel, BaseAdInfo baseAdInfo, String appId, String eventName,
                                    long startTime, String extra) {
        Context context = AppContextHolder.getContext();
        // The ad variant fills the url and adId params from the ad info, so a null baseAdInfo
        // throws NullPointerException here.
        Action action = buildAction(channel, baseAdInfo.getFirstAssetUrl(), startTime, context, appId, eventName,
                String.valueOf(baseAdInfo.getId()), extra);
        trackAction(Base64DecryptUtils.decrypt(new byte[]{}, 115), action);
    }

    public static void trackEvent(String channel, String appId, String eventName,
                                  long startTime, String extra) {
        Context context = AppContextHolder.getContext();
        // The non-ad variant passes empty strings for url and adId, so those params are still
        // present with empty values.
        Action action = buildAction(channel, "", startTime, context, appId, eventName, "", extra);
        trackAction(Base64DecryptUtils.decrypt(new byte[]{}, 8), action);
    }

    public static Action buildAction(String channel, String url, long startTime, Context context,
                                     String appId, String eventName, String adId, String extra) {
        // Elapsed milliseconds up to now: a startTime 1500 ms before the call gives 1500, while a
        // startTime of 0 gives the full current epoch time.
        long duration = System.currentTimeMillis() - startTime;

        Action action = Actions.newCustomAction()
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 218), appId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 108), channel)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 119), url)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 101), duration)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 65), eventName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 105), adId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 164), extra);

        // The common params are appended after the event-specific ones on the same action object
        // that is returned.
        addCommonParams(context, action);
        return action;
    }

    /**
     * Picks the id type used when tracking: the GUID type on devices that ConfigHelper flags as
     * special, and the default type otherwise.
     */
    public static LogEvent.IdType getIdType() {
        if (ConfigHelper.isSpecialDevice()) {
            return LogEvent.IdType.TYPE_GUID;
        }
        return LogEvent.IdType.TYPE_DEFAULT;
    }

    public static void addCommonParams(Context context, Action action) {
        // Adds the package name of the supplied context, network type and version name read at
        // call time, plus two fixed values.
        String appPackageName = context.getPackageName();
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 12), appPackageName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 25),
                        Base64DecryptUtils.decrypt(new byte[]{}, 83))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 205),
                        NetworkUtils.getNetworkType2(context))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 95),
                        ConfigHelper.getVersionName(context))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 163),
                        Base64DecryptUtils.decrypt(new byte[]{}, 94));
    }

    public static void trackAction(final String channel, final Action action) {
        // This check comes before validation, so a disabled reporter silently drops even invalid
        // calls.
        if (!enabled) {
            return;
        }
        // A null action or a null or empty channel is logged and dropped rather than queued.
        if (action == null || TextUtils.isEmpty(channel)) {
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 246),
                    Base64DecryptUtils.decrypt(new byte[]{}, 77));
            return;
        }
        // Tracking runs on the shared worker pool so callers do not block on the library, and the
        // final channel and action are captured for the task.
        ThreadPools.workerPool.execute(new LoggingTask(
                Base64DecryptUtils.decrypt(new byte[]{}, 183),
                HexDecryptUtils.decrypt(new byte[]{}, 16)) {
            @Override
            public void execute() throws Exception {
                // channel selects the tracker, and getIdType is evaluated when the task runs, not
                // when it was queued.
                getAnalytics().getTracker(channel).track(HexDecryptUtils.decrypt(new byte[]{}, 198), action, getIdType());
            }
        });
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    public static void setEnabled(boolean enabled) {
        AnalyticsReporter.enabled = enabled;
    }
}
