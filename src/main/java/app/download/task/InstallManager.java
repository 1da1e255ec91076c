package app.download.task;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.link.launcher.Logger2;

import java.util.HashMap;
import java.util.Map;

public class InstallManager<T extends BaseAdInfo> {

    public Map<T, DownloadTask> installers = new HashMap<>();
    public volatile static InstallManager instance;

    public static InstallManager getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager<>();
                }
            }
        }
        return instance;
    }

    public DownloadTask getInstaller(Context appContext,
                                     T adInfo,
                                     InstallCallback callback) {
        LoggingCallback loggingCallback = null;
        if (callback != null) {
           loggingCallback = new LoggingCallback(callback);
        }
        DownloadTask installer = installers.get(adInfo);
        if (installer == null) {
            installer = new DownloadTask(appContext);
            if (loggingCallback != null) {
                installer.setCallback(loggingCallback);
            }
            installers.put(adInfo, installer);

        }
        if (!installer.initialized) {
            installer.init(adInfo.getActionUrl(), adInfo.getPackageName());
        }
        return installer;
    }

    public static class LoggingCallback implements InstallCallback {

        public InstallCallback delegate;

        public LoggingCallback(InstallCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onInstallFailed() {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 241),
                    HexDecryptUtils.decrypt(new byte[]{}, 16));
        }

        @Override
        public void onInstallError(int errorCode) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 193),
                    HexDecryptUtils.decrypt(new byte[]{}, 146) + errorCode);
        }

        @Override
        public void onInstallProgress(DownloadTask installer, int progress) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 40), new Object[0]);
            delegate.onInstallProgress(installer, progress);
        }

        @Override
        public void onUrlReady(DownloadTask installer, String url) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 80), new Object[0]);
            delegate.onUrlReady(installer, url);
        }

        @Override
        public void onDownloadStart(DownloadTask installer) {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 177),
                    HexDecryptUtils.decrypt(new byte[]{}, 15));
            delegate.onDownloadStart(installer);
        }

        @Override
        public void onDownloadProgress(DownloadTask installer, int progress) {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 212), new Object[0]);
            delegate.onDownloadProgress(installer, progress);
        }

        @Override
        public void onDownloadFinish(DownloadTask installer) {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 126),
                    Base64DecryptUtils.decrypt(new byte[]{}, 146));
            delegate.onDownloadFinish(installer);
        }

        @Override
        public void onInstallStart() {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 48),
                    HexDecryptUtils.decrypt(new byte[]{}, 12));
        }

        @Override
        public void onInstallSuccess() {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 248),
                    Base64DecryptUtils.decrypt(new byte[]{}, 133));
        }
    }
}
