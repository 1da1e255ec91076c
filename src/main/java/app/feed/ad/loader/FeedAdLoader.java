/*
 * Loads one feed ad, then makes its image and video available locally before telling the caller
 * the resources are ready. loadAd sends a request event to the shared AdLoader. The first ad
 * returned is stored, request success is reported at once, and cacheMedia either reuses cached
 * files or starts downloads through the shared cache manager. The imageReady and videoReady flags
 * are shared with the inner CacheCallback, which sets them as downloads finish. When both are
 * true, tryFinishLoad posts the resource-cached callback to the main thread.
 */
package app.feed.ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.request.AdLoadListener;
import app.cache.download.CacheController;
import app.cache.download.SharedCacheManager;
import loader.AdLoader;
import model.ReportEvent;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import sdk.error.AdErrorInfo;

import java.util.List;

public class FeedAdLoader {
    public BaseAdInfo adInfo;
    public FeedAdPresenter viewRenderer;
    public FeedAd.FeedLoadListener loadListener;
    public CacheController cacheManager;
    /**
     * Non-null only while registered with the cache manager; one instance serves both the image
     * and the video download.
     */
    public CacheCallback cacheCallback;
    /**
     * Both flags start false and are reset by every loadAd; an asset the ad lacks counts as ready
     * straight away.
     */
    public boolean imageReady;
    public boolean videoReady;

    public FeedAdLoader() {
        this.imageReady = false;
        this.videoReady = false;
        // The cache manager is a shared instance, so its callbacks may report URLs that belong to
        // other loaders; CacheCallback filters them by URL.
        this.cacheManager = SharedCacheManager.getInstance();
        this.viewRenderer = new FeedAdPresenter();
    }

    public View getAdView() {
        // Before a load succeeds adInfo is null, and the presenter receives that null.
        return this.viewRenderer != null ? this.viewRenderer.render(this.adInfo) : null;
    }

