package app.download.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.ThreadPools;
import app.link.launcher.Logger2;

public class InstallReceiver extends BroadcastReceiver {
    public InstallCallback callback;
    public String tag;

    public InstallReceiver(String tag) {
        this.tag = tag;
    }

    public void clearCallback() {
        this.callback = null;
    }

    public void setCallback(InstallCallback callback) {
        if (callback == null) {
            return;
        }
        this.callback = callback;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if (!HexDecryptUtils.decrypt(new byte[]{}, 3).equals(action)) {
            return;
        }
        final String tagNotify =
                intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 247));
        if (!TextUtils.equals(this.tag, tagNotify)) {
            return;
        }
        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                int progress = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 239), Integer.MIN_VALUE);
                int errorCode = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 56), Integer.MIN_VALUE);
                int state = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 52),
                        Integer.MIN_VALUE);
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 100), new Object[0]);
                switch (progress) {
                    case -8:
                        notifyInstallFailed();
                        break;
                    case -3:
                        notifyInstallError(state);
                        break;
                    case -2:
                        notifyDownloadProgress(state);
                        break;
                    case 1:
                        notifyDownloadFinish();
                        break;
                    case 2:
                        notifyUrlReady();
                        break;
                    case 4:
                        notifyInstallSuccess();
                        // falls through
                    case 3:
                        notifyInstallStart();
                        break;
                    case 5:
                        switch (state) {
                            case -3:
                                notifyDownloadStart();
                                break;
                            case -2:
                                notifyInstallProgress(errorCode);
                                break;
                        }
                        break;
                }
            }
        });
    }

    public final void notifyUrlReady() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 217),
                HexDecryptUtils.decrypt(new byte[]{}, 171));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onUrlReady(null, null);
        }
    }

    public final void notifyDownloadProgress(int progress) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 29),
                HexDecryptUtils.decrypt(new byte[]{}, 195));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onDownloadProgress(null, progress);
        }
    }

    public final void notifyInstallError(int errorCode) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 108),
                Base64DecryptUtils.decrypt(new byte[]{}, 165));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onInstallError(errorCode);
        }
    }

    public final void notifyInstallStart() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 10),
                HexDecryptUtils.decrypt(new byte[]{}, 86));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onInstallStart();
        }
    }

    public final void notifyInstallProgress(int progress) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 150),
                Base64DecryptUtils.decrypt(new byte[]{}, 244));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onInstallProgress(null, progress);
        }
    }

    public final void notifyDownloadFinish() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 34),
                HexDecryptUtils.decrypt(new byte[]{}, 123));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onDownloadFinish(null);
        }
    }

    public final void notifyDownloadStart() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 195),
                Base64DecryptUtils.decrypt(new byte[]{}, 90));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onDownloadStart(null);
        }
    }

    public final void notifyInstallSuccess() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 19),
                Base64DecryptUtils.decrypt(new byte[]{}, 145));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onInstallSuccess();
        }
    }

    public final void notifyInstallFailed() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 13),
                Base64DecryptUtils.decrypt(new byte[]{}, 23));
        InstallCallback callback = this.callback;
        if (callback != null) {
            callback.onInstallFailed();
        }
    }
}
