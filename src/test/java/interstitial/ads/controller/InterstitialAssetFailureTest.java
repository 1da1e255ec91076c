package interstitial.ads.controller;

import static org.junit.Assert.assertEquals;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** An interstitial whose image is ready but whose video cannot be fetched ends in a load failure. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAssetFailureTest {

    @Test
    public void aFailedVideoDownloadEndsTheLoad() throws Exception {
        BaseAdInfo ad = new BaseAdInfo();
        ad.assetImageUrl = "http://127.0.0.1:9/interstitial.png";
        ad.videoAd = true;
        ad.videoUrl = "http://127.0.0.1:9/interstitial.mp4";

        final List<Integer> failures = new ArrayList<>();
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.loadListener = new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                failures.add(errorCode);
            }
        };
        // the image is ready; the video is fetched as preloadAssets fetches a video that is not cached
        loader.adInfo = ad;
        loader.imageReady = true;
        loader.startDownload(ad.videoUrl, false);
        for (int i = 0; i < 100 && failures.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, failures.size());
        assertEquals(MimoAdError.ERROR_3000.ERROR_CODE, (int) failures.get(0));
    }
}
