package splash.ad.loader;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A splash ad handed on for showing without its image on disk tells the caller's listener that the load failed. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdShowTest {

    @Test
    public void anAdWithoutItsImageFailsToTheListener() {
        final List<Integer> failures = new ArrayList<>();
        SplashAdLoader loader = new SplashAdLoader();
        loader.container = new FrameLayout(RuntimeEnvironment.getApplication());
        loader.listener = new SplashAd.SplashAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                failures.add(errorCode);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdRenderFailed() {
            }
        };

        loader.showAd(new BaseAdInfo());

        assertEquals(1, failures.size());
        assertEquals(MimoAdError.ERROR_3000.ERROR_CODE, (int) failures.get(0));
    }
}
