/*
 * Runs one-time initialization of the MiMo ad SDK through a lazily created shared instance. init
 * builds an SDK config whose debug flag follows whether the launch count is one and whose staging
 * flag follows a package-name match. It then logs a tracking action's content and starts the SDK
 * asynchronously. The SDK listener records the outcome in initialized and, only for the first
 * outcome of that init, posts the caller's callback to the main thread. After a success, later
 * init calls invoke the callback at once and return.
 */
package ad.feed.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.bootstrap.LauncherSdk;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.appinfo.AppInfo;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * MiMo SDK 初始化管理器
 */
public class MiMoSdkInitializer {
    public static MiMoSdkInitializer instance;
    /**
     * Only the SDK success callback sets this to true; a failure leaves it false, so the next init
     * call runs the whole initialization again.
     */
    public boolean initialized = false;
    /**
     * Reset to 0 by each init that starts the SDK; the listener increments it, so only one outcome
     * per init posts the caller's callback.
     */
    public int retryCount = 0;
    public String prefix = HexDecryptUtils.decrypt(new byte[]{} , 132);

    public interface InitCallback {
        void onSuccess();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static MiMoSdkInitializer getInstance() {
        if (instance == null) {
            instance = new MiMoSdkInitializer();
        }
        return instance;
    }

    /**
     * 初始化SDK
     */
    public void init(String appId, InitCallback callback) {
        // In this branch the callback runs synchronously on the calling thread, not posted to the
        // main thread.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess();
            }
            String logPrefix = prefix;
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{} , 39), logPrefix + HexDecryptUtils.decrypt(new byte[]{} , 83));
            return;
        }
        retryCount = 0;
        boolean staging = TextUtils.equals(LauncherSdk.getInstance().getApplication().getPackageName(), Base64DecryptUtils.decrypt(new byte[]{} , 92));
        String appName = getAppName();
        // Debug mode is on only when the launch count is exactly 1.
        boolean debug = AppInfo.getLaunchCount() == 1;
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(debug)
                .setStaging(staging)
                .build();

        // This block only logs; any exception while building the action is ignored so that SDK
        // initialization still proceeds.
        try {
            String actionContent = (new BaseAction.Builder(LauncherSdk.getInstance().getApplication()))
                    .action(Base64DecryptUtils.decrypt(new byte[]{} , 13))
                    .tagId("")
                    .triggerId("")
                    .build()
                    .mContent
                    .optString(Base64DecryptUtils.decrypt(new byte[]{} , 44));

            String tag = HexDecryptUtils.decrypt(new byte[]{} , 202);
            LogUtils.logDebug(tag, prefix + Base64DecryptUtils.decrypt(new byte[]{} , 18) + actionContent);
        } catch (Exception ignored) {
        }

        MiMoNewSdk.init(LauncherSdk.getInstance().getApplication(), appId, appName, config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                String logPrefix = prefix;
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{} , 32), logPrefix + Base64DecryptUtils.decrypt(new byte[]{} , 252));
                // With retryCount at 0 this is the first outcome, so initialized becomes true and
                // the callback is posted once.
                if (retryCount == 0) {
                    ++ retryCount;
                    initialized = true;
                    MainThread.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailed(int errorCode) {
                String logPrefix = prefix;
                LogUtils.logDebug( HexDecryptUtils.decrypt(new byte[]{} , 119), logPrefix + Base64DecryptUtils.decrypt(new byte[]{} , 252) + errorCode);
                // A failure also posts the callback's onSuccess, so the caller continues either
                // way and must check isInitialized to learn the result.
                if (retryCount == 0) {
                    ++ retryCount;
                    initialized = false;
                    MainThread.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 是否已初始化
     */
    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * 获取应用名称
     */
    public String getAppName() {
        // Reads the application label from the package manager and returns an empty string if the
        // package lookup fails.
        try {
            Context context = LauncherSdk.getInstance().getApplication();
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
