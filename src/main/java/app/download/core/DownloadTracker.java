package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.link.launcher.AppState;
import app.link.launcher.Logger2;
import app.download.receiver.DownloadEventReceiver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设计功能: 保存下载中的数据并监听下载事件通知
 */
public class DownloadTracker {
    public static ConcurrentHashMap<String, String> pendingInstalls = new ConcurrentHashMap<>();
    public static DownloadTracker instance = null;
    public HashMap<String, DownloadStatus> statuses = new HashMap<>();
    public DownloadEventReceiver receiver;
    public boolean registered = false;
    public Context context = AppState.getContext();

    public static DownloadTracker getInstance() {
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                if (instance == null) {
                    instance = new DownloadTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 注册下载事件监听器
     */
    public void registerListener(DownloadListener listener) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 55));
        if (!registered) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 213));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 118));
            receiver = new DownloadEventReceiver();
            context.registerReceiver(receiver, intentFilter);
            registered = true;

            // 第二个接收器在后台 Handler 线程上注册
            if (ReceiverHolder.instance == null) {
                synchronized (ReceiverHolder.class) {
                    if (ReceiverHolder.instance == null) {
                        ReceiverHolder.instance = new ReceiverHolder();
                    }
                }
            }
            ReceiverHolder holder = ReceiverHolder.instance;
            IntentFilter schemeFilter = new IntentFilter();
            schemeFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            schemeFilter.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 219));
            Context receiverContext = AppState.getContext();
            BroadcastReceiver holderReceiver = holder.receiver;
            if (AppState.context == null) {
                throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 106));
            }
            if (AppState.handler == null) {
                synchronized (AppState.class) {
                    if (AppState.handler == null) {
                        HandlerThread thread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 134) + AppState.context.getPackageName());
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        AppState.handler = new Handler(thread.getLooper());
                    }
                }
            }
            receiverContext.registerReceiver(holderReceiver, schemeFilter, null, AppState.handler);
        }

        if (listener != null) {
            receiver.listeners.add(listener);
        }
    }

    /**
     * 注销观察
     */
    public void unregisterListener(DownloadListener listener) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 204));
        try {
            if (receiver != null) {
                receiver.listeners.remove(listener);
            }
        } catch (Exception e) {
            Logger2.logException(HexDecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 192), e);
        }
    }
}
