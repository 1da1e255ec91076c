/*
 * Process-wide static holder for the application Context, a per-process session ID, main and
 * background Handlers, and three flags. init must run before getAppContext, getApplication,
 * getBackgroundHandler or anything that calls them. Until then appContext is null and
 * checkInitialized throws IllegalStateException. The debug and state setters also pass the new
 * value on to other modules, while setEnabled only stores it.
 */
package app.ad.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import app.startup.tasks.InitTaskRunner;
import app.broadcast.BroadcastSender;
import app.ad.util.device.DeviceUtils;

import java.util.UUID;

/**
 * 应用级共享上下文与全局状态容器
 * 统一管理 Context、Handler、调试模式、会话ID 以及各业务开关
 * 确保全局单例访问，便于在任意层级快速获取运行期状态
 */
public final class AppContextHolder {

    public static Context appContext;
    public static String sessionId;

    public static Handler mainHandler;
    public static Handler backgroundHandler;

    public static boolean debugMode;

    public static boolean stateEnabled;

    public static boolean enabled;

    static {
        // Built at class load on the main Looper, so getMainHandler works even before init.
        mainHandler = new Handler(Looper.getMainLooper());
        enabled = true;
    }

    // 获取 Application 实例，优先返回当前已持有的 Application
    public static Application getApplication() {
        checkInitialized();
        // When the stored Context is not itself an Application, its application context is cast
        // instead.
        return appContext instanceof Application ? (Application) appContext : (Application) appContext.getApplicationContext();
    }

    // 获取当前会话 ID
    public static String getSessionId() {
        return sessionId;
    }

    // 判断开关状态
    public static boolean isStateEnabled() {
        return stateEnabled;
    }

    // 设置开关状态
    public static void setEnabled(boolean bln) {
        enabled = bln;
    }

    // 设置调试模式，并同步到各模块
    public static void setDebugMode(boolean bln) {
        debugMode = bln;
        Logger2.setDebugEnabled(bln);
        BroadcastSender.sendStatusBroadcast(bln);
        LandingPageSDK.setDebugOn(bln);
    }

    /**
     * 获取后台处理 Handler，避免在主线程执行耗时任务
     */
    public static Handler getBackgroundHandler() {
        checkInitialized();
        // Created lazily once: the outer check skips locking after the first call, and the inner
        // check stops a thread that waited on the lock from creating a second HandlerThread.
        if (backgroundHandler == null) {
            synchronized (AppContextHolder.class) {
                if (backgroundHandler == null) {
                    // The thread name is a decrypted prefix followed by the package name, which
                    // needs appContext; that is why checkInitialized runs first.
                    HandlerThread ht = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 180) + appContext.getPackageName());
                    if (!ht.isAlive()) {
                        ht.start();
                    }
                    // getLooper blocks until the started thread has prepared its Looper, so this
                    // Handler is bound to that background thread.
                    backgroundHandler = new Handler(ht.getLooper());
                }
            }
        }
        return backgroundHandler;
    }

    // 初始化入口，保存上下文并执行初始化任务
    public static void init(Context context) {
        // Only the first non-null context is kept; later calls with other contexts do not replace
        // it.
        if (appContext == null) {
            // 如果传入 Application 直接使用，否则通过 DeviceInfo 获取
            appContext = context instanceof Application ? context : DeviceUtils.getAppContext(context);
        }
        if (TextUtils.isEmpty(sessionId)) {
            // 会话 ID 为空时生成新的会话 ID
            sessionId = UUID.randomUUID().toString();
        }
        // Init tasks run on every init call while the stored context is an Application, not just
        // on the first call; if it is not an Application, they are skipped.
        if (appContext instanceof Application) {
            InitTaskRunner.initAll((Application) appContext);
        }
    }

    // 是否调试模式
    public static boolean isDebugMode() {
        return debugMode;
    }

    // 更新状态开关，并同步通知
    public static void setStateEnabled(boolean bln) {
        stateEnabled = bln;
        // Unlike setEnabled, this also broadcasts the new value.
        BroadcastSender.sendStateBroadcast(bln);
    }

    // 获取主线程 Handler
    public static Handler getMainHandler() {
        return mainHandler;
    }

    // 获取全局 Context
    public static Context getAppContext() {
        checkInitialized();
        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    // 未初始化时抛出异常
    public static void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 21));
        }
    }

    // 判断开关状态
    public static boolean isEnabled() {
        return enabled;
    }
}
