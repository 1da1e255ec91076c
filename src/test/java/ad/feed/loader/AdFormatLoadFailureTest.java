package ad.feed.loader;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdSlot;
import app.bootstrap.SdkBootstrap;
import com.brasaria.GameActivity;

/**
 * Banner, interstitial, reward and splash slots load over the game screen through the mediation loaders, the Mimo
 * SDK classes and the tree's own loaders; each request fails, and each failure comes back to the slot's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFormatLoadFailureTest {

    private ActivityController<GameActivity> controller;

    @Before
    public void startGame() {
        // SdkBootstrap hooks the activity lifecycle only for the JVM's first Application: hook this test's one
        SdkBootstrap.applicationCreated = false;
        SdkBootstrap.initApplication(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    @Test
    public void eachFormatsLoadEndsInItsSlotsErrorPath() throws Exception {
        AdSlot banner = new AdSlot();
        AdSlot interstitial = new AdSlot();
        AdSlot reward = new AdSlot();
        AdSlot splash = new AdSlot();
        new BannerAdHelper().loadBanner(banner, AdController.sharedInstance().createAdListener(banner));
        new InterstitialAdManager2().loadAd(interstitial);
        new RewardVideoManager().loadRewardAd(reward);
        SplashAdManager.getInstance().request(splash, AdController.sharedInstance().createAdListener(splash));
        AdSlot[] slots = {banner, interstitial, reward, splash};
        for (AdSlot slot : slots) {
            for (int i = 0; i < 100 && slot.getState() != AdSlot.STATE_FAILED; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(AdSlot.STATE_FAILED, slot.getState());
            assertEquals(-1, slot.getErrorCode()); // the tree's loader's error, not the managers' own early one
        }
    }
}
