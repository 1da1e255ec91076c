package ad.reward.video.loader;

import static org.junit.Assert.assertEquals;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A reward video whose last asset arrives is loaded once; later downloads on the shared cache do not load it again. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoadOnceTest {

    @Test
    public void laterDownloadsDoNotLoadTheAdAgain() {
        BaseAdInfo ad = new BaseAdInfo();
        ad.videoAd = true;
        ad.videoUrl = "http://127.0.0.1:9/reward.mp4";

        final int[] loaded = new int[1];
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.loadListener = new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                loaded[0]++;
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
            }
        };
        // everything but the video is ready, and the loader listens on the cache as loadAsset sets it up
        loader.adInfo = ad;
        loader.assetImageReady = true;
        loader.iconReady = true;
        loader.screenshotsReady = true;
        loader.downloadCallback = loader.new DownloadCallback();
        loader.imageCache.addListener(loader.downloadCallback);

        loader.imageCache.notifySuccess(ad.videoUrl);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded[0]);

        loader.imageCache.notifySuccess("http://127.0.0.1:9/another-ad.png");
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded[0]);
    }
}
