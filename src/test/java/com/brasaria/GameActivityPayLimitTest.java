package com.brasaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pay.PayBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.net.ipcity.KvStore;
import app.sdk.core.common.module.ModuleRegistry;
import app.update.callback.UpdateTracker;

/** The minors' spending limit on the game's pay path: UsageLimiter between the game and billing. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityPayLimitTest {

    /** The optional usage module UsageLimiter reports paid amounts to. */
    static class Amounts implements UpdateTracker {
        final List<Integer> recorded = new ArrayList<>();

        @Override
        public void reset() {
            recorded.clear();
        }

        @Override
        public void record(int count) {
            recorded.add(count);
        }

        @Override
        public int getTotal() {
            int total = 0;
            for (int amount : recorded) {
                total += amount;
            }
            return total;
        }
    }

    private final Amounts amounts = new Amounts();
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ModuleRegistry.tracker = amounts;
        ShadowDialog.reset();
    }

    @After
    public void stopGame() {
        PayBridge.setPaidForTest(false);
        ModuleRegistry.tracker = null;
        KvStore.clear();
        controller.pause().stop().destroy();
    }

    @Test
    public void aPaidOrderIsCountedOnce() {
        PayBridge.setPaidForTest(true);
        game.orderPay(7, 300);
        assertEquals(List.of(300), amounts.recorded);
    }

    @Test
    public void anOrderPastTheMonthlyCapWarnsAndStaysUnpaid() {
        // the limit is on and the player is 12: every hidden key of the store is one name at run time
        KvStore.putString("", "12");
        PayBridge.setPaidForTest(true);
        for (int i = 0; i < 4; i++) {
            game.orderPay(7, 5000);
        }
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(20000, amounts.getTotal());

        game.orderPay(7, 5000);
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(20000, amounts.getTotal());
    }
}
