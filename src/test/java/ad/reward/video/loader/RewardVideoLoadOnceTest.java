package ad.reward.video.loader;

import static org.junit.Assert.assertEquals;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A reward video whose last asset arrives is loaded once; later downloads on the shared cache do not load it again,
 * and a later load of the same loader waits for its own screenshots.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoadOnceTest {

    private static RewardVideoAd.RewardVideoLoadListener counting(final int[] loaded) {
        return new RewardVideoAd.RewardVideoLoadListener() {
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
    }

    @Test
    public void laterDownloadsDoNotLoadTheAdAgain() {
        BaseAdInfo ad = new BaseAdInfo();
        ad.videoAd = true;
        ad.videoUrl = "http://127.0.0.1:9/reward.mp4";

        final int[] loaded = new int[1];
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.loadListener = counting(loaded);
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

    @Test
    public void aSecondLoadWaitsForItsOwnScreenshots() {
        final int[] loaded = new int[1];
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.load("reward", counting(loaded));
        loader.prepareAssets(new BaseAdInfo()); // nothing to fetch: it loads at once
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded[0]);

        BaseAdInfo withScreenshots = new BaseAdInfo();
        withScreenshots.templateType = RewardTemplateType.TEMPLATE_6.name();
        withScreenshots.appScreenshotUrls = Collections.singletonList("http://127.0.0.1:9/screenshot.png");
        loader.load("reward", counting(loaded));
        loader.templateType = RewardTemplateType.typeOf(withScreenshots);
        loader.prepareAssets(withScreenshots);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded[0]);
    }
}
