/*
 * Fans Android application and activity lifecycle events out to the AdTrackingEvent singleton and
 * to the optional modules held in ModuleRegistry, skipping every registry slot that is null.
 * attachApplication handles attachBaseContext, initApplication handles onCreate and registers the
 * activity callbacks, and startSdk stores the Options and starts the modules; each is guarded by a
 * static flag so later calls return early. Until startSdk sets initialized, created, paused and
 * destroyed events are dropped and only the latest resumed activity is kept in currentActivity,
 * which startSdk then replays. Activities whose class name matches the list read from a bundled
 * JSON asset are left out of the created, resumed, paused and destroyed dispatches. All state
 * lives in public static fields shared by the whole process.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.report.EventReporter;

import app.message.log.LogManager;
import app.net.ipcity.AssetText;
import app.net.ipcity.LogUtils;
import app.net.ipcity.ProcessNameUtils;
import app.ads.core.base.service.callback.AppContextHolder;
import app.update.callback.ActivityModule;
import app.update.callback.IntentResultHandler;
import app.update.callback.ModuleListener;
import app.update.callback.ModuleManager;
import app.sdk.core.modules.plugin.AppRegistrar;
import app.sdk.core.common.module.ModuleRegistry;
import app.sdk.core.modules.plugin.event.FinishCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic application lifecycle bootstrap.
 */
public final class SdkBootstrap {

    /**
     * Options passed to startSdk; stays null until then, so initSdk skips the tracking listener's
     * onInit if it runs first.
     */
    public static Options config;
    /**
     * Set once by startSdk and never cleared; every activity dispatch except results and new
     * intents checks it first.
     */
    public static boolean initialized = false;
    /**
     * Most recent activity resumed before startSdk; each earlier resume overwrites it, and
     * startSdk clears it after replaying, so at most one activity is replayed.
     */
    public static Activity currentActivity;
    /**
     * Entries read by loadConfig; an activity whose lowercased name contains an entry, or is
     * contained in one, is excluded from dispatch. Null means nothing is excluded.
     */
    public static JSONArray allowedActivities;
    /**
     * Guard flags that make initApplication and attachApplication return early after their first
     * call; neither is ever reset.
     */
    public static boolean applicationCreated = false;
    public static boolean baseContextAttached = false;

