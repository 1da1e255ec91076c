package com.brasaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.vi.db.DBDebugActivity;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.bootstrap.SdkBootstrap;
import app.device.identity.DeviceIdentity;
import app.net.ipcity.KvStore;
import app.sdk.bridge.GameSdkBridge;

/** Calls Unity makes on the game screen whose effect stays on the device. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityLocalEffectsTest {

    private GameActivity game;
    private ShadowApplication shadowApp;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        shadowApp.clearNextStartedActivities();
    }

    @Test
    public void deviceIdIsMadeFromTheDeviceAfterTheFirstWait() throws InterruptedException {
        DeviceIdentity.instance = null;
        assertEquals("", game.getUuid());
        Thread.sleep(1600); // DeviceIdentity waits 1.5 s of wall time before it makes the id
        UUID.fromString(game.getUuid());
        KvStore.clear(); // the id went under the store's shared hidden key: leave no string there for other tests
    }

    @Test
    public void toastShowsTheGamesText() {
        game.showToast("level up");
        assertEquals("level up", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openUrlViewsTheAddress() {
        // SdkBootstrap hooks the activity lifecycle only for the JVM's first Application: hook this test's one
        SdkBootstrap.applicationCreated = false;
        SdkBootstrap.initApplication(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.openUrl("https://example.com/help");
        Intent view = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/help"), view.getData());
    }

    @Test
    public void bothDebugEntriesOpenTheDebugScreen() {
        game.showYXDebugDialog();
        assertEquals(DBDebugActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        game.openDB();
        assertEquals(DBDebugActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeepLinkWithNoExtrasHandsItsQueryToTheBridge() {
        GameSdkBridge.getInstance().setDeeplinkParams(null);
        game.onNewIntent(new Intent(game, GameActivity.class).setData(Uri.parse("game://open?level=3")));
        assertEquals("3", GameSdkBridge.getInstance().getDeeplinkParams().get("level"));
    }
}
