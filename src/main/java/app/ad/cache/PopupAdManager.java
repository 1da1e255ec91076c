/*
 * Queues and shows post-install popups from a single shared instance. cacheAdInfo stores ad info
 * per package, and PackageInstallReceiver takes it back out and calls enqueuePopup. enqueuePopup
 * collects records and debounces a flush message on the main looper; the flush saves the records
 * into AdCacheStore and starts processQueue. processQueue runs one loop on a worker thread that
 * shows one record at a time once it is valid, spaced and an activity has focus. The running,
 * paused and cancelled flags coordinate that loop with the flush callback and the dialog callbacks
 * on the main thread.
 */
package app.ad.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.popup.AdPresenter;
import app.broadcast.AnalyticsReporter;
import app.intent.dispatch.LauncherFactory;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.ad.util.AppContextHolder;
import app.ad.util.ThreadPools;
import app.ad.util.device.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PopupAdManager {
    /**
     * Ad infos keyed by package name; a later info for the same package replaces the earlier one.
     */
    private final Map<String, BaseAdInfo> pendingInfos = new HashMap<>();
    /**
     * Records enqueued since the last flush, keyed by record id so a repeated id replaces the
     * older record; flushRecords empties it.
     */
    private final Map<Long, CacheDatabaseHelper> recordsById = new HashMap<>();
    /**
     * True while a processQueue loop is draining the store; a call that finds it set ends at once
     * after its callbacks.
     */
    private boolean running;
    /**
     * Set just before a popup is posted and cleared in onDismissed; while it is set the loop only
     * polls every 300 ms.
     */
    private boolean paused;
    /**
     * Set by a flush that saved new records, so the focus wait is abandoned and the loop starts
     * again from the head of the store.
     */
    private boolean cancelled;
    /**
     * The popup on screen, if any; it is dismissed before a new one is shown.
     */
    private AdPresenter currentDialog;
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private app.ad.data.CacheDatabaseHelper installChecker = new app.ad.data.CacheDatabaseHelper(AppContextHolder.getAppContext());

    /**
     * The instance is created on first use by class initialisation, which the JVM performs once
     * even across threads.
     */
    private static class SingletonHolder {
        private static final PopupAdManager instance = new PopupAdManager();

        static PopupAdManager getInstance() {
            return instance;
        }
    }

    private PopupAdManager() {
    }

    public static PopupAdManager getInstance() {
        return PopupAdManager.SingletonHolder.getInstance();
    }

    public void startProcessing() {
        processQueue(null);
    }

    /**
     * Null infos, infos without popup activation and infos that yield no record are dropped
     * silently.
     */
    public void enqueuePopup(BaseAdInfo info, long nowTimeMillis) {
        if (info == null) {
            return;
        }

        if (!info.isPopupActivate()) {
            return;
        }

        CacheDatabaseHelper record = CacheDatabaseHelper.fromAdInfo(info, nowTimeMillis);
        if (record == null) {
            return;
        }

        recordsById.put(record.getId(), record);

        // Each call restarts the 300 ms timer, so installs arriving within 300 ms of one another
        // are flushed together.
        handler.removeMessages(HandlerMessageIds.FLUSH);
        handler.sendEmptyMessageDelayed(HandlerMessageIds.FLUSH, 300);
    }

    /**
     * Infos without a package name cannot be matched by an install broadcast, so they are not
     * stored.
     */
    public void cacheAdInfo(BaseAdInfo info) {
        if (info == null) {
            return;
        }

        String pkg = info.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        pendingInfos.put(pkg, info);
    }

    public BaseAdInfo removePendingInfo(String inputPackageName) {
        String packageName = inputPackageName;

        BaseAdInfo removed = pendingInfos.remove(packageName);

        return removed;
    }

    /**
     * Does nothing when no popup is showing, so it can be called freely before showing or after a
     * click.
     */
    private void dismissDialog() {
        AdPresenter dialog = currentDialog;
        if (dialog == null) {
            return;
        }

        dialog.dismiss();
        currentDialog = null;
    }

    /**
     * Everything runs on the worker pool, and onBegin runs before the running check. A flush's
     * records are therefore saved even when a loop is already active, and that loop picks them up
     * through cancelled.
     */
    public void processQueue(QueueCallback callback) {
        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onBegin();
                }

                if (running) {
                    if (callback != null) {
                        callback.onEnd();
                    }
                    return;
                }
                running = true;

                while (true) {
                    // The store being empty is the only way out of the loop.
                    if (AdCacheStore.isEmpty()) {
                        break;
                    }

                    // A popup is on screen; wait until it is gone.
                    if (paused) {
                        try {
                            Thread.sleep(300L);
                        } catch (Exception e) {
                            String tag =
                                    HexDecryptUtils.decrypt(new byte[]{}, 118);
                            Logger2.warnChunked(tag, e.getMessage());
                        }
                        continue;
                    }

                    CacheDatabaseHelper record = AdCacheStore.getFirstItem();
                    // A null head is removed so the loop does not read it again forever.
                    if (record == null) {
                        AdCacheStore.removeHead();
                        continue;
                    }

                    long now = System.currentTimeMillis();

                    // A record that has expired, or whose package is no longer installed, is
                    // dropped.
                    if (!checkReadyToShow(record, now)) {
                        AdCacheStore.removeItem(record);
                        continue;
                    }

                    long needWaitMillis = record.getPopExposedIntervalTime();
                    long lastShowTime = AdCacheStore.getLastTime();

                    // The stored last time can lie in the future, because onShown saves now plus
                    // the exposure time. With last time at now + 5000 and an interval of 3000,
                    // timeSinceShowMillis is -5000 and the sleep lasts 8000 ms.
                    long timeSinceShowMillis = now - lastShowTime;
                    boolean needDelay = timeSinceShowMillis < needWaitMillis;

                    // Keep the minimum interval since the last popup, if the record is still valid then.
                    if (needDelay) {
                        // If the record would be expired or uninstalled after the full interval,
                        // it is dropped now instead of being slept on.
                        if (!checkReadyToShow(record, now + needWaitMillis)) {
                            AdCacheStore.removeItem(record);
                            continue;
                        }
                        try {
                            Thread.sleep(needWaitMillis - timeSinceShowMillis);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Wait for a focused activity the popup may be shown on, unless a flush cancels it.
                    boolean windowFocus = false;
                    while (true) {
                        if (cancelled) {
                            break;
                        }
                        Activity currentActivity =
                                ActivityTracker.getInstance().getTopActivity();
                        boolean hasFocus =
                                currentActivity != null && currentActivity.hasWindowFocus();
                        // Focus alone is not enough; the record's scene rule must also accept the
                        // top activity.
                        if (hasFocus && shouldDisplay(record)) {
                            windowFocus = true;
                            break;
                        }

                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException e) {
                            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 154);
                            Logger2.warnChunked(tag, e.getMessage());
                        }
                    }

                    // The record stays in the store, so after the reset it is reconsidered
                    // together with the newly saved items.
                    if (cancelled) {
                        cancelled = false;
                        continue;
                    }

                    if (windowFocus) {
                        now = System.currentTimeMillis();
                        // The focus wait may have lasted long, so validity is checked again at the
                        // moment of showing.
                        if (!checkReadyToShow(record, now)) {
                            AdCacheStore.removeItem(record);
                            continue;
                        }
                        // The record stays in the store until onShown removes it. Without setting
                        // paused first, the next iteration would pick the same record again while
                        // the popup is being posted.
                        paused = true;
                        MainThreadExecutor.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                showFromLoop(record, ActivatePopupStyleType.typeOf(record.getPopStyle()),
                                        System.currentTimeMillis());
                            }
                        });
                    }
                }

                // Reached only after the store is drained, so a later processQueue call starts a
                // fresh loop.
                running = false;
                if (callback != null) {
                    callback.onEnd();
                }
            }
        });
    }

    /**
     * Runs from the main-thread handler; the callback work itself runs on the worker thread inside
     * processQueue.
     */
    private void flushRecords() {
        processQueue(new QueueCallback() {
            @Override
            public void onBegin() {
                List<CacheDatabaseHelper> items = new ArrayList<>();
                Set<Map.Entry<Long, CacheDatabaseHelper>> entries = recordsById.entrySet();
                for (Map.Entry<Long, CacheDatabaseHelper> entry : entries) {
                    CacheDatabaseHelper record = entry.getValue();
                    if (record == null) {
                        continue;
                    }
                    items.add(record);
                }
                recordsById.clear();

                // The cancel is raised only when something new arrived, so an empty flush does not
                // disturb a wait in progress.
                cancelled = !items.isEmpty();
                AdCacheStore.saveItems(items, true);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    private boolean checkReadyToShow(CacheDatabaseHelper record,
                                     long nowTimeMillis) {
        boolean expired = isExpired(record, nowTimeMillis);
        if (expired) {
            return false;
        }

        boolean installed = DeviceUtils.isPkgInstalled(AppContextHolder.getAppContext(), record.getPackageName());
        if (!installed) {
            return false;
        }

        return true;
    }

    /**
     * The window is measured from the record's cache time. With cache time 1000 and install cache
     * time 5000, the record is expired at 6000 and valid at 5999.
     */
    private boolean isExpired(CacheDatabaseHelper record,
                              long nowTimeMillis) {
        long createTime = record.getCacheTime();
        long expireMillis = record.getInstallCacheTime();
        long timeSinceCreateMillis = nowTimeMillis - createTime;

        boolean elapsed = timeSinceCreateMillis >= expireMillis;

        if (elapsed) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A non-zero pop scene allows any activity; zero limits the popup to the activity class where
     * the download started.
     */
    private boolean shouldDisplay(CacheDatabaseHelper record) {
        boolean anyActivity = record.getPopScene() != 0;
        if (anyActivity) {
            return true;
        }

        boolean currentActivity = isCurrentActivity(record);
        return currentActivity;
    }

    private boolean isCurrentActivity(CacheDatabaseHelper record) {
        Activity latest = ActivityTracker.getInstance().getTopActivity();
        if (latest == null) {
            return false;
        }
        String className = latest.getClass().getName();
        boolean match = TextUtils.equals(record.getDownloadStartActivityClassName(), className);
        return match;
    }

    /**
     * Runs on the main thread after the loop has set paused. It reports the show attempt, with a
     * mode that depends on whether the top activity matches, then replaces any current popup.
     */
    private void showFromLoop(final CacheDatabaseHelper record,
                              final ActivatePopupStyleType style, final long showTimeMillis) {
        String packageName = record.getUpId();
        String event = HexDecryptUtils.decrypt(new byte[]{}, 95);
        String mode = null;
        boolean currentActivity = isCurrentActivity(record);
        if (currentActivity) {
            mode = HexDecryptUtils.decrypt(new byte[]{}, 140);
        } else {
            mode = Base64DecryptUtils.decrypt(new byte[]{}, 111);
        }
        AnalyticsReporter.trackEvent(packageName, event, mode, showTimeMillis, "");

        dismissDialog();

        AdPresenter dialog = style.create();
        currentDialog = dialog;
        dialog.show(record, new AdPresenter.AdListener() {
            @Override
            public void onShown() {
                String packageName = record.getUpId();
                String event = HexDecryptUtils.decrypt(new byte[]{}, 158);
                String value = style == ActivatePopupStyleType.POPUP_A
                        ? HexDecryptUtils.decrypt(new byte[]{}, 84)
                        : Base64DecryptUtils.decrypt(new byte[]{}, 137);
                AnalyticsReporter.trackEvent(packageName, event, value, showTimeMillis, "");

                // Removing the record and pushing the last time forward by the exposure time keeps
                // the next popup back by that exposure time plus its own interval.
                ThreadPools.workerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        AdCacheStore.removeItem(record);
                        AdCacheStore.saveLastTime(System.currentTimeMillis() +
                                record.getPopExposedTime());
                    }
                });
            }

            @Override
            public void onOpenClicked(View view) {
                String packageName = record.getUpId();
                String event = Base64DecryptUtils.decrypt(new byte[]{}, 21);
                String value = Base64DecryptUtils.decrypt(new byte[]{}, 182);
                AnalyticsReporter.trackEvent(packageName, event, value, showTimeMillis, "");

                dismissDialog();

                installRecord(record);
            }

            @Override
            public void onCancelClicked(View view) {
                dismissDialog();
            }

            @Override
            public void onDismissed() {
                // Clearing paused releases the worker loop to move on to the next record.
                paused = false;
                currentDialog = null;

                String packageName = record.getUpId();
                String event = HexDecryptUtils.decrypt(new byte[]{}, 60);
                String value = Base64DecryptUtils.decrypt(new byte[]{}, 171);
                AnalyticsReporter.trackEvent(packageName, event, value, showTimeMillis, "");

                ThreadPools.workerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The dismissal time becomes the base for the next popup's minimum
                        // interval.
                        AdCacheStore.saveLastTime(System.currentTimeMillis());
                    }
                });

            }
        });
    }

    /**
     * installChecker.report is tried first, and only a false result falls back to launching
     * through LauncherFactory. Any throwable is logged and swallowed, so the click handler never
     * fails.
     */
    private void installRecord(CacheDatabaseHelper record) {
        try {
            String apkPath = record.getDeeplink();
            String packageName = record.getPackageName();
            String adId = record.getValidationInfo();
            boolean reported =
                    installChecker.report(adId, packageName, apkPath);
            if (!reported) {
                LauncherFactory.create()
                        .launch(AppContextHolder.getAppContext(), apkPath, packageName);
            }
        } catch (Throwable e) {
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 19);
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 171);
            Logger2.logError(tag, message, e);
        }
    }

    /**
     * onBegin runs first on the worker thread; onEnd runs when the call returns, whether it found
     * a loop already running or drained the store.
     */
    public interface QueueCallback {
        void onBegin();

        void onEnd();
    }

    private static class HandlerMessageIds {
        static final int FLUSH = 1001;
    }

    /**
     * Holds the manager weakly and drops messages once the manager has been collected.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<PopupAdManager> outerRef;

        WeakHandler(Looper looper, PopupAdManager outer) {
            super(looper);
            outerRef = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (outerRef == null) {
                return;
            }

            PopupAdManager outer = outerRef.get();
            if (outer == null) {
                return;
            }

            if (msg.what == HandlerMessageIds.FLUSH) {
                outer.flushRecords();
            }
        }
    }
}