    /**
     * Runs once from Application#onCreate and registers the activity lifecycle callbacks.
     */
    public static void initApplication(Application application) {
        // The flag is set before any work, so a listener that calls back into initApplication
        // returns here instead of registering the lifecycle callbacks a second time.
        if (applicationCreated) {
            return;
        }
        applicationCreated = true;
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 228),
                Base64DecryptUtils.decrypt(new byte[]{}, 142) + application);
        // AdTrackingEvent sees onCreate in every process, before any module listener.
        AdTrackingEvent.getInstance().applicationOnCreate(application);

        ModuleListener moduleListener = ModuleRegistry.moduleListener;
        if (moduleListener != null) {
            moduleListener.onApplicationCreate(application);
        }
        // Tracking and logging listeners are notified only in the main process; the module,
        // activity, intent and info listeners and the module manager are notified in every
        // process.
        if (ProcessNameUtils.isMainProcess(application)) {
            ModuleListener trackingListener = ModuleRegistry.trackingListener;
            if (trackingListener != null) {
                trackingListener.onApplicationCreate(application);
            }
            ModuleListener loggingListener = ModuleRegistry.loggingListener;
            if (loggingListener != null) {
                loggingListener.onApplicationCreate(application);
            }
            // Stage 1 is advanced at onCreate, after attachApplication has advanced stage 0; both
            // happen only in the main process.
            EventTracker.advanceStage(1);
        }

        ModuleListener activityModule = ModuleRegistry.activityModule;
        if (activityModule != null) {
            activityModule.onApplicationCreate(application);
        }
        IntentResultHandler intentHandler = ModuleRegistry.intentHandler;
        if (intentHandler != null) {
            intentHandler.onApplicationCreate(application);
        }
        ModuleListener infoListener = ModuleRegistry.infoListener;
        if (infoListener != null) {
            infoListener.onApplicationCreate(application);
        }
        ModuleManager moduleManager = ModuleRegistry.moduleManager;
        if (moduleManager != null) {
            moduleManager.attachApplication(application);
        }

        // The exclusion list is loaded before the callbacks are registered, so the first
        // isAllowedActivity check already sees it.
        loadConfig(application);
        // Only created, resumed, paused and destroyed are forwarded; started, stopped and
        // save-state events do nothing.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                SdkBootstrap.dispatchActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                SdkBootstrap.dispatchActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                SdkBootstrap.dispatchActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                SdkBootstrap.dispatchActivityDestroyed(activity);
            }
        });
    }

    /**
     * Despite the name it only runs initSdk; startSdk passes it as the finish callback of
     * moduleManager.loadAd.
     */
    public static void onAttachBaseContext(Context context) {
        initSdk(context);
    }

    /**
     * Reads a bundled asset as JSON and, when the envelope has the expected key, replaces
     * allowedActivities with its array. On malformed JSON the exception is printed and the
     * previous list, null on first load, is kept.
     */
    public static void loadConfig(Context context) {
        String configText = AssetText.readAsset(
                Base64DecryptUtils.decrypt(new byte[]{}, 188),
                context);
        try {
            JSONObject envelope = new JSONObject(configText);
            if (envelope.has(Base64DecryptUtils.decrypt(new byte[]{}, 130))) {
                allowedActivities = envelope.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 242));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per process from attachBaseContext; MultiDex is installed first so classes in
     * secondary dex files can be loaded by the calls that follow.
     */
    public static void attachApplication(Application application, Context context) {
        if (baseContextAttached) {
            return;
        }
        baseContextAttached = true;
        MultiDex.install(context);
        AdTrackingEvent.getInstance().applicationAttachBaseContext(application, context);
        AppRegistrar.INSTANCE.init(application);
        // Every module gets its ready signal here, before the onApplicationAttach calls below.
        notifyReady();

        ModuleListener moduleListener = ModuleRegistry.moduleListener;
        if (moduleListener != null) {
            moduleListener.onApplicationAttach(application, context);
        }
        // Unlike initApplication, the activity module is attached only in the main process.
        if (ProcessNameUtils.isMainProcess(application)) {
            ModuleListener trackingListener = ModuleRegistry.trackingListener;
            if (trackingListener != null) {
                trackingListener.onApplicationAttach(application, context);
            }
            ModuleListener loggingListener = ModuleRegistry.loggingListener;
            if (loggingListener != null) {
                loggingListener.onApplicationAttach(application, context);
            }
            ModuleListener activityModule = ModuleRegistry.activityModule;
            if (activityModule != null) {
                activityModule.onApplicationAttach(application, context);
            }
            // Stage 0 is advanced at attach time; initApplication advances stage 1 later.
            EventTracker.advanceStage(0);
        }

        IntentResultHandler intentHandler = ModuleRegistry.intentHandler;
        if (intentHandler != null) {
            intentHandler.onAttachBaseContext(application, context);
        }
        ModuleListener infoListener = ModuleRegistry.infoListener;
        if (infoListener != null) {
            infoListener.onApplicationAttach(application, context);
        }
    }

    /**
     * Starts the tracking listener only when Options exist with caching on, and the logging
     * listener in every case. If it runs before startSdk has stored config, the tracking listener
     * is skipped.
     */
    public static void initSdk(Context context) {
        // Reporting is switched on every time initSdk runs, before the startup check.
        AdTrackingEvent.getInstance().setReportEnabled(true);
        reportStartup(context);

        ModuleListener listener;
        Options options = config;
        if (options != null && options.isCacheEnabled()) {
            listener = ModuleRegistry.trackingListener;
            if (listener != null) {
                listener.onInit(context);
            }
        }

        listener = ModuleRegistry.loggingListener;
        if (listener != null) {
            listener.onInit(context);
        }
    }

    /**
     * Stores config, sets logging and debug mode, initializes AdTrackingEvent and the modules,
     * then replays any activity resumed earlier. Only the first call has any effect.
     */
    public static void startSdk(Context context, @NonNull Options config) {
        if (initialized) {
            return;
        }
        // config is stored before initialized is set and before initSdk can run, so initSdk reads
        // isCacheEnabled from these Options.
        SdkBootstrap.config = config;
        initialized = true;

        if (config != null) {
            LogManager.getInstance().setEnabled(config.isLogEnabled());
        }
        AdTrackingEvent.getInstance().setDebugMode(config.isLogEnabled());
        // AdTrackingEvent is handed the pending activity before its init runs.
        if (currentActivity != null) {
            AdTrackingEvent.getInstance().setCurrentActivity(currentActivity);
        }
        AdTrackingEvent.getInstance().init();

        ModuleListener moduleListener = ModuleRegistry.moduleListener;
        if (moduleListener != null) {
            moduleListener.onInit(context);
        }

        ModuleManager moduleManager = ModuleRegistry.moduleManager;
        if (moduleManager != null) {
            // With a module manager, initSdk is deferred until loadAd reports finish, and the
            // manager's init is called right after loadAd is started. Without one, initSdk runs at
            // once.
            moduleManager.loadAd(new FinishCallback() {
                @Override
                public void onFinish() {
                    SdkBootstrap.onAttachBaseContext(context);
                }
            });
            ModuleRegistry.moduleManager.init(context);
        } else {
            initSdk(context);
        }

        ModuleListener activityModuleListener = ModuleRegistry.activityModule;
        if (activityModuleListener != null) {
            activityModuleListener.onInit(context);
        }
        AppContextHolder analyticsListener = ModuleRegistry.analyticsListener;
        if (analyticsListener != null) {
            analyticsListener.init(context);
        }
        ModuleListener infoListener = ModuleRegistry.infoListener;
        if (infoListener != null) {
            infoListener.onInit(context);
        }
        IntentResultHandler intentHandler = ModuleRegistry.intentHandler;
        if (intentHandler != null) {
            intentHandler.init(context);
        }

        // Replay the activity that was resumed before the SDK was started.
        Activity activity = currentActivity;
        // Created is dispatched before resumed, as in a normal lifecycle; initialized is already
        // true, so the resumed dispatch is forwarded instead of being stored again.
        if (activity != null) {
            dispatchActivityCreated(activity);
            dispatchActivityResumed(currentActivity);
            // Cleared after replay so the static field no longer holds the activity.
            currentActivity = null;
        }
    }

    /**
     * Logs a debug line and calls EventReporter.checkReported; runs on every initSdk call.
     */
    public static void reportStartup(Context context) {
        LogUtils.logDebug(
                HexDecryptUtils.decrypt(new byte[]{}, 18),
                Base64DecryptUtils.decrypt(new byte[]{}, 113));
        EventReporter.checkReported();
    }

    /**
     * Returns false when the activity name matches an entry of the configured list.
     */
    public static boolean isAllowedActivity(String activityName) {
        // comparedName is lowercased inside the loop, so the final log shows the lowercased name
        // whenever a list was scanned.
        String comparedName = activityName;
        LogUtils.logDebug(
                Base64DecryptUtils.decrypt(new byte[]{}, 86),
                Base64DecryptUtils.decrypt(new byte[]{}, 124) + activityName);
        // A null or empty name, or no list loaded, skips the scan and counts as allowed.
        if (!TextUtils.isEmpty(activityName) && allowedActivities != null) {
            for (int i = 0; i < allowedActivities.length(); i++) {
                try {
                    comparedName = comparedName.toLowerCase();
                    String allowed = allowedActivities.getString(i).toLowerCase();
                    // Matching is by substring in either direction, ignoring case, and empty
                    // entries are skipped. Example: name ui.MainActivity lowercases to
                    // ui.mainactivity, which contains entry mainactivity, so false is returned;
                    // name MainActivity also matches entry com.app.ui.MainActivity, the other way
                    // round.
                    if (!TextUtils.isEmpty(allowed) && (comparedName.contains(allowed) || allowed.contains(comparedName))) {
                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 1),
                                HexDecryptUtils.decrypt(new byte[]{}, 87) + comparedName);
                        return false;
                    }
                } catch (JSONException e) {
                    // A bad entry is printed and skipped, and the scan continues with the next
                    // index.
                    e.printStackTrace();
                }
            }
        }
        LogUtils.logDebug(
                HexDecryptUtils.decrypt(new byte[]{}, 204),
                HexDecryptUtils.decrypt(new byte[]{}, 120) + comparedName);
        return true;
    }

    /**
     * Forwards onCreate to AdTrackingEvent and then to each registered listener in registry order,
     * only after startSdk and only for activities not excluded by the list. Before startSdk the
     * event is dropped; startSdk later replays just the stored resumed activity through here.
     */
    public static void dispatchActivityCreated(Activity activity) {
        if (initialized) {
            if (activity != null) {
                String activityName = activity.getLocalClassName();
                if (isAllowedActivity(activityName)) {
                    AdTrackingEvent.getInstance().activityOnCreate(activity);

                    ModuleListener listener = ModuleRegistry.moduleListener;
                    if (listener != null) {
                        listener.onActivityCreated(activity);
                    }
                    listener = ModuleRegistry.trackingListener;
                    if (listener != null) {
                        listener.onActivityCreated(activity);
                    }
                    listener = ModuleRegistry.loggingListener;
                    if (listener != null) {
                        listener.onActivityCreated(activity);
                    }
                    listener = ModuleRegistry.activityModule;
                    if (listener != null) {
                        listener.onActivityCreated(activity);
                    }
                    if (ModuleRegistry.intentHandler != null) {
                        ModuleRegistry.intentHandler.onActivityCreate(activity);
                    }
                    if (ModuleRegistry.analyticsListener != null) {
                        ModuleRegistry.analyticsListener.onActivityCreated(activity);
                    }
                    listener = ModuleRegistry.infoListener;
                    if (listener != null) {
                        listener.onActivityCreated(activity);
                    }
                }
            }
        }
    }

    public static void dispatchActivityStarted(Activity activity) {
    }

    /**
     * Before the SDK is started the activity is only remembered, to be replayed by startSdk.
     */
    public static void dispatchActivityResumed(Activity activity) {
        // initialized is read once so both branches test the same value.
        boolean ready = initialized;
        if (!ready) {
            // A null activity is stored too, which clears any pending one and so cancels the
            // replay.
            currentActivity = activity;
        } else if (ready) {
            if (activity != null) {
                String activityName = activity.getLocalClassName();
                if (isAllowedActivity(activityName)) {
                    AdTrackingEvent.getInstance().activityOnResume(activity);

                    ModuleListener listener = ModuleRegistry.moduleListener;
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                    listener = ModuleRegistry.trackingListener;
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                    listener = ModuleRegistry.loggingListener;
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                    listener = ModuleRegistry.activityModule;
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                    if (ModuleRegistry.intentHandler != null) {
                        ModuleRegistry.intentHandler.onActivityResume(activity);
                    }
                    if (ModuleRegistry.analyticsListener != null) {
                        ModuleRegistry.analyticsListener.onActivityResumed(activity);
                    }
                    listener = ModuleRegistry.infoListener;
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                }
            }
        }
    }

    /**
     * Same gating and listener order as the created dispatch; pauses before startSdk are dropped,
     * not stored.
     */
    public static void dispatchActivityPaused(Activity activity) {
        if (initialized) {
            if (activity != null) {
                String activityName = activity.getLocalClassName();
                if (isAllowedActivity(activityName)) {
                    AdTrackingEvent.getInstance().activityOnPause(activity);

                    ModuleListener listener = ModuleRegistry.moduleListener;
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                    listener = ModuleRegistry.trackingListener;
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                    listener = ModuleRegistry.loggingListener;
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                    listener = ModuleRegistry.activityModule;
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                    if (ModuleRegistry.intentHandler != null) {
                        ModuleRegistry.intentHandler.onActivityPause(activity);
                    }
                    if (ModuleRegistry.analyticsListener != null) {
                        ModuleRegistry.analyticsListener.onActivityPaused(activity);
                    }
                    listener = ModuleRegistry.infoListener;
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                }
            }
        }
    }

    public static void dispatchActivityStopped(Activity activity) {
    }

    /**
     * Only the module and tracking listeners hear about destruction, and AdTrackingEvent is not
     * told.
     */
    public static void dispatchActivityDestroyed(Activity activity) {
        if (initialized) {
            if (activity != null) {
                String activityName = activity.getLocalClassName();
                if (isAllowedActivity(activityName)) {
                    ModuleListener listener = ModuleRegistry.moduleListener;
                    if (listener != null) {
                        listener.onActivityDestroyed(activity);
                    }
                    listener = ModuleRegistry.trackingListener;
                    if (listener != null) {
                        listener.onActivityDestroyed(activity);
                    }
                }
            }
        }
    }

    /**
     * Not gated by initialized or the exclusion list, so results reach the intent handler and then
     * the activity module at any time.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        IntentResultHandler intentHandler = ModuleRegistry.intentHandler;
        if (intentHandler != null) {
            intentHandler.onActivityResult(activity, requestCode, resultCode, data);
        }

        ActivityModule activityModule = ModuleRegistry.activityModule;
        if (activityModule != null) {
            activityModule.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Forwards the intent to the intent handler at any time, without the initialized or exclusion
     * checks.
     */
    public static void dispatchNewIntent(Activity activity, Intent intent) {
        IntentResultHandler intentHandler = ModuleRegistry.intentHandler;
        if (intentHandler != null) {
            intentHandler.onNewIntent(intent);
        }
    }

    /**
     * Sends the ready signal to every registered module in the same order the activity dispatches
     * use; the intent handler and analytics listener get their own method names. It is called from
     * attachApplication, so it runs in every process.
     */
    public static void notifyReady() {
        ModuleListener listener = ModuleRegistry.moduleListener;
        if (listener != null) {
            listener.onReady();
        }
        listener = ModuleRegistry.trackingListener;
        if (listener != null) {
            listener.onReady();
        }
        listener = ModuleRegistry.loggingListener;
        if (listener != null) {
            listener.onReady();
        }
        listener = ModuleRegistry.activityModule;
        if (listener != null) {
            listener.onReady();
        }
        if (ModuleRegistry.intentHandler != null) {
            ModuleRegistry.intentHandler.onInitialize();
        }
        if (ModuleRegistry.analyticsListener != null) {
            ModuleRegistry.analyticsListener.warmUp();
        }
        listener = ModuleRegistry.infoListener;
        if (listener != null) {
            listener.onReady();
        }
    }

    public static void onActivityReady(Activity activity) {
    }
}
