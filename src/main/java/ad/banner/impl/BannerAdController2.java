/*
 * Loads one banner ad for an ad unit through the shared loader and takes the first ad returned. It
 * makes sure that ad's asset image has a local path, either from the cache or after a download,
 * and then reports success to the caller's load listener on the main thread. show() picks the
 * template presenter or the normal presenter by the ad's template type, wraps the caller's
 * interaction listener and watches the host activity's lifecycle. After the first onAdShow, a
 * RefreshTask on the main handler requests a new ad each interval while the banner is visible
 * enough, until the circulation budget runs out; refreshed ads go into the presenter already on
 * screen. loadAd must succeed before show, because show reads currentAdInfo.
 */
package ad.banner.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.request.AdLoadListener;
import model.ReportEvent;
import ad.tracking.AdMonitorTracker;
import app.cache.download.CacheController;
import app.cache.download.SharedCacheManager;
import loader.AdLoader;
import sdk.error.AdErrorInfo;
import app.ad.util.AppContextHolder;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.ad.util.AdTemplateUtils;
import app.ad.util.ThreadPools;
import app.ad.util.ViewUtils;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

/**
 * Loads a banner ad, shows it through the template or the normal presenter and
 * refreshes it periodically while the hosting activity is resumed.
 */
public class BannerAdController2 {
    public CacheController imageLoader;
    public BannerAdPresenter normalLoader;
    public BannerAdController templateLoader;
    public Activity activity;
    public ViewGroup container;
    public InteractionListenerProxy interactionListener;
    /**
     * One tracker is built in the constructor and given to both presenters, so they report through
     * the same instance.
     */
    public AdMonitorTracker<BaseAdInfo> adLoader;
    /**
     * The ad on screen. onImageReady sets it after the first load and onRenderSuccess sets it
     * after a refresh. show, isExposureValid and applyAdInfo dereference it.
     */
    public BaseAdInfo currentAdInfo;
    public BannerAd.BannerLoadListener loadListener;
    public ImageLoadCallback imageCallback;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public Handler mainHandler;
    public RefreshTask refreshTask;
    /**
     * Stays true until the first onAdShow, which takes the refresh budget and interval from
     * currentAdInfo; later shows only update the interval.
     */
    public boolean firstLoad = true;
    /**
     * Set on the first registerLifecycle call and never cleared, so callbacks are registered at
     * most once per controller, even after unregisterLifecycle.
     */
    public boolean registered = false;
    /**
     * Cleared when the host activity pauses and set when it resumes; RefreshTask reschedules
     * itself only while this is true.
     */
    public boolean autoRefresh = true;
    /**
     * Refresh requests left. It is decremented only when a request is actually sent, and zero or
     * less stops the cycle.
     */
    public int circulationCount;
    /**
     * Passed to postDelayed, so it is read as milliseconds; zero or less disables refreshing.
     */
    public long refreshDelay;
    /**
     * Latest refreshed ad given to applyAdInfo. It replaces currentAdInfo only once that ad
     * renders successfully.
     */
    public BaseAdInfo adInfo;
    public String adUnitId;

