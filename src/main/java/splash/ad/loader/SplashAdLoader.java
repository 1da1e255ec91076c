/*
 * Loads a splash ad into a view container and reports the result to a splash listener. loadAd
 * stores the container and listener, then starts a request through the shared AdLoader. A
 * successful response goes to processAds, which takes the first ad and resolves its image through
 * the shared cache, either at once or through an ImageLoadCallback. The ad is shown only once a
 * local image path is set. Every failure, whether the request fails, the list is empty or the
 * download fails, ends in reportError, which forwards the error code and message to the listener.
 */
package splash.ad.loader;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.request.AdLoadListener;
import model.ReportEvent;
import loader.AdLoader;
import app.cache.download.CacheController;
import app.cache.download.SharedCacheManager;
import app.ad.util.MainThreadExecutor;
import app.ad.util.Logger2;
import sdk.error.AdErrorInfo;

import java.util.List;

public class SplashAdLoader {

    /**
     * Built once in the constructor and reused for every show; destroy delegates to it.
     */
    public SplashAdController adController;
    public SplashAd.SplashAdListener listener;
    public ViewGroup container;

    /**
     * Shared cache instance, so its listeners can also receive events for other URLs.
     */
    public CacheController imageCache;

    public ImageLoadCallback pendingCallback;

    public SplashAdLoader() {
        this.adController = new SplashAdController();
        this.imageCache = SharedCacheManager.getInstance();
    }

    // Uses the cached image if present, otherwise downloads it and shows the ad once it arrives
    public final void loadImage(BaseAdInfo adInfo) {
        String imageUrl = adInfo.getAssetImageUrl();
        String cachedPath = imageCache.getPath(imageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(cachedPath)) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 227), new Object[]{});
            adInfo.setImgLocalPath(cachedPath);
            showAd(adInfo);
        } else {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 178), new Object[]{});
            ImageLoadCallback callback = new ImageLoadCallback(adInfo);
            // The callback is registered before load starts, so a quick completion is not missed.
            imageCache.addListener(callback);
            imageCache.load(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    public void loadAd(ViewGroup container, String adId, SplashAd.SplashAdListener listener) {
        Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 179), new Object[]{});
        this.container = container;
        // Clearing the container is handed to the main thread because view changes must run there;
        // the listener and request setup below go on without waiting for it.
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                SplashAdLoader.this.container.removeAllViews();
            }
        });
        this.listener = listener;
        // The request carries version 1, the ad id as its name, session id "0", and the result
        // callback in info.
        ReportEvent loadEvent = new ReportEvent();
        loadEvent.version = 1;
        loadEvent.name = adId;
        loadEvent.sessionId = String.valueOf(0);
        loadEvent.info = new AdLoadListener() {
            @Override
            public void onSuccess(List<BaseAdInfo> ads) {
                Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 140));
                SplashAdLoader.this.processAds(ads);
            }

            @Override
            public void onFailure(AdErrorInfo error) {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 226) + error.getErrorCode();
                Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 103), message);
                SplashAdLoader.this.onError(error);
            }
        };
        AdLoader.getInstance().load(loadEvent);
    }

    /**
     * The listener hears onAdLoaded before the controller renders the ad; a null listener skips
     * that call but the ad is still shown.
     */
    public final void showAd(BaseAdInfo adInfo) {
        SplashAd.SplashAdListener splashAdListener = this.listener;
        if (splashAdListener != null) {
            splashAdListener.onAdLoaded();
        }
        this.adController.show(adInfo, this.container, this.listener);
    }

    /**
     * Gives the listener both the numeric error code and the message; with no listener the error
     * is only logged.
     */
    public final void reportError(AdErrorInfo error) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 195) + error.getErrorCode() + HexDecryptUtils.decrypt(new byte[]{}, 75) + error.getErrorMessage();
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 3), message);
        SplashAd.SplashAdListener splashAdListener = this.listener;
        if (splashAdListener != null) {
            splashAdListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public void destroy() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 168));
        SplashAdController splashAdController = this.adController;
        if (splashAdController != null) {
            splashAdController.destroy();
        }
    }

    /**
     * Listens for one ad's image on the shared cache, and acts only on events whose URL matches
     * that ad's image URL.
     */
    public class ImageLoadCallback implements CacheController.CacheListener {
        public BaseAdInfo adInfo;

        public ImageLoadCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onSucceeded(String url) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 82), new Object[]{});
            BaseAdInfo baseAdInfo = this.adInfo;
            // Events for other URLs are ignored and the callback stays registered, waiting for its
            // own URL.
            if (baseAdInfo != null && TextUtils.equals(url, baseAdInfo.getAssetImageUrl())) {
                // The path is read back from the cache, using the same cache choice as the
                // original lookup.
                this.adInfo.setImgLocalPath(imageCache.getPath(url, this.adInfo.isUseMsaDiskLruCache()));
                showAd(this.adInfo);
                // Unregisters after handling its URL, so later events for the same URL don't show
                // the ad again.
                imageCache.removeListener(this);
                pendingCallback = null;
            }
        }

        @Override
        public void onFailed(String url) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 18) + url;
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 31), message);
            BaseAdInfo baseAdInfo = this.adInfo;
            if (baseAdInfo != null && TextUtils.equals(url, baseAdInfo.getAssetImageUrl())) {
                // A failed image download is reported as ERROR_3000, which is separate from the
                // no-ad error 2001.
                onError(new AdErrorInfo(MimoAdError.ERROR_3000));
                imageCache.removeListener(this);
                pendingCallback = null;
            }
        }
    }

    public final void onError(AdErrorInfo error) {
        reportError(error);
    }

    public final void processAds(List<BaseAdInfo> ads) {
        AdErrorInfo error;
        // A null or empty list gives ERROR_2001, and only the first entry is used; for example, a
        // list of null followed by a valid ad still reports 2001.
        if (ads == null || ads.size() <= 0) {
            error = new AdErrorInfo(MimoAdError.ERROR_2001);
        } else {
            BaseAdInfo adInfo = ads.get(0);
            if (adInfo != null) {
                loadImage(adInfo);
                return;
            }
            error = new AdErrorInfo(MimoAdError.ERROR_2001);
        }
        reportError(error);
    }
}
