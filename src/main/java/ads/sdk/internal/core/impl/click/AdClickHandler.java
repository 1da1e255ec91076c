/*
 * Turns a click on an ad into an action: opening an installed app by deeplink or package name,
 * launching a scheme URL, starting an app download, or showing the landing page in a web view or
 * through a launcher. onClick classifies the click, and handleClickAsync debounces it and runs
 * handleJump on a pool thread, where the route is chosen. The adInfo field, set by handleJump, is
 * the shared state that the download listener and the install receiver read later when they report
 * events through eventReporter. Two broadcast receivers are registered lazily during a download
 * flow and are released by the install broadcast or by the unregister methods.
 */
package ads.sdk.internal.core.impl.click;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.ad.cache.AdCacheStore;
import app.download.task.DownloadTask;
import app.download.task.InstallCallback;
import app.download.task.InstallManager;
import app.download.task.InstallReceiver;
import app.ad.data.CacheDatabaseHelper;
import app.intent.dispatch.LauncherFactory;
import app.ad.cache.PopupAdManager;
import ad.tracking.AdMonitorTracker;
import app.ad.util.FileDirUtils;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.ad.util.DigestUtils;
import app.ad.util.AppContextHolder;
import app.ad.util.ThreadPools;
import app.ad.util.device.DeviceUtils;
import app.ad.util.StringUtils3;

public class AdClickHandler<T extends BaseAdInfo> {
    /**
     * Created with a null delegate, so this listener only reports events and its forwarding calls
     * are skipped. It is passed to the installer in startDownload and to the receiver in
     * registerPackageReceiver.
     */
    public InstallCallback downloadListener = new AppDownloadListener(null);
    /**
     * Always the application context, so receiver registration and activity starts do not hold on
     * to a caller's activity.
     */
    public Context context;
    /**
     * Most recent task from InstallManager; null until the first download request.
     */
    public DownloadTask downloadTask;
    /**
     * Null whenever not registered; that null check is what keeps registration to one receiver at
     * a time.
     */
    public InstallReceiver packageReceiver;
    public CacheDatabaseHelper downloadManager;
    /**
     * Last ad passed to handleJump. The listener and PackageInstallReceiver read this field when
     * their callbacks fire, so a later click on another ad redirects their reports to that ad.
     */
    public T adInfo;
    public AdMonitorTracker<T> eventReporter;
    /**
     * Null whenever not registered; registerInstallReceiver uses the null check to avoid a second
     * registration.
     */
    public PackageInstallReceiver installReceiver;
    /**
     * Time of the last accepted click in milliseconds. It starts at 0, so the first click always
     * passes the debounce.
     */
    public long lastClickTime;

    public AdClickHandler(Context context, AdMonitorTracker<T> reporter) {
        this.context = context.getApplicationContext();
        this.eventReporter = reporter;
        this.downloadManager = new CacheDatabaseHelper(AppContextHolder.getAppContext());
    }

    /**
     * A finished task is left alone. A task whose status is 8 and whose APK path is valid is
     * installed again without downloading. Anything else, meaning no task yet or a task in another
     * state, is replaced by a new installer from InstallManager that is wired to downloadListener.
     */
    public final void startDownload(T info) {
        if (this.downloadTask != null && this.downloadTask.finished) {
            return;
        }
        if (this.downloadTask != null && this.downloadTask.status == 8 && StringUtils3.isApkPath(this.downloadTask.apkPath)) {
            this.downloadTask.install();
        } else {
            this.downloadTask = InstallManager.getInstance().getInstaller(this.context, info, this.downloadListener);
        }
    }

