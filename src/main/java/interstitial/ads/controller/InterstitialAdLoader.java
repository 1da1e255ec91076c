/*
 * Loads one interstitial ad and gets its media ready before reporting success. loadAd sends a
 * request through AdLoader, and handleAdList takes the first ad on a pool thread. That ad goes to
 * prepareTemplateAd or preloadAssets, which check the shared cache for the image, video and icon.
 * Cached files are marked ready at once, and the rest are downloaded with AssetCallback listening.
 * tryRender waits for all three ready flags, then extracts a cover frame and notifies success on
 * the main thread. show later hands the ad to one of two UI controllers, chosen by the same
 * template test used when loading.
 */
package interstitial.ads.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import ad.request.AdLoadListener;
import app.cache.download.CacheController;
import app.cache.download.SharedCacheManager;
import loader.AdLoader;
import model.ReportEvent;
import app.ad.util.AdTemplates;
import app.ad.util.BitmapBlur;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.ad.util.AdTemplateUtils;
import app.ad.util.ThreadPools;
import app.broadcast.AnalyticsReporter;
import sdk.error.AdErrorInfo;
import app.ad.util.StringUtils2;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class InterstitialAdLoader {

    /**
     * Cache shared through SharedCacheManager.getInstance(); it maps URLs to local paths and runs
     * the downloads that AssetCallback hears about.
     */
    public final CacheController resourceCache;
    /**
     * Set by loadAd; it receives request, success and failure callbacks, and invokeDspWeight may
     * also invoke a method on it by reflection.
     */
    public InterstitialAd.InterstitialAdLoadListener loadListener;
    public BaseAdInfo adInfo;
    // 资源就绪标志
    public boolean imageReady = false;
    /**
     * tryRender proceeds only when all three flags are true. loadAd clears them, and the
     * preparation methods set a flag to true at once when its resource is cached or not needed.
     */
    public boolean videoReady = false;
    public boolean iconReady = false;


    /**
     * Both UI controllers are built up front, so show can use either one without a null check.
     */
    public InterstitialAdLoader() {
        resourceCache = SharedCacheManager.getInstance();
        uiController = new InterstitialUIController();
        uiControllerNew = new InterstitialUIControllerNew();
    }

    public final InterstitialUIController uiController;

    public final InterstitialUIControllerNew uiControllerNew;

    /**
     * Only the older uiController is released here; uiControllerNew is not touched.
     */
    public void release() {
        uiController.e();
    }

    /**
     * The new controller is used only when activity and adInfo are non-null and the template type
     * is unknown, the same test handleAdList uses to pick prepareTemplateAd. It gets the cover
     * bitmap before showing. In every other case, including a null activity or adInfo, the older
     * controller gets the call.
     */
    public void show(final Activity activity, final InterstitialAd.InterstitialAdInteractionListener iInterstitialAdInteractionListener) {
        if(activity != null && adInfo != null && AdTemplateUtils.isUnknownType(adInfo.getTemplateType()) ){
            uiControllerNew.a(cover);
            uiControllerNew.a(activity, adInfo, iInterstitialAdInteractionListener);
        }else{
            uiController.a(activity, adInfo, iInterstitialAdInteractionListener);
        }
    }

    /**
     * At most one callback is registered at a time; startDownload creates it lazily, and tryRender
     * or a failure removes it and sets this back to null.
     */
    public AssetCallback assetCallback;

    /**
     * Inner class so it can set the outer ready flags. Its adInfo is captured from the loader's
     * adInfo when startDownload creates it, so both normally refer to the same object.
     */
    public class AssetCallback implements CacheController.CacheListener {

        public BaseAdInfo adInfo;

        public AssetCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        /**
         * 资源下载成功
         */
        @Override
        public void onSucceeded(String url) {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 238));
            // The URL is matched against the image, then the video, then the icon, and only the
            // first match sets its flag and local path. The image path goes on the callback's
            // adInfo; the video and icon paths go on the loader's adInfo.
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    adInfo.setImgLocalPath(resourceCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    InterstitialAdLoader.this.adInfo.setVideoLocalPath(resourceCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, InterstitialAdLoader.this.adInfo.getIconUrl())) {
                    iconReady = true;
                    InterstitialAdLoader.this.adInfo.setIconLocalPath(resourceCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                }
            }

            // Called after every success, even for a URL that matched nothing. Rendering waits
            // until the last missing resource arrives.
            tryRender();
        }

        /**
         * 下载失败
         */
        @Override
        public void onFailed(String url) {
            String text = HexDecryptUtils.decrypt(new byte[]{}, 194) + url;
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 188), text);

            // Only a failure of one of this ad's three URLs ends the load with ERROR_3000;
            // failures of other URLs are ignored. Detaching the callback stops later events from
            // this load.
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl()) || TextUtils.equals(url, adInfo.getVideoUrl()) || TextUtils.equals(url, adInfo.getIconUrl()))) {
                postLoadFailure(new AdErrorInfo(MimoAdError.ERROR_3000));
                resourceCache.removeListener(this);
                assetCallback = null;
            }
        }
    }

    /**
     * 资源预热
     */
    public final void preloadAssets(BaseAdInfo bean) {
        // Stored first, because startDownload builds AssetCallback from the loader's adInfo.
        adInfo = bean;
        String imgUrl = bean.getAssetImageUrl();        //静态大图
        String imgLocalPath = resourceCache.getPath(imgUrl, bean.isUseMsaDiskLruCache());

        if (!TextUtils.isEmpty(imgLocalPath)) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 44));
            bean.setImgLocalPath(imgLocalPath);
            imageReady = true;
        } else {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 72));
            startDownload(imgUrl, bean.isUseMsaDiskLruCache());
        }


        // 视频资源文件检查
        if (bean.isVideoAd()) {
            // For a video ad, the video and the app icon are each checked in the cache and
            // downloaded if missing. An empty icon URL counts as ready.
            String videoUrl = bean.getVideoUrl();    // 动态视频资源
            String videoLocalPath = resourceCache.getPath(videoUrl, bean.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(videoLocalPath)) {
                Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 148));
                bean.setVideoLocalPath(videoLocalPath);
                videoReady = true;
            } else {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 15));
                startDownload(videoUrl, bean.isUseMsaDiskLruCache());
            }

            // app icon 资源
            String iconUrl = bean.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconLocalPath = resourceCache.getPath(iconUrl, bean.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconLocalPath)) {
                    Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 229));
                    startDownload(iconUrl, bean.isUseMsaDiskLruCache());
                } else {
                    Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 247));
                    bean.setIconLocalPath(iconLocalPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }

        } else {
            // A non-video ad needs neither a video nor an icon, so both flags are set here.
            // Readiness then depends only on the image.
            iconReady = true;
            videoReady = true;
        }
        // Needed for the case where every resource was already cached; no download callback would
        // arrive to trigger rendering.
        tryRender();

    }

    /**
     * Registers the listener before load, so a download that finishes quickly still reaches
     * AssetCallback.
     */
    public final void startDownload(String url, boolean isUseMsaDiskLruCache) {
        if (assetCallback == null) {
            assetCallback = new AssetCallback(adInfo);
            resourceCache.addListener(assetCallback);
        }
        resourceCache.load(url, isUseMsaDiskLruCache);
    }

    // 所有资源就绪后提取封面并通知加载成功
    public final void tryRender() {
        // For example, with the image cached, the video downloading and no icon URL, only the
        // video's onSucceeded makes this true. The cover is then extracted before success is
        // reported, so show can pass it to uiControllerNew.
        if (imageReady && videoReady && iconReady) {
            // 提取视频封面Bitmap
            cover = extractCoverFrame();
            // The listener is removed right after success is posted, so late download events for
            // this load do not render it again.
            notifyLoadSuccess();
            resourceCache.removeListener(assetCallback);
            assetCallback = null;
        }
    }

    /**
     * Flags are cleared before the request so a previous load's state cannot satisfy tryRender.
     */
    public void loadAd(String name, InterstitialAd.InterstitialAdLoadListener interstitialAdLoadListener) {
        imageReady = false;
        videoReady = false;
        iconReady = false;
        this.loadListener = interstitialAdLoadListener;
        ReportEvent itemBean = new ReportEvent();
        itemBean.version = 1;
        itemBean.name = name;
        itemBean.sessionId = String.valueOf(0);
        // A successful response goes through handleAdList on a pool thread. A failed request calls
        // notifyLoadFailed directly on the thread that delivers it, not through postLoadFailure.
        itemBean.info = new AdLoadListener() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                handleAdList(list);
            }

            @Override
            public void onFailure(AdErrorInfo error) {
                notifyLoadFailed(error);
            }
        };
        AdLoader.getInstance().load(itemBean);
    }

    /**
     * Posts to the main thread; used for download failures, which arrive from the cache's
     * callbacks.
     */
    public final void postLoadFailure(final AdErrorInfo error) {
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(error);
            }
        });
    }

    public final void notifyRequestSuccess() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 36));
        if (loadListener != null) {
            loadListener.onAdRequestSuccess();
        }
    }

    /**
     * The work runs on ThreadPools.scheduledPool, so cache lookups and preparation happen off the
     * caller's thread.
     */
    public final void handleAdList(List<BaseAdInfo> list) {
        ThreadPools.scheduledPool.submit(new Runnable() {
            @Override
            public void run() {
                // Only the first ad in the list is used. An empty or null list, or a null first
                // entry, fails with ERROR_2001 and reports no request success.
                if (list != null && list.size() > 0) {
                    BaseAdInfo bean = list.get(0);
                    if (bean != null) {
                        // The listener learns that the request succeeded before any asset is
                        // checked. Load success or failure comes later.
                        notifyRequestSuccess(); //request 成功
                        invokeDspWeight(bean);

                        if (AdTemplateUtils.isUnknownType(bean.getTemplateType())) {
                            prepareTemplateAd(bean);
                        } else {
                            preloadAssets(bean);
                        }
                    } else {
                        notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                    }
                } else {
                    notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                }
            }
        });

    }

    /**
     * 调用DspWeight (反射一下)
     */
    public final void invokeDspWeight(BaseAdInfo bean) {
        // When weights exist, the listener's class name is compared with two strings. On a match,
        // a one-argument JSONArray method is looked up on a named class and invoked on
        // loadListener with the weights.
        if (bean.getDspWeight() != null) {
            try {
                if (loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 49)) || loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 232))) {
                    Class<?> targetClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 75));
                    String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 187);
                    Method m = targetClass.getMethod(methodName, JSONArray.class);
                    m.setAccessible(true);
                    m.invoke(loadListener, bean.getDspWeight());
                }
            } catch (Exception e) {
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 97), e);
            }
        } else {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 216));
        }
    }

    /**
     * Called directly, it runs on the caller's thread; postLoadFailure routes it to the main
     * thread instead.
     */
    public final void notifyLoadFailed(AdErrorInfo error) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public final void notifyLoadSuccess() {
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The listener is called without a null check, unlike notifyLoadFailed and
                // notifyRequestSuccess.
                loadListener.onAdLoadSuccess();
                if (adInfo != null) {
                    // After the listener runs, an analytics event is recorded with the ad's up id
                    // and the current time in milliseconds.
                    AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 166)
                            , null, System.currentTimeMillis(), null);
                }
            }
        });
    }

    /**
     * Assigned only in prepareTemplateAd. It picks which resources are fetched there and how
     * extractCoverFrame picks its frame.
     */
    public InterstitialTemplateType templateType;

    public final void prepareTemplateAd(BaseAdInfo bean) {
        adInfo = bean;
        // Icon and video readiness work as in preloadAssets, except that the icon is fetched only
        // when this template type needs it.
        templateType = InterstitialTemplateType.typeOf(bean);
        String imgUrl = bean.getAssetImageUrl();        //静态大图
        String imgLocalPath = resourceCache.getPath(imgUrl, bean.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(imgLocalPath)) {
            Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 193));
            bean.setImgLocalPath(imgLocalPath);
            imageReady = true;
        } else {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 90));
            startDownload(imgUrl, bean.isUseMsaDiskLruCache());
        }
        // app icon 资源
        if (templateType.isNeedDownloadAppIconResource()) {
            // A needed icon with an empty URL is treated as ready rather than as a failure.
            String iconUrl = bean.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconLocalPath = resourceCache.getPath(iconUrl, bean.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconLocalPath)) {
                    Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 1));
                    startDownload(iconUrl, bean.isUseMsaDiskLruCache());
                } else {
                    Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                    bean.setIconLocalPath(iconLocalPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }

        if (bean.isVideoAd()) {
            String videoUrl = bean.getVideoUrl();    // 动态视频资源
            String videoLocalPath = resourceCache.getPath(videoUrl, bean.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoLocalPath)) {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 192));
                startDownload(videoUrl, bean.isUseMsaDiskLruCache());
            } else {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 25));
                bean.setVideoLocalPath(videoLocalPath);
                videoReady = true;
            }

        } else {
            videoReady = true;
        }
        tryRender();
    }

    /**
     * Set by tryRender and handed to uiControllerNew in show. It stays null when extractCoverFrame
     * finds no frame or does not apply.
     */
    public Bitmap cover;

    /**
     * Returns null unless the template is one of the two GH types or AdTemplates recognises the
     * ad, and a local video path exists. Any exception during extraction is swallowed and whatever
     * bitmap was made so far is returned.
     */
    public final Bitmap extractCoverFrame() {

        //模版类型
        if (templateType == InterstitialTemplateType.TEMPLATE_GH ||
                templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH ||
                AdTemplates.isKnownTemplate(adInfo)) {
            String videoPath = adInfo.getVideoLocalPath();
            if (StringUtils2.isNotEmpty(videoPath)) {
                Bitmap bitmap = null;
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(videoPath);
                    // GH 模板使用模糊处理后的第一帧, 其他模板使用视频末尾的帧
                    if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                        bitmap = BitmapBlur.blur(mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                        Logger2.debugChunked(
                                HexDecryptUtils.decrypt(new byte[]{}, 14),
                                HexDecryptUtils.decrypt(new byte[]{}, 246));
                    } else {
                        // The duration metadata is in milliseconds, but getFrameAtTime takes
                        // microseconds, hence the ×1000. For example, "15000" gives 15,000,000 µs,
                        // the sync frame closest to the end. Text that does not parse leaves 0,
                        // which gives the first frame.
                        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        long duration = 0;
                        try {
                            duration = Long.parseLong(durationText);
                        } catch (Exception e) {
                        }
                        bitmap = mediaMetadataRetriever.getFrameAtTime(duration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        Logger2.debugChunked(
                                HexDecryptUtils.decrypt(new byte[]{}, 6),
                                HexDecryptUtils.decrypt(new byte[]{}, 224));
                    }
                    // The retriever is released only when every step before it succeeded.
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
                return bitmap;
            }
        }
        return null;
    }


}
