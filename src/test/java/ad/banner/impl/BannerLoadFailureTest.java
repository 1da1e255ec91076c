package ad.banner.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A banner answer with no ads tells the host on the main thread, as the other banner callbacks do. */
@RunWith(RobolectricTestRunner.class)
public class BannerLoadFailureTest {

    @Test
    public void anEmptyAnswerFailsOnTheMainThread() throws Exception {
        final List<Boolean> onMainThread = new ArrayList<>();
        BannerAdController2 banner = new BannerAdController2();
        banner.loadListener = new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
        };

        banner.handleAdListAsync(new ArrayList<BaseAdInfo>());
        for (int i = 0; i < 100 && onMainThread.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, onMainThread.size());
        assertTrue(onMainThread.get(0));
    }
}
