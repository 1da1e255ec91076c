package ad.banner.impl;

import static org.junit.Assert.assertTrue;

import app.cache.download.CacheController;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A shown banner refreshes on a timer while its screen is resumed, even through ticks where it is not in view; a
 * refreshed ad whose image has to be fetched stops listening to the shared cache once its image is settled.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerRefreshTest {

    @Test
    public void aTickWhileTheBannerIsOutOfViewPostsTheNextOne() {
        BannerAdController2 banner = new BannerAdController2();
        BaseAdInfo ad = new BaseAdInfo();
        ad.circulationMaxTime = 3;
        ad.refreshInterval = 1000;
        banner.currentAdInfo = ad;
        banner.new InteractionListenerProxy(null).onAdShow();
        assertTrue(banner.mainHandler.hasCallbacks(banner.refreshTask));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the banner has no view on screen: the tick skips its request
        assertTrue(banner.mainHandler.hasCallbacks(banner.refreshTask));
    }

    @Test
    public void aRefreshedImageStopsListeningOnceItsDownloadEnds() {
        BannerAdController2 banner = new BannerAdController2();
        BaseAdInfo ad = new BaseAdInfo();
        ad.assetImageUrl = "http://127.0.0.1:9/banner.png";
        Set<CacheController.CacheListener> listening = new HashSet<>(banner.imageLoader.listeners);

        banner.loadImageAndApply(ad);
        banner.imageLoader.notifyFailure(ad.assetImageUrl);

        assertTrue(listening.containsAll(banner.imageLoader.listeners));
    }
}
