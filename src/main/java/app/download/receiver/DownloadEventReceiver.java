package app.download.receiver;

import app.download.core.DownloadStatus;
import app.download.core.DownloadTracker;
import app.link.launcher.Logger2;
import app.ad.util.ThreadPools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设计功能: 接收下载中通知并回调给应用层
 */
public class DownloadEventReceiver extends BroadcastReceiver {

    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (null == intent || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        if (!HexDecryptUtils.decrypt(new byte[]{}, 156).equals(action)) {
            return;
        }
        final String filePath = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 219));

        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 137) + filePath);

        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                //下载事件
                int event = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 63), Integer.MIN_VALUE);
                //下载百分比
                int progress = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 156), Integer.MIN_VALUE);
                //下载状态码
                int status = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 248), Integer.MIN_VALUE);

                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 153), new Object[]{});
                DownloadStatus downloadStatus = null;
                switch (event) {
                    case 1:
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 196) + filePath);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadStarted(filePath);
                        }
                        downloadStatus = DownloadTracker.getInstance().statuses.get(filePath);
                        if (downloadStatus == null) {
                            DownloadTracker.getInstance().statuses.put(filePath, new DownloadStatus(1, 0));
                        } else {
                            downloadStatus.state = 1;
                            downloadStatus.progress = 0;
                        }
                        return;
                    case 5:
                        // 事件5按状态码区分暂停与进度更新
                        if (status == -3) {
                            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 193) + filePath);
                            for (DownloadListener listener : listeners) {
                                listener.onDownloadPaused(filePath);
                            }
                            downloadStatus = DownloadTracker.getInstance().statuses.get(filePath);
                            if (downloadStatus == null) {
                                DownloadTracker.getInstance().statuses.put(filePath, new DownloadStatus(2, progress));
                            } else {
                                downloadStatus.state = 2;
                            }
                        } else if (status == -2) {
                            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 111) + filePath + HexDecryptUtils.decrypt(new byte[]{}, 119) + progress);
                            for (DownloadListener listener : listeners) {
                                listener.onDownloadProgressUpdated(filePath, progress);
                            }
                            downloadStatus = DownloadTracker.getInstance().statuses.get(filePath);
                            if (downloadStatus == null) {
                                DownloadTracker.getInstance().statuses.put(filePath, new DownloadStatus(3, progress));
                            } else {
                                downloadStatus.state = 3;
                            }
                        } else {
                            return;
                        }
                        break;
                    case -2:
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 248) + filePath + HexDecryptUtils.decrypt(new byte[]{}, 211) + status);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFailed(filePath, status);
                        }
                        DownloadTracker.getInstance().statuses.remove(filePath);
                        break;
                    case 2:
                        //该回调标志着下载结束
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 28) + filePath);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFinished(filePath);
                        }
                        break;
                    case 3:
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 202) + filePath);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallStart(filePath);
                        }
                        break;
                    case 4:
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 139) + filePath);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallSuccess(filePath);
                        }
                        DownloadTracker.getInstance().pendingInstalls.remove(filePath);
                        break;
                    case -3:
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 62) + filePath + HexDecryptUtils.decrypt(new byte[]{}, 7) + status);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallFailed(filePath, status);
                        }
                        break;
                    case -8:
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 193) + filePath);
                        for (DownloadListener listener : listeners) {
                            listener.onCancelDownload(filePath);
                        }
                        downloadStatus = DownloadTracker.getInstance().statuses.get(filePath);
                        if (downloadStatus == null) {
                            DownloadTracker.getInstance().statuses.put(filePath, new DownloadStatus(5, progress));
                        } else {
                            downloadStatus.state = 5;
                        }
                        break;
                    default:
                        // 其余事件不回调
                        return;
                }

                if (downloadStatus != null) {
                    downloadStatus.progress = progress;
                }
            }
        });
    }
}
