package com.brasaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pay.PayBridge;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.bootstrap.SdkBootstrap;
import app.limit.SdkManager;
import app.limit.UsageLimiter;
import app.net.ipcity.KvStore;

/** The minors' spending limit on the game's pay path: UsageLimiter between the game and billing. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityPayLimitTest {

    private final GameActivityUnityCallsTest.Events events = new GameActivityUnityCallsTest.Events();
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private UsageLimiter limiter;

    @Before
    public void startGame() throws ReflectiveOperationException {
        // SdkBootstrap hooks the activity lifecycle only for the JVM's first Application: hook this test's one,
        // so the warning shows on this game screen
        SdkBootstrap.applicationCreated = false;
        SdkBootstrap.initApplication(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Field field = SdkManager.class.getDeclaredField("usageLimiter");
        field.setAccessible(true);
        limiter = (UsageLimiter) field.get(SdkManager.getSdk());
        limiter.count = 0; // a new month
        EventBus.getDefault().register(events);
    }

    @After
    public void stopGame() {
        EventBus.getDefault().unregister(events);
        PayBridge.setPaidForTest(false);
        KvStore.clear();
        controller.pause().stop().destroy();
    }

    /** Pays as a player of the given age, read by the limiter on a new start; whether the order was warned. */
    private boolean warnedAt(String age, int price) {
        KvStore.putString("", age); // the limit switch and the age: every hidden key of the store is one name
        limiter.level = -1;
        ShadowDialog.reset();
        ShadowLog.clear();
        events.seen.clear();
        game.orderPay(7, price);
        ShadowLooper.idleMainLooper();
        assertEquals("the game got the order's answer", 7, events.only(11).getArgs()[1]);
        assertFalse("the answer reached Unity", ShadowLog.getLogsForTag("UnityPlayer").isEmpty());
        return ShadowDialog.getLatestDialog() != null;
    }

    @Test
    public void aPaidOrderIsCountedOnce() {
        PayBridge.setPaidForTest(true);
        game.orderPay(7, 300);
        assertEquals(300, limiter.getCount());
    }

    @Test
    public void thePerPayCapWarnsAt12AndUnder8AndBillsAdults() {
        PayBridge.setPaidForTest(true); // billing, were it called, would pay and the order would be counted
        assertTrue(warnedAt("12", 6000));
        assertTrue(warnedAt("5", 100));
        assertEquals("billing was not called", 0, limiter.getCount());
        assertFalse(warnedAt("20", 6000));
        assertEquals(6000, limiter.getCount());
    }

    @Test
    public void anOrderPastTheMonthlyCapWarnsAndStaysUnpaid() {
        PayBridge.setPaidForTest(true);
        for (int i = 0; i < 4; i++) {
            assertFalse(warnedAt("12", 5000));
        }
        assertEquals(20000, limiter.getCount());
        assertTrue(warnedAt("12", 5000));
        assertEquals("billing was not called", 20000, limiter.getCount());
    }
}
