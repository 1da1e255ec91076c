/*
 * Loads one reward video ad and gets it ready to show. A placement request goes to AdLoader, and
 * the first returned ad is taken on a background pool. Its asset image, icon, app screenshots and
 * video are then read from the shared cache or downloaded. Readiness is kept in four boolean flags
 * and three per-screenshot maps: prepareAssets sets them for cached items and DownloadCallback
 * updates them as downloads end. checkAllReady reports success once all four flags are true, and
 * showAd later needs that prepared adInfo to start one of two ad activities.
 */
package ad.reward.video.loader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ad.cache.AdCacheStore;
import ad.request.AdLoadListener;
import app.cache.download.CacheController;
import app.cache.download.SharedCacheManager;
import loader.AdLoader;
import model.ReportEvent;
import app.ad.util.ThreadPools;
import app.ad.util.AdTemplateUtils;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import sdk.error.AdErrorInfo;
import adsdk.core.internal.impl.base.utils.io.FileUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RewardVideoLoader {
    /**
     * Set by prepareAssets and read by showAd, createIntent, release and the download callback;
     * showAd does nothing while it is null.
     */
    public BaseAdInfo adInfo;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    /**
     * Each of the four flags becomes true when its resource is absent or not needed, already
     * cached, or downloaded; load resets them and checkAllReady needs all four.
     */
    public boolean assetImageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    public boolean screenshotsReady = false;
    /**
     * Per-URL value that is false while a screenshot download is in flight and becomes true once
     * it ends, whether it succeeded or failed.
     */
    public final Map<String, Boolean> screenshotSuccessFlags = new HashMap<>();
    /**
     * Per-URL value that is true only for screenshots whose download succeeded; a failure leaves
     * it false.
     */
    public final Map<String, Boolean> screenshotPendingFlags = new HashMap<>();
    /**
     * Local paths for screenshots: cached ones are added in prepareAssets, downloaded ones on
     * success, and the whole map is handed to adInfo.
     */
    public final Map<String, String> screenshotLocalPaths = new HashMap<>();
    public Intent intent;
    /**
     * One listener shared by every download of this loader; loadAsset registers it lazily, and it
     * is removed and nulled after success or the first reported failure.
     */
    public DownloadCallback downloadCallback;
    public CacheController imageCache;
    /**
     * Derived from the chosen ad in loadAds; prepareAssets reads it for the icon and screenshot
     * decisions.
     */
    public RewardTemplateType templateType;

    {
        imageCache = SharedCacheManager.getInstance();
    }

    /**
     * Resets the readiness flags and sends a request event carrying the placement id and session
     * id "0"; the screenshot maps are reset later, in prepareAssets. The result returns through
     * the anonymous AdLoadListener.
     */
    public void load(String placementId, RewardVideoAd.RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
        assetImageReady = false;
        videoReady = false;
        iconReady = false;
        screenshotsReady = false;

        ReportEvent mEvent = new ReportEvent();
        mEvent.version = 1;
        mEvent.name = placementId;
        mEvent.sessionId = String.valueOf(0);
        mEvent.info = new AdLoadListener() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                loadAds(list);
            }

            @Override
            public void onFailure(AdErrorInfo err) {
                notifyLoadFailed(err);
            }
        };
        // Success continues in loadAds, and failure goes to notifyLoadFailed on whichever thread
        // AdLoader calls back on.
        AdLoader.getInstance().load(mEvent);
    }

    /**
     * Work moves to ThreadPools.scheduledPool. A null or empty list and a null first element both
     * fail with ERROR_2001, and only index 0 is used.
     */
    public final void loadAds(List<BaseAdInfo> baseAdInfos) {
        ThreadPools.scheduledPool.submit(new Runnable() {
            @Override
            public void run() {
                if (baseAdInfos == null || baseAdInfos.size() <= 0) {
                    notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }

                final BaseAdInfo adInfo = baseAdInfos.get(0);
                if (adInfo == null) {
                    notifyLoadFailed(new AdErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                // onAdRequestSuccess is reported from the pool thread before any asset is
                // prepared; onAdLoadSuccess comes later, from checkAllReady.
                if (loadListener != null) {
                    Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 147));
                    loadListener.onAdRequestSuccess();
                }
                // templateType must be set before prepareAssets, because the icon and screenshot
                // branches read it.
                templateType = RewardTemplateType.typeOf(adInfo);
                AdCacheStore.put(adInfo.getId(), adInfo);
                reportDspWeight(adInfo);
                prepareAssets(adInfo);
            }
        });
    }

    /**
     * With a weight present, the call happens only when the listener's class string contains a
     * given substring. A method taking JSONArray is then found by name on a class loaded by name
     * and invoked on the listener. Any failure, including a null listener, is caught and logged,
     * so asset preparation still runs.
     */
    public final void reportDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 211));
            return;
        }
        // 通过反射把 dspWeight 交给匹配的监听器
        try {
            if (!loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
                return;
            }
            Class<?> targetClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 143));
            Method method = targetClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 69), JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, adInfo.getDspWeight());
        } catch (Exception e) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 148), e);
        }
    }

    /**
     * For each resource, the flag is set at once when nothing needs fetching or the cache already
     * holds a path, and the local path is recorded. Otherwise loadAsset starts a download and the
     * flag waits for DownloadCallback. The closing checkAllReady lets a fully cached ad succeed
     * without any download.
     */
    public final void prepareAssets(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        // asset image
        String assetImageUrl = adInfo.getAssetImageUrl();
        if (!TextUtils.isEmpty(assetImageUrl)) {
            // The ad's isUseMsaDiskLruCache choice is passed to every lookup and download, so
            // paths come from the same cache the file was stored in.
            String assetImagePath = imageCache.getPath(assetImageUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(assetImagePath)) {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 51));
                loadAsset(assetImageUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 49));
                adInfo.setImgLocalPath(assetImagePath);
                assetImageReady = true;
            }
        } else {
            assetImageReady = true;
        }
        // icon image
        if (!AdTemplateUtils.isUnsupportedType(this.adInfo.getTemplateType()) || this.templateType.isNeedDownloadAppIconResource()) {
            String iconImageUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconImageUrl)) {
                String iconImagePath = imageCache.getPath(iconImageUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconImagePath)) {
                    Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 221));
                    loadAsset(iconImageUrl, adInfo.isUseMsaDiskLruCache());
                } else {
                    Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 24));
                    adInfo.setIconLocalPath(iconImagePath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }

        // app screenshots
        // 仅在 isUnsupportedType 为真且为模版6时缓存应用截图
        if (AdTemplateUtils.isUnsupportedType(this.adInfo.getTemplateType()) && (templateType == RewardTemplateType.TEMPLATE_6 || templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL)) {
            // 重置截图状态（支持在重复加载时重新初始化）
            screenshotPendingFlags.clear();
            screenshotSuccessFlags.clear();
            screenshotLocalPaths.clear();
            // Cached screenshots go straight into the path map with no flags, so only downloads
            // are tracked; for example, three URLs with one cached leave two false entries in each
            // flag map.
            for (String url : adInfo.getAppScreenshotUrls()) {
                if (TextUtils.isEmpty(url)) continue;
                String localPath = imageCache.getPath(url, adInfo.isUseMsaDiskLruCache());
                // 已缓存
                if (!TextUtils.isEmpty(localPath)) {
                    Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 3));
                    screenshotLocalPaths.put(url, localPath);
                    continue;
                }
                screenshotPendingFlags.put(url, false);
                screenshotSuccessFlags.put(url, false);
                // 未下载
                Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 84));
                loadAsset(url, adInfo.isUseMsaDiskLruCache());
            }
            // When every screenshot was cached, screenshotSuccessFlags is empty and
            // allScreenshotsLoaded returns true, so screenshots are ready immediately; otherwise
            // the callback decides.
            if (allScreenshotsLoaded()) {
                adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                screenshotsReady = true;
            }
        } else {
            screenshotsReady = true;
        }

        // video
        if (adInfo.isVideoAd()) {
            // Unlike the image URLs, the video URL is not checked for emptiness before lookup.
            String videoUrl = adInfo.getVideoUrl();
            String localPath = imageCache.getPath(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 4));
                loadAsset(videoUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 8));
                adInfo.setVideoLocalPath(localPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        checkAllReady();
    }

    /**
     * Returns true when no download is tracked or no entry is false, so it means every tracked
     * download has ended, because onFailed also writes true.
     */
    public final boolean allScreenshotsLoaded() {
        if (screenshotSuccessFlags.isEmpty()) return true;
        for (Map.Entry<String, Boolean> entry : screenshotSuccessFlags.entrySet()) {
            Boolean v = entry.getValue();
            if (v != null && !v)
                return false;
        }
        return true;
    }

    /**
     * Returns true when nothing is tracked or at least one screenshot succeeded; for example, two
     * tracked with one success gives true, and two failures gives false.
     */
    public final boolean hasAnyScreenshotLoaded() {
        if (screenshotPendingFlags.isEmpty()) return true;
        for (Map.Entry<String, Boolean> entry : screenshotPendingFlags.entrySet()) {
            Boolean v = entry.getValue();
            if (v != null && v)
                return true;
        }
        return false;
    }

    /**
     * The video frame is extracted synchronously on the calling thread and stored under the ad id
     * before success is posted to the main thread. Removing the listener afterwards stops later
     * download events from reaching this loader.
     */
    public final void checkAllReady() {
        if (assetImageReady && videoReady && iconReady && screenshotsReady) {
            // 抽取视频帧并存入 Placeholder，再回调加载成功
            Placeholder.getInstance().putVideoFrame(adInfo.getId(), loadVideoFrame());
            notifyLoadSuccess();
            imageCache.removeListener(downloadCallback);
            downloadCallback = null;
        }
    }

    /**
     * Returns null when FileUtils reports no file at the video's local path. The duration metadata
     * is in milliseconds and is multiplied by 1000 for microseconds, so "30000" asks for the sync
     * frame nearest 30,000,000 µs, the end of the clip. A missing or unparsable duration falls
     * back to 0, the start. Other exceptions are swallowed, and whatever frame was obtained is
     * returned.
     */
    public final Bitmap loadVideoFrame() {
        Bitmap firstFrame = null;
        String localPath = adInfo.getVideoLocalPath();
        if (!FileUtils.exists(localPath))
            return null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(localPath);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration;
            try {
                duration = Long.parseLong(durationStr);
            } catch (Exception e) {
                duration = 0;
            }
            firstFrame = retriever.getFrameAtTime(duration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 141));
            retriever.release();
        } catch (Exception ignored) {
        }
        return firstFrame;
    }

    /**
     * The first call creates and registers the shared listener, and later calls only start
     * downloads; results come back to DownloadCallback keyed by URL.
     */
    public final void loadAsset(String assetUrl, boolean isMsa) {
        if (downloadCallback == null) {
            downloadCallback = new DownloadCallback();
            imageCache.addListener(downloadCallback);
        }
        imageCache.load(assetUrl, isMsa);
    }

    /**
     * Posts the success callback to the main thread, since checkAllReady may run on a pool or
     * download thread.
     */
    public final void notifyLoadSuccess() {
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                notifyLoadSuccessNow();
            }
        });
    }

    public final void notifyLoadSuccessNow() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 163));
        if (loadListener != null) {
            loadListener.onAdLoadSuccess();
        }
    }

    /**
     * Used by the download callback; notifyLoadFailed itself runs on the caller's thread, as it
     * does from loadAds and the AdLoader callback.
     */
    public final void notifyLoadFailedAsync(final AdErrorInfo err) {
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(err);
            }
        });
    }

    public final void notifyLoadFailed(final AdErrorInfo err) {
        // err must not be null; the log line joins its error code and message.
        String logMsg = HexDecryptUtils.decrypt(new byte[]{}, 34) + err.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 224) + err.getErrorMessage();
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 251), logMsg);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(err.getErrorCode(), err.getErrorMessage());
        }
    }

    /**
     * Stores the launch activity, saves the ad again under its id (the id createIntent puts in the
     * extra), registers the interaction listener in Placeholder only when it differs, and starts
     * the activity. Any exception is logged and not rethrown.
     */
    public void showAd(Activity activity, RewardVideoAd.RewardVideoInteractionListener interactionListener) {
        try {
            if (adInfo == null || activity == null) {
                Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 195) + (adInfo == null) + Base64DecryptUtils.decrypt(new byte[]{}, 232) + (activity == null));
                return;
            }

            Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 247));
            adInfo.setLaunchActivity(activity);
            AdCacheStore.put(adInfo.getId(), adInfo);

            createIntent(activity);
            if (Placeholder.getInstance().getListener(adInfo.getId()) != interactionListener) {
                Placeholder.getInstance().setListener(adInfo.getId(), interactionListener);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 188), e);
        }
    }

    /**
     * Uses the same unsupported-template test as prepareAssets: those ads open
     * RewardVideoAdActivityNew, and all others open RewardVideoAdActivity.
     */
    public final void createIntent(Activity activity) {
        if (AdTemplateUtils.isUnsupportedType(adInfo.getTemplateType()))
            intent = new Intent(activity, RewardVideoAdActivityNew.class);
        else
            intent = new Intent(activity, RewardVideoAdActivity.class);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 106), adInfo.getId());
    }

    /**
     * Drops only the video frame stored under the ad id; listeners and the AdCacheStore entry are
     * left as they are.
     */
    public void release() {
        if (adInfo != null) {
            Placeholder.getInstance().removeVideoFrame(adInfo.getId());
        }
    }

    /**
     * A URL is matched against the asset image, icon and video in that order, then against the
     * tracked screenshots; unmatched URLs change nothing.
     */
    public class DownloadCallback implements CacheController.CacheListener {
        public DownloadCallback() {
        }

        @Override
        public void onSucceeded(String url) {
            Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 83));
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    assetImageReady = true;
                    // The local path is read back from the cache now that the download has stored
                    // the file.
                    adInfo.setImgLocalPath(imageCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(imageCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(imageCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                } else {
                    // Only screenshots queued by prepareAssets are tracked; cached screenshots
                    // never reach this branch.
                    if (screenshotSuccessFlags.containsKey(url)) {
                        screenshotSuccessFlags.put(url, true);
                        screenshotPendingFlags.put(url, true);
                        // 下载成功 更新本地路径
                        screenshotLocalPaths.put(url, imageCache.getPath(url, adInfo.isUseMsaDiskLruCache()));

                        // 所有截图都成功 设置为准备完毕
                        if (allScreenshotsLoaded()) {
                            screenshotsReady = true;
                            adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                        }
                    }
                }
            }

            // Runs after every success, so whichever download finishes last triggers the success
            // callback.
            checkAllReady();
        }

        /**
         * On failure, a main resource flag goes back to false. A screenshot is marked as ended in
         * screenshotSuccessFlags but not succeeded in screenshotPendingFlags, so it counts toward
         * completion without counting as loaded.
         */
        @Override
        public void onFailed(String url) {
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 96) + url);
            if (adInfo == null) {
                return;
            }
            if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                assetImageReady = false;
            } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                iconReady = false;
            } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                videoReady = false;
            } else {
                if (screenshotSuccessFlags.containsKey(url)) {
                    screenshotSuccessFlags.put(url, true);
                    screenshotPendingFlags.put(url, false);
                    // 下载失败 截图是否完成根据截图是否成功进行判断
                    if (allScreenshotsLoaded()) {
                        // Once every screenshot has ended, readiness needs at least one success:
                        // of three, two successes and one failure gives ready, while three
                        // failures gives not ready.
                        screenshotsReady = hasAnyScreenshotLoaded();
                    }
                    // When ready, the partial map is passed on, so failed screenshots simply have
                    // no local path.
                    if (screenshotsReady) {
                        adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                        checkAllReady();
                    }
                }
            }
            // 主要资源失败，或截图全部结束且无一成功时触发异步错误回调
            if (TextUtils.equals(url, adInfo.getAssetImageUrl()) || TextUtils.equals(url, adInfo.getVideoUrl()) || TextUtils.equals(url, adInfo.getIconUrl()) || (allScreenshotsLoaded() && !screenshotsReady)) {
                // Any main resource failure, or screenshots that all ended without a success,
                // fails the whole load with ERROR_3000 posted to the main thread. Downloads still
                // running can no longer reach this loader.
                notifyLoadFailedAsync(new AdErrorInfo(MimoAdError.ERROR_3000));
                // 避免失败后重复回调
                imageCache.removeListener(this);
                downloadCallback = null;
            }
        }
    }
}
