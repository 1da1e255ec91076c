package com.brasaria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.sdk.bridge.GameSdkBridge;

/** The game screen ignores keys while the bridge holds them back. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityKeyGateTest {

    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void keysAreIgnoredUntilTheStartCountdownEnds() {
        GameSdkBridge.gameManager = null; // a new process: the countdown has not run yet
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
    }

    @Test
    public void pauseBlocksKeysAtOnceAndResumeFreesThemAfterADelay() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        controller.resume();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
    }
}