    /**
     * A single RefreshTask instance is kept so that removeCallbacks can cancel any pending run of
     * it.
     */
    public BannerAdController2() {
        Context context = AppContextHolder.getContext();
        adLoader = new AdMonitorTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 114));
        normalLoader = new BannerAdPresenter(context, adLoader);
        templateLoader = new BannerAdController(context, adLoader);
        imageLoader = SharedCacheManager.getInstance();
        mainHandler = AppContextHolder.getMainHandler();
        refreshTask = new RefreshTask();
    }

    /**
     * Logs the code and message, then forwards them to the load listener if one is set. The
     * loader's failure callback calls this directly, on whatever thread that callback runs.
     */
    public final void notifyLoadFailedInstance(AdErrorInfo error) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 202) + error.getErrorCode() + HexDecryptUtils.decrypt(new byte[]{}, 232) + error.getErrorMessage();
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 225), message);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * Used from pool threads so the listener always hears about failures on the main thread.
     */
    public final void postLoadFailedInstance(AdErrorInfo error) {
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailedInstance(error);
            }
        });
    }

    /**
     * Picks the view by the same template check as show and asks whether at least 20% of it is
     * visible; the odd literal is the float 0.2 widened to double.
     */
    public final boolean isExposureValid() {
        return ViewUtils.isVisibleEnough(AdTemplateUtils.isKnownKey(currentAdInfo.getTemplateType())
                ? templateLoader.getAdView() : normalLoader.getAdView(), 0.20000000298023224);
    }

    /**
     * Releases both presenters, removes the lifecycle callbacks and cancels any pending refresh.
     * It also runs when the host activity is destroyed.
     */
    public void destroy() {
        normalLoader.release();
        templateLoader.reset();
        unregisterLifecycle();
        mainHandler.removeCallbacks(refreshTask);
    }

    public void show(Activity activity, ViewGroup container, float threshold, BannerAd.BannerInteractionListener listener) {
        // A null container is only logged; the presenters still receive it.
        if (container == null) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 75));
        }
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 151));
        this.activity = activity;
        this.container = container;
        interactionListener = new InteractionListenerProxy(listener);
        // A known template key sends the ad to the template presenter; anything else goes to the
        // normal presenter.
        if (AdTemplateUtils.isKnownKey(currentAdInfo.getTemplateType())) {
            templateLoader.show(activity, currentAdInfo, this.container, threshold, interactionListener);
        } else {
            normalLoader.load2(activity, currentAdInfo, this.container, threshold, interactionListener);
        }
        // Registered after showing, because registerLifecycle reads the activity stored above.
        registerLifecycle();
    }

    /**
     * Prepare banner asset image.
     */
    public final void prepareImage(BaseAdInfo adInfo) {
        // If the cache already has a local path, the ad is ready at once. Otherwise an
        // ImageLoadCallback is added to the shared cache and the download starts; the callback
        // ignores other URLs.
        String imageUrl = adInfo.getAssetImageUrl();
        String path = imageLoader.getPath(imageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(path)) {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 156), new Object[0]);
            adInfo.setImgLocalPath(path);
            onImageReady(adInfo);
        } else {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 37), new Object[0]);
            ImageLoadCallback callback = new ImageLoadCallback(adInfo);
            imageLoader.addListener(callback);
            imageLoader.load(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * Without an application the callbacks cannot be removed, so it only logs and returns.
     */
    public void unregisterLifecycle() {
        Application app = AppContextHolder.getApplication();
        if (app == null) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 254));
            return;
        }
        if (lifecycleCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Refresh request. Unlike loadAd, it sets no sessionId and failures are only logged, so a
     * failed refresh leaves the current ad on screen. On success, the first ad goes to
     * loadImageAndApply on the scheduled pool.
     */
    public final void requestAdFromServer() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 248));
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.version = 1;
        reportEvent.name = adUnitId;
        reportEvent.info = new AdLoadListener() {
            @Override
            public void onSuccess(final List<BaseAdInfo> adList) {
                ThreadPools.scheduledPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result ends this refresh silently; the next scheduled run will
                        // try again.
                        if (adList == null || adList.size() == 0) {
                            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 38));
                            return;
                        }
                        BaseAdInfo adInfo = adList.get(0);
                        loadImageAndApply(adInfo);
                    }
                });
            }

            @Override
            public void onFailure(AdErrorInfo error) {
                Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 36), new Object[0]);
            }
        };
        AdLoader.getInstance().load(reportEvent);
    }

    /**
     * currentAdInfo is set before the success post, so a show() called from inside
     * onBannerAdLoadSuccess already sees the new ad.
     */
    public final void onImageReady(BaseAdInfo adInfo) {
        currentAdInfo = adInfo;
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                loadListener.onBannerAdLoadSuccess();
            }
        });
    }

    /**
     * The ad is stored as pending in adInfo. The presenter is chosen by currentAdInfo's template
     * type, that is, the one already showing, not by the new ad's type.
     */
    public final void applyAdInfo(BaseAdInfo _adInfo) {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 145));
        adInfo = _adInfo;
        if (AdTemplateUtils.isKnownKey(currentAdInfo.getTemplateType())) {
            templateLoader.renderAd(_adInfo);
        } else {
            normalLoader.showAdInfo(_adInfo);
        }
    }

    public void loadAd(String adUnitId, BannerAd.BannerLoadListener loadListener) {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 167));
        this.loadListener = loadListener;
        this.adUnitId = adUnitId;
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.version = 1;
        reportEvent.name = this.adUnitId;
        // The initial load sends session id "0"; refresh requests leave it unset.
        reportEvent.sessionId = String.valueOf(0);
        reportEvent.info = new AdLoadListener() {
            @Override
            public void onSuccess(List<BaseAdInfo> adList) {
                // The result is handed to a pool thread so image lookup and reflection stay off
                // the loader's callback thread.
                handleAdListAsync(adList);
            }

            @Override
            public void onFailure(AdErrorInfo error) {
                notifyLoadFailedInstance(error);
            }
        };
        AdLoader.getInstance().load(reportEvent);
    }

    public final void registerLifecycle() {
        if (registered) return;
        // The flag is set before the null-application check, so a missing application is not
        // retried on later show calls.
        registered = true;

        Application app = AppContextHolder.getApplication();
        if (app == null) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 175));
            return;
        }

        // Matching is by canonical class name, so any instance of the same activity class triggers
        // these callbacks.
        final String activityName = activity.getClass().getCanonicalName();
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Resuming the host activity re-enables refreshing and schedules the next run
                    // if the budget and interval allow.
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        String message = activityName + Base64DecryptUtils.decrypt(new byte[]{}, 144);
                        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 226), message);
                        autoRefresh = true;
                        postRefresh();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Pausing stops refreshing and drops the pending run; the remaining count is
                    // kept for the next resume.
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        String message = activityName + Base64DecryptUtils.decrypt(new byte[]{}, 185);
                        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 176), message);
                        autoRefresh = false;
                        mainHandler.removeCallbacks(refreshTask);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Destroying the host activity tears the controller down, which also
                    // unregisters these callbacks.
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        destroy();
                    }
                }
            };
        }
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Schedules one run only when an ad is showing, count is positive and delay is positive. For
     * example, a count of 3 and a delay of 30000 post RefreshTask 30 seconds later.
     */
    public final void postRefresh() {
        if (currentAdInfo == null || circulationCount <= 0 || refreshDelay <= 0) {
            return;
        }
        mainHandler.postDelayed(refreshTask, refreshDelay);
    }

    // Hands the DSP weights to the load listener by reflection when its class matches.
    public final void invokeDspCallbackInstance(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 161));
            return;
        }

        try {
            // Only listeners whose class description contains the expected substring get the
            // weights. The method is found by name with getMethod, so it must be public and take a
            // JSONArray; if the listener is not of that class, invoke throws and the catch only
            // logs, so loading continues either way.
            String listenerClassName = loadListener.getClass().toString();
            if (!listenerClassName.contains(HexDecryptUtils.decrypt(new byte[]{}, 186))) {
                return;
            }

            String className = Base64DecryptUtils.decrypt(new byte[]{}, 42);
            Class<?> declaringClass = Class.forName(className);
            String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 10);
            Method method = declaringClass.getMethod(methodName, JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, adInfo.getDspWeight());
        } catch (Exception e) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 146), e);
        }
    }

    /**
     * Refresh counterpart of prepareImage. It ends in applyAdInfo rather than the load listener,
     * and a failed download reports nothing, so the old ad stays on screen.
     */
    public final void loadImageAndApply(BaseAdInfo adInfo) {
        String assetImageUrl = adInfo.getAssetImageUrl();
        String imgLocalPath = imageLoader.getPath(assetImageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(imgLocalPath)) {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 152), new Object[0]);
            adInfo.setImgLocalPath(imgLocalPath);
            applyAdInfo(adInfo);
        } else {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 97), new Object[0]);
            imageLoader.addListener(new CacheController.CacheListener() {

                @Override
                public void onFailed(String url) {
                    Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 42), new Object[0]);
                    // The cache's listeners hear about every URL, so each callback acts only on
                    // its own and removes itself once done.
                    if (TextUtils.equals(assetImageUrl, url)) {
                        imageLoader.removeListener(this);
                    }
                }

                @Override
                public void onSucceeded(String url) {
                    if (TextUtils.equals(assetImageUrl, url)) {
                        String path = imageLoader.getPath(url, adInfo.isUseMsaDiskLruCache());
                        adInfo.setImgLocalPath(path);
                        applyAdInfo(adInfo);
                        imageLoader.removeListener(this);
                    }
                }
            });
            imageLoader.load(assetImageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * Runs on the scheduled pool. A null or empty list, or a null first ad, posts ERROR_2001 to
     * the main thread. DSP weights are handed over before image preparation, so the listener sees
     * them before load success.
     */
    public final void handleAdListAsync(final List<BaseAdInfo> adList) {
        ThreadPools.scheduledPool.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 41));
                if (adList == null || adList.size() <= 0) {
                    postLoadFailedInstance(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo adInfo = adList.get(0);
                if (adInfo == null) {
                    postLoadFailedInstance(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }

                invokeDspCallbackInstance(adInfo);

                prepareImage(adInfo);
            }
        });
    }

    /**
     * Each run first removes its own pending posts so at most one stays queued.
     */
    public class RefreshTask implements Runnable {
        @Override
        public void run() {
            try {
                mainHandler.removeCallbacks(this);
                if (circulationCount <= 0 || refreshDelay <= 0) {
                    return;
                }
                // Only a visible banner uses the budget. For example, a count of 2 gives two
                // requests, 2 to 1 to 0, and then postRefresh stops posting. A run while the
                // banner is hidden does not decrement and is retried after the same delay.
                if (isExposureValid()) {
                    Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 4));

                    requestAdFromServer();
                    circulationCount--;
                } else {
                    Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 93));
                }

                // refreshTask is this same instance, so this clears any duplicate before
                // rescheduling while the host activity is resumed.
                if (autoRefresh) {
                    mainHandler.removeCallbacks(refreshTask);
                    postRefresh();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Listener for the first load's image. A failure on its own URL posts ERROR_3000 to the load
     * listener, and a success marks the ad ready; either way it detaches itself.
     */
    public class ImageLoadCallback implements CacheController.CacheListener {
        public BaseAdInfo adInfo;

        public ImageLoadCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onFailed(String url) {
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 196) + url;
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 56), message);
            if (adInfo == null || !TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                return;
            }
            postLoadFailedInstance(new AdErrorInfo(MimoAdError.ERROR_3000));
            imageLoader.removeListener(this);
            imageCallback = null;
        }

        @Override
        public void onSucceeded(String url) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 241), new Object[0]);
            if (adInfo == null || !TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                return;
            }
            String path = imageLoader.getPath(url, adInfo.isUseMsaDiskLruCache());
            adInfo.setImgLocalPath(path);
            onImageReady(adInfo);

            imageLoader.removeListener(this);
            imageCallback = null;
        }
    }

    /**
     * Forwards every event to the caller's listener when it is not null, and updates refresh state
     * on show and render success.
     */
    public class InteractionListenerProxy implements BannerAd.BannerInteractionListener {
        public BannerAd.BannerInteractionListener listener;

        public InteractionListenerProxy(BannerAd.BannerInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdShow() {
            Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 236));
            if (listener != null) {
                listener.onAdShow();
            }
            // The budget is fixed by the first ad. For example, circulation max 5 and interval
            // 30000 set count 5 and delay 30000; later shows after a refresh change only the
            // delay, taken from the latest pending ad.
            if (firstLoad) {
                firstLoad = false;
                if (currentAdInfo != null) {
                    circulationCount = currentAdInfo.getCirculationMaxTime();
                    refreshDelay = currentAdInfo.getRefreshInterval();
                }
            } else if (adInfo != null) {
                refreshDelay = adInfo.getRefreshInterval();
            }

            // Runs on every show, so each newly displayed ad schedules the next refresh.
            postRefresh();
        }

        @Override
        public void onAdDismiss() {
            Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 96));
            if (listener != null) {
                listener.onAdDismiss();
            }
        }

        @Override
        public void onAdClick() {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 245));
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onRenderSuccess() {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 86));

            // A successful render promotes the pending refreshed ad, so later template choices and
            // exposure checks use it.
            if (adInfo != null) {
                currentAdInfo = adInfo;
            }
            if (listener != null) {
                listener.onRenderSuccess();
            }
        }

        @Override
        public void onRenderFail(int errorCode, String errorMessage) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 156) + errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 84) + errorMessage;
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 193), message);
            if (listener != null) {
                listener.onRenderFail(errorCode, errorMessage);
            }
        }
    }
}
