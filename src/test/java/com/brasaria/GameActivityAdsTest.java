package com.brasaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.AdSlot;
import app.bootstrap.SdkBootstrap;
import app.sdk.bridge.EventMessage;

/** The ad calls Unity makes on the game screen, and the ad answers that go back to Unity. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityAdsTest {

    private final GameActivityUnityCallsTest.Events events = new GameActivityUnityCallsTest.Events();
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        EventBus.getDefault().register(events);
        ShadowLog.clear();
    }

    @After
    public void stopGame() {
        EventBus.getDefault().unregister(events);
        controller.pause().stop().destroy();
    }

    private long adStarts() {
        return events.seen.stream().filter(m -> m.getCode() == 20).count();
    }

    private static boolean unityGot(String message) {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(l -> l.msg.endsWith(" msg=" + message));
    }

    @Test
    public void closingTheBannerMakesItsNextRequestWaitForTheBridgeAgain() {
        String banner = HexDecryptUtils.decrypt(new byte[]{}, 128); // the banner's id is a hidden name
        game.openAd(banner, 0, 0, 0, 0); // the first banner request waits for the bridge's handler
        game.openAd(banner, 0, 0, 0, 0); // a later one goes to the ad manager
        ShadowLooper.idleMainLooper();
        assertTrue(adStarts() > 0);
        events.seen.clear();
        game.closeAd(banner);
        game.openAd(banner, 0, 0, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, adStarts());
    }

    @Test
    public void theHideAdFlagStopsTheFocusCheckOfWaitingAds() {
        Map<String, Long> pending = AdManager2.sharedInstance().pending;
        pending.put("hide-test", -2 * AdManager2.PENDING_TIMEOUT_MS); // waiting long past the timeout
        game.setHideAdFlag(1);
        controller.windowFocusChanged(true);
        assertTrue(pending.containsKey("hide-test"));
        game.setHideAdFlag(0);
        controller.windowFocusChanged(true);
        assertFalse(pending.containsKey("hide-test"));
    }

    @Test
    public void nodeInfoIsAnnouncedAndKeptForTheGame() {
        game.setNodeInfo("node-7");
        assertEquals("node-7", events.only(19).getArgs()[0]);
        assertEquals("node-7", game.getAutoNodeInfo());
    }

    @Test
    public void anAdClickAndAMessageAdResultReachUnity() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 223), "ad-7"); // the slot's name key is a hidden name
        new AdSlot(params).onAdClicked();
        assertTrue(unityGot("ad-7"));
        EventBus.getDefault().post(new EventMessage(21, "msg-ad-7"));
        assertTrue(unityGot("msg-ad-7"));
    }

    @Test
    public void theAdManagerFindsTheGameScreenOnTop() {
        // SdkBootstrap hooks the activity lifecycle only for the JVM's first Application: hook this test's one
        SdkBootstrap.applicationCreated = false;
        SdkBootstrap.initApplication(RuntimeEnvironment.getApplication());
        ActivityController<GameActivity> top = Robolectric.buildActivity(GameActivity.class).setup();
        assertSame(top.get(), AdManager2.sharedInstance().findTopActivity());
        top.pause().stop().destroy();
    }
}