    /**
     * Registers at most one InstallReceiver, bound to the given package and to downloadListener. A
     * second call while one is registered does nothing, even for a different package name.
     */
    public final void registerPackageReceiver(String packageName) {
        if (this.downloadListener == null || this.packageReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 42));
        this.packageReceiver = new InstallReceiver(packageName);
        this.packageReceiver.setCallback(this.downloadListener);
        this.context.registerReceiver(this.packageReceiver, filter);
    }

    // Creates a marker file named after the hashed action URL.
    public final void sendTrackingRequest() {
        // Runs the file creation on a worker thread so the broadcast receiver that calls this does
        // no disk I/O on its own thread. adInfo is read when the task runs, not when it is queued.
        // The path joins the external directory, a fixed segment, a digest of the action URL and a
        // fixed suffix, so the same action URL always maps to the same file.
        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                StringUtils3.createFile(FileDirUtils.getExternalDir(AdClickHandler.this.context) + Base64DecryptUtils.decrypt(new byte[]{}, 70) + DigestUtils.digestString(AdClickHandler.this.adInfo.getActionUrl()) + HexDecryptUtils.decrypt(new byte[]{}, 46));
            }
        });
    }

    /**
     * Returns false for a null ad or when the click area maps to CLICK_DISABLE; the download and
     * non-download branches differ only in what they log. A null click area is not classified and
     * returns true.
     */
    public boolean checkClickEnabled(T adInfo, ClickAreaType clickAreaType) {
        if (adInfo == null) {
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 13));
            return false;
        } else if (clickAreaType != null && ClickEventType.typeOf(clickAreaType, adInfo) == ClickEventType.CLICK_DISABLE) {
            if (adInfo.isAppDownloadAd()) {
                Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 6) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 12));
                return false;
            }
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 25) + clickAreaType.getDescribe() + Base64DecryptUtils.decrypt(new byte[]{}, 80));
            return false;
        }
        return true;
    }

    /**
     * True when the version code returned by DeviceUtils.getVersionCode for the fixed name is at
     * least 1914670. tryLaunchScheme requires this before it starts anything.
     */
    public boolean isVersionSupported(Context context) {
        return DeviceUtils.getVersionCode(context, Base64DecryptUtils.decrypt(new byte[]{}, 183)) >= 1914670;
    }

    /**
     * For an installed app-download ad, the deeplink is tried first, with a package-name launch as
     * the fallback. A download ad that is not installed uses its float card data, or else its
     * landing page, as the action URL. When that URL is empty the app is downloaded directly,
     * otherwise the URL is tried as a scheme. A non-download ad tries its deeplink first. Every
     * path that has not returned ends in handleLandingPage.
     */
    public final void handleJump(T adInfo) {
        if (adInfo == null) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 118));
            return;
        }
        // Stored before any routing so the listener and the receivers registered below report
        // against this ad.
        this.adInfo = adInfo;
        String jumpTargetType = adInfo.getJumpTargetType();
        // When the jump target type equals the fixed value, handleLandingPage opens the URL
        // through openUrl instead of the web view.
        boolean equals = TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 33), jumpTargetType);
        String actionUrl;
        if (adInfo.isAppDownloadAd()) {
            if (DeviceUtils.isPkgInstalled(this.context, adInfo.getPackageName())) {
                // openDeeplink can report success without a deeplink, so the success event is
                // chosen by whether the deeplink is empty.
                if (!openDeeplink(adInfo)) {
                    startAppLaunch(adInfo);
                } else if (TextUtils.isEmpty(adInfo.getDeeplink())) {
                    this.eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
                } else {
                    this.eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                }
                return;
            }
            if (!TextUtils.isEmpty(adInfo.getFloatCardData())) {
                actionUrl = adInfo.getFloatCardData();
            } else {
                actionUrl = adInfo.getLandingPageUrl();
            }
            Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 151) + actionUrl + Base64DecryptUtils.decrypt(new byte[]{}, 35));
            // Registered on every not-installed download path, including the direct download, so
            // the later install broadcast can be matched against adInfo's package.
            registerInstallReceiver();
            if (TextUtils.isEmpty(actionUrl)) {
                startDownload(adInfo);
                return;
            } else {
                // Not reached on the empty-URL path, which downloads without a package receiver.
                registerPackageReceiver(adInfo.getPackageName());
                // If the scheme cannot be launched, control falls through to handleLandingPage
                // with the same ad.
                if (tryLaunchScheme(actionUrl)) {
                    return;
                }
            }
        } else if (!TextUtils.isEmpty(adInfo.getDeeplink()) && openDeeplink(adInfo)) {
            this.eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
            return;
        }
        handleLandingPage(adInfo, equals);
    }

    /**
     * Releases both receivers and nulls the fields so the register methods can register again;
     * exceptions are logged, not thrown.
     */
    public void unregisterReceivers() {
        try {
            if (this.packageReceiver != null) {
                this.packageReceiver.clearCallback();
                this.context.unregisterReceiver(this.packageReceiver);
                this.packageReceiver = null;
            }
            if (this.installReceiver != null) {
                this.context.unregisterReceiver(this.installReceiver);
                this.installReceiver = null;
            }
        } catch (Exception e) {
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 33));
        }
    }

    /**
     * Registers one PackageInstallReceiver with priority 1000, two actions and a data scheme.
     * Later calls do nothing while it is registered.
     */
    public final void registerInstallReceiver() {
        if (this.installReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 16));
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 132));
            intentFilter.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 240));
            this.installReceiver = new PackageInstallReceiver();
            this.context.registerReceiver(this.installReceiver, intentFilter);
        }
    }

    /**
     * Does nothing for a null ad or an empty landing page URL. The ad is stored in AdCacheStore
     * under its id, and only that id and a fixed value are put in the intent.
     */
    public final void openWebView(Context context2, T adInfo) {
        if (adInfo == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(adInfo.getLandingPageUrl())) {
                AdCacheStore.put(adInfo.getId(), adInfo);
                Intent intent = new Intent(context2, WebViewActivity.class);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
                // started from a non-activity context such as the application context
                // handleLandingPage passes.
                intent.setFlags(268435456);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 47), adInfo.getId());
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{}, 208));
                context2.startActivity(intent);
                Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 5));
            }
        } catch (Exception e) {
            // Failures such as no matching activity are logged and swallowed, so the caller gets
            // no signal that the page did not open.
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 132), e);
        }
    }

    /**
     * Reports a start event, then a fail event when the package name is null or
     * DeviceUtils.launchApp returns false, and a success event otherwise, so each call reports
     * exactly two events.
     */
    public final void startAppLaunch(T adInfo) {
        this.eventReporter.report(AdEvent.APP_LAUNCH_START_PACKAGENAME, adInfo);
        if (adInfo.getPackageName() == null || !DeviceUtils.launchApp(this.context, adInfo.getPackageName())) {
            this.eventReporter.report(AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, adInfo);
        } else {
            this.eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
        }
    }

    /**
     * Returns the result of cloneByJson, or null for a null ad. onDownloadFinish stamps its
     * download start time on this returned object.
     */
    public final BaseAdInfo copyAdInfo(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.cloneByJson();
    }

    public final void handleLandingPage(T adInfo, boolean z) {
        String landingPageUrl = adInfo.getLandingPageUrl();
        if (!TextUtils.isEmpty(landingPageUrl)) {
            this.eventReporter.report(AdEvent.APP_H5_LAUNCH_START, adInfo);
            if (!URLUtil.isNetworkUrl(landingPageUrl) || z) {
                openUrl(adInfo.getLandingPageUrl(), (String) null);
            } else {
                openWebView(this.context, adInfo);
            }
        }
    }

    /**
     * The debounce check runs on the calling thread, and only accepted clicks reach handleJump,
     * which runs on MainThreadExecutor.cachedPool.
     */
    public void handleClickAsync(final T adInfo) {
        if (isClickAllowed()) {
            MainThreadExecutor.cachedPool.execute(new Runnable() {
                @Override
                public void run() {
                    AdClickHandler.this.handleJump(adInfo);
                }
            });
        }
    }

    // Ignores clicks that arrive within one second of the previous one.
    public final boolean isClickAllowed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime <= 1000) {
            return false;
        }
        this.lastClickTime = currentTimeMillis;
        return true;
    }

    /**
     * The second argument is null from handleLandingPage and the ad's package name from
     * openDeeplink. The launcher's boolean is returned unchanged.
     */
    public final boolean openUrl(String url, String str) {
        Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 141), new Object[0]);
        return LauncherFactory.create().launch(this.context, url, str);
    }

    /**
     * Returns true only after startActivity returned without an exception. It needs a non-empty
     * scheme with one of the two accepted prefixes and a passing isVersionSupported check.
     */
    public final boolean tryLaunchScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme) && isDeeplinkScheme(scheme) && isVersionSupported(this.context)) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(scheme));
                intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 82));
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
                // context.
                intent.addFlags(268435456);
                intent.addFlags(8388608);
                intent.addFlags(134217728);
                this.context.getApplicationContext().startActivity(intent);
                return true;
            } catch (Exception ex) {
                // Any exception, for example no activity for the URI, is logged and turns into
                // false, so handleJump falls back to the landing page.
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 147), ex);
            }
        }
        return false;
    }

    /**
     * A null ad is only logged. A null click area skips classification and leaves the ad's click
     * event type untouched. A CLICK_DISABLE area is logged and dropped before handleClickAsync, so
     * it does not start the one-second debounce window. Every other type is logged per case,
     * stored on the ad with setClickEventType, and then handled asynchronously.
     */
    public void onClick(T adInfo, ClickAreaType clickAreaType) {
        String message;
        String tag;
        if (adInfo == null) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 130));
        } else if (clickAreaType == null) {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 242));
            handleClickAsync(adInfo);
        } else {
            ClickEventType typeOf = ClickEventType.typeOf(clickAreaType, adInfo);
            if (typeOf == ClickEventType.CLICK_DISABLE) {
                if (adInfo.isAppDownloadAd()) {
                    message = HexDecryptUtils.decrypt(new byte[]{}, 177) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 176);
                    tag = HexDecryptUtils.decrypt(new byte[]{}, 18);
                } else {
                    message = HexDecryptUtils.decrypt(new byte[]{}, 80) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 89);
                    tag = HexDecryptUtils.decrypt(new byte[]{}, 99);
                }
                Logger2.debugChunked(tag, message);
                return;
            }
            // Types other than the three listed cases still reach setClickEventType and
            // handleClickAsync; they just log nothing here.
            switch (typeOf) {
                case DEFAULT:
                    if (adInfo.isAppDownloadAd()) {
                        message = HexDecryptUtils.decrypt(new byte[]{}, 121) + clickAreaType.getDescribe() + Base64DecryptUtils.decrypt(new byte[]{}, 32);
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 177);
                    } else {
                        message = HexDecryptUtils.decrypt(new byte[]{}, 153) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 21);
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 10);
                    }
                    Logger2.debugChunked(tag, message);
                    break;
                case CLICK_AUTO_DOWNLOAD:
                    message = HexDecryptUtils.decrypt(new byte[]{}, 63) + clickAreaType.getDescribe() + Base64DecryptUtils.decrypt(new byte[]{}, 106);
                    tag = Base64DecryptUtils.decrypt(new byte[]{}, 192);
                    Logger2.debugChunked(tag, message);
                    break;
                case CLICK_NO_AUTO_DOWNLOAD:
                    message = Base64DecryptUtils.decrypt(new byte[]{}, 95) + clickAreaType.getDescribe() + Base64DecryptUtils.decrypt(new byte[]{}, 84);
                    tag = HexDecryptUtils.decrypt(new byte[]{}, 46);
                    Logger2.debugChunked(tag, message);
                    break;
                default:
                    break;
            }
            adInfo.setClickEventType(typeOf);
            handleClickAsync(adInfo);
        }
    }

    /**
     * The caller must pass a non-null string; tryLaunchScheme checks for empty input first.
     */
    public final boolean isDeeplinkScheme(String scheme) {
        return scheme.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 223)) || scheme.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 41));
    }

    /**
     * Clears the receiver's callback before unregistering and nulls the field so
     * registerPackageReceiver can register a new one. If either call throws, the failure is logged
     * and the field stays set.
     */
    public void unregisterPackageReceiver() {
        try {
            if (this.packageReceiver != null) {
                this.packageReceiver.clearCallback();
                this.context.unregisterReceiver(this.packageReceiver);
                this.packageReceiver = null;
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 172), e);
        }
    }

    /**
     * Counts as success when downloadManager.report returns true, without opening anything here.
     * Otherwise it returns the result of openUrl with the deeplink and package name. Any
     * Throwable, including one caused by a null ad, yields false.
     */
    public final boolean openDeeplink(BaseAdInfo adInfo) {
        try {
            String deeplink = adInfo.getDeeplink();
            if (!this.downloadManager.report(adInfo.getValidationInfo(), adInfo.getPackageName(), deeplink)) {
                return openUrl(adInfo.getDeeplink(), adInfo.getPackageName());
            }
            return true;
        } catch (Throwable th) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 77), th);
            return false;
        }
    }

    /**
     * Maps installer callbacks to eventReporter events for the current adInfo. It forwards the
     * five download, progress and URL callbacks to the delegate when one is set, and never
     * forwards the four install-state callbacks.
     */
    public class AppDownloadListener implements InstallCallback {
        public InstallCallback delegate;

        public AppDownloadListener(InstallCallback downloadListener) {
            this.delegate = downloadListener;
        }

        @Override
        public void onInstallFailed() {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 149));
            AdClickHandler.this.eventReporter.report(AdEvent.APP_DOWNLOAD_CANCEL, AdClickHandler.this.adInfo);
        }

        @Override
        public void onInstallError(int errorCode) {
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 208) + errorCode);
            AdClickHandler.this.eventReporter.report(AdEvent.APP_INSTALL_FAIL, AdClickHandler.this.adInfo);
        }

        @Override
        public void onInstallProgress(DownloadTask downloadTask, int i) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 155), new Object[0]);
            if (this.delegate != null) {
                this.delegate.onInstallProgress(downloadTask, i);
            }
        }

        @Override
        public void onUrlReady(DownloadTask downloadTask, String str) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 72), new Object[0]);
            AdClickHandler.this.eventReporter.report(AdEvent.APP_DOWNLOAD_SUCCESS, AdClickHandler.this.adInfo);
            if (this.delegate != null) {
                this.delegate.onUrlReady(downloadTask, str);
            }
            // A path that StringUtils3 accepts as an APK starts installation at once, after the
            // reports and the delegate call.
            if (StringUtils3.isApkPath(str)) {
                AdClickHandler.this.eventReporter.report(AdEvent.APP_INSTALL_START, AdClickHandler.this.adInfo);
                DeviceUtils.installApk(AdClickHandler.this.context, str);
            }
        }

        @Override
        public void onDownloadStart(DownloadTask downloadTask) {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 232));
            if (this.delegate != null) {
                this.delegate.onDownloadStart(downloadTask);
            }
        }

        @Override
        public void onDownloadProgress(DownloadTask downloadTask, int i) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 114), new Object[0]);
            AdClickHandler.this.eventReporter.report(AdEvent.APP_DOWNLOAD_FAIL, AdClickHandler.this.adInfo);
            if (this.delegate != null) {
                this.delegate.onDownloadProgress(downloadTask, i);
            }
        }

        @Override
        public void onDownloadFinish(DownloadTask downloadTask) {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 195));
            // Stamps the current time on the cloned ad and caches the clone in PopupAdManager.
            // When adInfo is null the clone is null and is still passed to cacheAdInfo.
            BaseAdInfo copyAdInfo = AdClickHandler.this.copyAdInfo(AdClickHandler.this.adInfo);
            if (copyAdInfo != null) {
                copyAdInfo.setDownloadStartTime(System.currentTimeMillis());
            }
            PopupAdManager.getInstance().cacheAdInfo(copyAdInfo);
            AdClickHandler.this.eventReporter.report(AdEvent.APP_START_DOWNLOAD, AdClickHandler.this.adInfo);
            if (this.delegate != null) {
                this.delegate.onDownloadFinish(downloadTask);
            }
        }

        @Override
        public void onInstallStart() {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 99));
            AdClickHandler.this.eventReporter.report(AdEvent.APP_INSTALL_START, AdClickHandler.this.adInfo);
        }

        @Override
        public void onInstallSuccess() {
            Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 35));
        }
    }

    /**
     * Registered only by registerInstallReceiver from handleJump, which sets adInfo first, so
     * adInfo is set whenever this receiver can fire.
     */
    public class PackageInstallReceiver extends BroadcastReceiver {
        public PackageInstallReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                // Matches only the two fixed actions with data present. For a data URI of the form
                // scheme:name, getSchemeSpecificPart yields name, which must equal the ad's
                // package name exactly.
                if ((action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 223)) || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 247))) && intent.getData() != null) {
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    if (TextUtils.equals(AdClickHandler.this.adInfo.getPackageName(), schemeSpecificPart)) {
                        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 240));
                        AdClickHandler.this.eventReporter.report(AdEvent.APP_INSTALL_SUCCESS, AdClickHandler.this.adInfo);
                        // Both receivers are released here, so a second matching broadcast does
                        // not reach them. The install receiver is unregistered directly because
                        // unregisterPackageReceiver does not touch it.
                        AdClickHandler.this.unregisterPackageReceiver();
                        try {
                            AdClickHandler.this.context.unregisterReceiver(AdClickHandler.this.installReceiver);
                            AdClickHandler.this.installReceiver = null;
                        } catch (IllegalArgumentException e) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 135), e);
                        }
                        // For ads where isAA() is true, openDeeplink is tried off the receiver
                        // thread, and the fail event is reported when it returns false.
                        if (AdClickHandler.this.adInfo.isAA()) {
                            MainThreadExecutor.cachedPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again inside the task because it runs later on the
                                    // pool.
                                    if (!(AdClickHandler.this.eventReporter == null || AdClickHandler.this.adInfo == null)) {
                                        if (AdClickHandler.this.openDeeplink(AdClickHandler.this.adInfo)) {
                                            if (TextUtils.isEmpty(AdClickHandler.this.adInfo.getDeeplink())) {
                                                AdClickHandler.this.eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, AdClickHandler.this.adInfo);
                                            } else {
                                                AdClickHandler.this.eventReporter.report(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, AdClickHandler.this.adInfo);
                                            }
                                        } else {
                                            AdClickHandler.this.eventReporter.report(AdEvent.APP_LAUNCH_FAIL_DEEPLINK, AdClickHandler.this.adInfo);
                                        }
                                    }
                                }
                            });
                        }
                        // Runs for every matching install, whether or not isAA() is true.
                        AdClickHandler.this.sendTrackingRequest();
                    }
                }
            }
        }
    }
}