    public void loadAd(String repo, FeedAd.FeedLoadListener listener) {
        Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[0], 227));
        this.loadListener = listener;
        this.imageReady = false;
        this.videoReady = false;
        ReportEvent event = new ReportEvent();
        event.version = 1;
        event.name = repo;
        event.sessionId = String.valueOf(0);
        event.info = new AdLoadListener() {
            @Override
            public void onSuccess(List<BaseAdInfo> ads) {
                // A null list, an empty list or a null first element all end in ERROR_2001; ads
                // after the first are ignored.
                if (ads != null && ads.size() > 0) {
                    BaseAdInfo ad = ads.get(0);
                    if (ad == null) {
                        FeedAdLoader.this.dispatchLoadFailure(new AdErrorInfo(MimoAdError.ERROR_2001));
                        return;
                    }

                    Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[0], 1),
                            Base64DecryptUtils.decrypt(new byte[0], 190));
                    FeedAdLoader.this.onAdInfoReceived(ad);
                    return;
                }

                FeedAdLoader.this.dispatchLoadFailure(new AdErrorInfo(MimoAdError.ERROR_2001));
            }

            @Override
            public void onFailure(AdErrorInfo errorInfo) {
                String message = Base64DecryptUtils.decrypt(new byte[0], 237)
                        + errorInfo.getErrorCode();
                Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[0], 90), message);
                FeedAdLoader.this.dispatchLoadFailure(errorInfo);
            }
        };
        // The anonymous listener above receives the outcome; this method returns before any result
        // arrives.
        AdLoader.getInstance().load(event);
    }

    public void renderInto(Activity activity, ViewGroup container, FeedAd.FeedInteractionListener interactionListener) {
        // Binds whatever adInfo holds at this moment, so calling this before onAdRequestSuccess
        // passes null.
        this.viewRenderer.bind(activity, container, this.adInfo, interactionListener);
    }

    public void setAutoPlay(boolean muted) {
        // The flag is forwarded unchanged as the video mute setting.
        this.viewRenderer.setVideoMute(muted);
    }

    public void release() {
        if (this.viewRenderer != null) {
            this.viewRenderer.release();
        }

    }

    /**
     * Request success is reported before any media is cached, so the caller first hears
     * onAdRequestSuccess and later, separately, onAdResourceCached or a failure.
     */
    public final void onAdInfoReceived(BaseAdInfo ad) {
        this.adInfo = ad;
        this.dispatchLoadSuccess();
        this.cacheMedia(ad);
    }

    public final void dispatchLoadSuccess() {
        if (this.loadListener != null) {
            this.loadListener.onAdRequestSuccess();
        }

    }

    /**
     * Cache callbacks may arrive off the main thread, so the listener call is posted to the main
     * thread.
     */
    public final void postResourceCached() {
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.this.notifyResourceCached();
            }
        });
    }

    public final void notifyResourceCached() {
        if (this.loadListener != null) {
            this.loadListener.onAdResourceCached();
        }

    }

    /**
     * Same main-thread hop as postResourceCached, used for download failures; request failures
     * call dispatchLoadFailure directly.
     */
    public final void postLoadFailure(final AdErrorInfo error) {
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                FeedAdLoader.this.dispatchLoadFailure(error);
            }
        });
    }

    public final void dispatchLoadFailure(AdErrorInfo error) {
        if (this.loadListener != null) {
            this.loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }

    }

    // Uses already cached media where possible, otherwise starts downloading it.
    public final void cacheMedia(BaseAdInfo ad) {
        String imgUrl = ad.getAssetImageUrl();
        String imgPath;
        // Example: an ad whose image URL is already cached and which has no video sets both flags
        // here, and tryFinishLoad below posts the cached callback without any download.
        if (!TextUtils.isEmpty(imgUrl)) {
            imgPath = this.cacheManager.getPath(imgUrl, ad.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(imgPath)) {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[0], 57));
                this.cacheUrl(imgUrl, ad.isUseMsaDiskLruCache());
            } else {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[0], 15));
                ad.setImgLocalPath(imgPath);
                this.imageReady = true;
            }
        } else {
            this.imageReady = true;
        }

        // The video branch reuses the imgUrl and imgPath variables for the video URL and its
        // cached path.
        if (ad.isVideoAd()) {
            imgUrl = ad.getVideoUrl();
            imgPath = this.cacheManager.getPath(imgUrl, ad.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(imgPath)) {
                Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[0], 41));
                this.cacheUrl(imgUrl, ad.isUseMsaDiskLruCache());
            } else {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[0], 240));
                ad.setVideoLocalPath(imgPath);
                this.videoReady = true;
            }
        } else {
            this.videoReady = true;
        }

        // Finishes at once when nothing needed downloading; otherwise CacheCallback completes the
        // flags later.
        this.tryFinishLoad();
    }

    public final void cacheUrl(String url, boolean useCache) {
        // Registering lazily adds the listener only once, even when both image and video need
        // downloading.
        if (this.cacheCallback == null) {
            this.cacheCallback = new CacheCallback();
            this.cacheManager.addListener(this.cacheCallback);
        }

        this.cacheManager.load(url, useCache);
    }

    // Once image and video are both available, report it and stop listening to the cache.
    public final void tryFinishLoad() {
        if (this.imageReady && this.videoReady) {
            this.postResourceCached();
            // Unregistering here and nulling the field lets the next cacheUrl register a fresh
            // callback.
            this.cacheManager.removeListener(this.cacheCallback);
            this.cacheCallback = null;
        }

    }

    public class CacheCallback implements CacheController.CacheListener {
        public CacheCallback() {
        }

        @Override
        public void onSucceeded(String url) {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[0], 45));
            if (FeedAdLoader.this.adInfo != null) {
                // The image URL is checked first, so when image and video share one URL, this
                // event sets only imageReady.
                if (TextUtils.equals(url, FeedAdLoader.this.adInfo.getAssetImageUrl())) {
                    FeedAdLoader.this.imageReady = true;
                    FeedAdLoader.this.adInfo.setImgLocalPath(FeedAdLoader.this.cacheManager.getPath(url, FeedAdLoader.this.adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, FeedAdLoader.this.adInfo.getVideoUrl())) {
                    FeedAdLoader.this.videoReady = true;
                    FeedAdLoader.this.adInfo.setVideoLocalPath(FeedAdLoader.this.cacheManager.getPath(url, FeedAdLoader.this.adInfo.isUseMsaDiskLruCache()));
                }
            }

            // Runs even for unrelated URLs, but it acts only once both flags are true.
            FeedAdLoader.this.tryFinishLoad();
        }

        @Override
        public void onFailed(String url) {
            String message = HexDecryptUtils.decrypt(new byte[0], 184) + url;
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[0], 24), message);
            // Failures for URLs outside this ad are only logged. A matching failure reports
            // ERROR_3000 on the main thread and stops listening, so a later success of the other
            // pending download is not seen.
            if (FeedAdLoader.this.adInfo != null && (TextUtils.equals(url, FeedAdLoader.this.adInfo.getAssetImageUrl()) || TextUtils.equals(url, FeedAdLoader.this.adInfo.getVideoUrl()))) {
                FeedAdLoader.this.postLoadFailure(new AdErrorInfo(MimoAdError.ERROR_3000));
                FeedAdLoader.this.cacheManager.removeListener(FeedAdLoader.CacheCallback.this);
                FeedAdLoader.this.cacheCallback = null;
            }

        }
    }
}
