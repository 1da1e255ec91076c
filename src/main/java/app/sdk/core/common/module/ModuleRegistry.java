package app.sdk.core.common.module;

import android.content.Context;

import java.util.HashMap;

import app.ads.core.base.service.callback.AppContextHolder;
import app.sdk.core.base.module.callback.ResultCallback;
import app.sdk.core.common.module.api.InterfaceIsOK;
import app.update.callback.ActivityHolder;
import app.update.callback.ActivityKeys;
import app.update.callback.ActivityModule;
import app.update.callback.AdInitializer;
import app.update.callback.AgentModule;
import app.update.callback.AnalyticsService;
import app.update.callback.CounterTracker;
import app.update.callback.GameSdkEvent;
import app.update.callback.IntentResultHandler;
import app.update.callback.LongPrefStore;
import app.update.callback.ModuleListener;
import app.update.callback.ModuleManager;
import app.update.callback.OrderDataCallback;
import app.update.callback.PushCallback;
import app.update.callback.UpdateCallback;
import app.update.callback.UpdateTracker;

/**
 * Static locator of the SDK modules; AppRegistrar fills it with the @ServiceImpl classes.
 */
public final class ModuleRegistry {

    public interface RedPacketModule {
        void init();

        void getChatList();

        void getHbGroupMsg(int action, String data);

        void sendSysInfo(String userCode);

        void requestWeChatInfo(int coupon);
    }

    public interface ContextModule {
        void init(Context context);
    }

    public interface PageModule {
        void open(String url);
    }

    public interface ReportRecord {
        void start(Context context, String tm);

        void setCallback(int timeout, ResultCallback callback);

        void forward(boolean paySuccess, String tm);
    }

    public interface ReportModule {
        void report(Context context, String eventId, HashMap<String, String> params);
    }

    public static ModuleListener moduleListener;
    public static ModuleListener trackingListener;
    public static ModuleListener loggingListener;
    public static ModuleListener infoListener;
    public static ActivityModule activityModule;
    public static IntentResultHandler intentHandler;
    public static ModuleManager moduleManager;
    public static AppContextHolder analyticsListener;

    public static CounterTracker counterTracker;

    public static AdInitializer adInitializer;
    public static OrderDataCallback orderDataCallback;
    public static AgentModule agentModule;
    public static ActivityKeys activityKeys;
    public static GameSdkEvent gameSdkEvent;
    public static InterfaceIsOK surveyObj;
    public static RedPacketModule redPacketModule;
    public static ContextModule qbConfig;
    public static PageModule questionH5;
    public static PageModule surveyH5;
    public static PushCallback pushCallback;
    public static ActivityHolder activityHolder;
    public static UpdateCallback updateCallback;
    public static ReportRecord reportRecord;
    public static AnalyticsService analyticsService;
    public static UpdateTracker tracker;
    public static LongPrefStore longPrefs;
    public static ReportModule instance;

    private ModuleRegistry() {
    }
}
