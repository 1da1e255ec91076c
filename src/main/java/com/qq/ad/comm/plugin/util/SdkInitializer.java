/*
 * Starts the plugin in a fixed order. initSdk initialises PluginContext first, because later steps
 * read its settings. Bootstrap, lifecycle and foreground tracking, ID sampling, the ad repository
 * and the crash check then run on the calling thread. Module start-up (initCore, then initModules)
 * is submitted to a background pool. Finally, a main-thread idle handler loads the WebView user
 * agent and starts the APK manager once the looper has nothing else to do. Several steps are gated
 * by integer settings with their own defaults.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.bootstrap.BootstrapManager;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.id.IdType;
import com.qq.e.comm.plugin.id.provider.AllIdProvider;
import com.qq.e.comm.plugin.loader.ModuleLoader;
import com.qq.e.comm.plugin.monitor.Monitor;
import com.qq.e.comm.plugin.repository.AdRepository;
import com.qq.e.comm.plugin.scheduler.TaskScheduler;
import com.qq.e.comm.plugin.warmup.context.ContextWarmup;
import com.qq.e.comm.plugin.webview.AdWebView;
import com.qq.e.comm.plugin.webview.WebViewFactory;

import org.json.JSONObject;

public class SdkInitializer {
    public static void initCore(Context context) {
        initModules(context);
    }

    public static void initSdk(final Context context, JSONObject config) {
        // Must come first: the lifecycle registration and ID collection steps below read settings
        // through PluginContext.getInstance.
        PluginContext.getInstance().init(context, config);
        BootstrapManager.getInstance().start();
        registerLifecycleCallbacks(context);
        ForegroundTracker.getInstance().register(context);
        PairProvider.init(context);
        SamplingManager.getInstance().applySampling(IdType.IMEI.getProvider().getId(context));
        AdRepository.init();
        CrashHandler.scheduleCrashCheck();
        // Throwables from background module start-up are swallowed, so a failing step never
        // reaches the host's thread.
        ThreadPools.BACKGROUND.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SdkInitializer.initCore(context);
                } catch (Throwable ignored) {
                }
            }
        });
        // Posting to the main thread makes Looper.myQueue the main queue. The idle handler returns
        // false, so it runs once and is then removed.
        MainThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // defer the device settings until the main looper is idle
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        try {
                            SdkInitializer.initDeviceSettings(context);
                        } catch (Throwable ignored) {
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Runs on the background pool; the steps run in sequence, and a throw in one skips the ones
     * after it.
     */
    public static void initModules(Context context) {
        collectAllIds(context);
        startNetworkJob(context);
        ContextWarmup.warmUp(context);
        TaskScheduler.getInstance().schedule();
        ModuleLoader.load();
        ConfigStore.getInstance().reset();
        Monitor.getInstance().start();
        AdPluginUtil.checkTargetSdk(context);
        InstallReporter.reportInstalledApps(context);
    }

    /**
     * IDs are collected only after privacy consent, and only when the setting, which defaults to
     * 1, equals 1.
     */
    public static void collectAllIds(Context context) {
        if (GlobalSetting.isAgreePrivacyStrategy() && PluginContext.getInstance().getSettings().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 22), 1) == 1) {
            ((AllIdProvider) IdType.ALLID.getProvider()).collect(context, false);
        }
    }

    /**
     * The network job runs only when AppUtil.isConfigPackage accepts the context.
     */
    public static void startNetworkJob(Context context) {
        if (AppUtil.isConfigPackage(context)) {
            new NetworkJob().execute();
        }
    }

    public static void initDeviceSettings(Context context) {
        loadUserAgent(context);
    }

    /**
     * On API 17+ with WebView available, the user agent is read via the static
     * WebSettings.getDefaultUserAgent, with no WebView instance. If that yields a value,
     * fetchFromWebView is cleared so collectDeviceInfo will not overwrite it. If WebView is
     * available but the API is below 17, fetchFromWebView stays true and the user agent is taken
     * from a created WebView. ApkManager starts after this step either way.
     */
    public static void loadUserAgent(Context context) {
        boolean fetchFromWebView = WebViewSupport.isAvailable();
        String userAgent;
        if (fetchFromWebView && Build.VERSION.SDK_INT >= 17) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            userAgent = null;
        }
        if (!TextUtils.isEmpty(userAgent)) {
            PluginContext.getInstance().getDeviceStatus().setUserAgent(userAgent);
            fetchFromWebView = false;
        }
        collectDeviceInfo(context, fetchFromWebView);
        ApkManager.getInstance().start();
    }

    /**
     * A WebView is created when fetchUserAgent is true or the setting (default 1) equals 1. The
     * user agent is read from it only when fetchUserAgent is true, and the instance is destroyed
     * right after.
     */
    public static void collectDeviceInfo(Context context, boolean fetchUserAgent) {
        if (fetchUserAgent || PluginContext.getInstance().getSettings().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 68), 1) == 1) {
            try {
                AdWebView webView = new WebViewFactory(context).create();
                if (fetchUserAgent) {
                    PluginContext.getInstance().getDeviceStatus().setUserAgent(webView.getUserAgent());
                }
                webView.destroy();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Registration needs a non-null context, a setting whose default of 0 leaves it off, and an
     * application context that is an Application.
     */
    public static void registerLifecycleCallbacks(Context context) {
        if (context != null && PluginContext.getInstance().getSettings().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 234), 0) != 0 && (context.getApplicationContext() instanceof Application)) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
        }
    }
}
