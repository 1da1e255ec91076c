package com.brasaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.core.LogCalls;
import app.config.remote.client.LogReporter;
import app.net.ipcity.PrefsStore;
import app.sdk.bridge.EventMessage;

/**
 * The analytics calls Unity makes on the game screen. No analytics plugin loads (their class names are hidden), so
 * what shows is whether a call counts as a key behavior in SdkManager, what it keeps, and what it hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityAnalyticsTest {
    private static final String KEY_BEHAVIOR = "app.analytics.core.SdkManager.keyBehaviorEvent";

    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private LogCalls calls;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        calls = LogCalls.install();
    }

    @After
    public void stopGame() {
        LogCalls.remove();
        controller.pause().stop().destroy();
    }

    private boolean keyBehaviorFrom(String gameMethod) {
        return calls.logged(KEY_BEHAVIOR, "com.brasaria.GameActivity." + gameMethod);
    }

    @Test
    public void customEventsCountAsKeyBehaviorInEachForm() {
        game.TJCustomEvent("tap");
        assertTrue(calls.logged(KEY_BEHAVIOR, "com.brasaria.GameActivity.TJCustomEvent", "com.be.analytics.AnalyticsManager.event"));
        calls.clear();
        game.TJCustomEvent("tap", "value");
        assertTrue(keyBehaviorFrom("TJCustomEvent"));
        calls.clear();
        game.TJCustomEvent("tap", new HashMap<String, String>());
        assertTrue(keyBehaviorFrom("TJCustomEvent"));
    }

    @Test
    public void anEventValueWithoutMaximumCountsAsCustomEventAndWithOneGoesToThePluginsOnly() {
        game.TJEventValue("score", "{\"k\":\"v\"}", -1);
        assertTrue(keyBehaviorFrom("TJEventValue"));
        calls.clear();
        game.TJEventValue("score", "{\"k\":\"v\"}", 5);
        game.TJEventValue("score", new HashMap<String, String>(), 5);
        assertFalse(keyBehaviorFrom("TJEventValue"));
    }

    @Test
    public void levelsCountAsKeyBehavior() {
        game.startLevel("3");
        assertTrue(keyBehaviorFrom("startLevel"));
        game.finishLevel("3", "won");
        assertTrue(keyBehaviorFrom("finishLevel"));
        game.failLevel("4", "lost");
        assertTrue(keyBehaviorFrom("failLevel"));
    }

    @Test
    public void theUserDataReportAnswerReachesTheGame() {
        ShadowLog.clear();
        EventBus.getDefault().post(new EventMessage(23, "1", 0, "saved"));
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").get(0).msg
                .endsWith("msg=1#" + HexDecryptUtils.decrypt(new byte[]{}, 225) + "#saved"));
    }

    @Test
    public void aPayChargeForAnOrderNotKeptIsNotReported() {
        game.TJPayCharge("order-unknown", 1, 600);
        assertTrue(calls.logged("app.sdk.bridge.GameSdkBridge.reportPayResult", "com.brasaria.GameActivity.TJPayCharge"));
        assertFalse(keyBehaviorFrom("TJPayCharge"));
    }

    @Test
    public void aChargeResultIsReportedOncePerOrder() {
        game.TJChargeResult("order-7");
        assertTrue(keyBehaviorFrom("TJChargeResult"));
        calls.clear();
        game.TJChargeResult("order-7");
        assertFalse(keyBehaviorFrom("TJChargeResult"));
    }

    @Test
    public void aTrackArtifactIsMergedIntoTheOneKeptBefore() throws Exception {
        game.setTrackArtifact("{\"a\":\"1\",\"b\":\"1\"}");
        game.setTrackArtifact("{\"b\":\"2\"}");
        JSONObject kept = new JSONObject(PrefsStore.getStringPref(HexDecryptUtils.decrypt(new byte[]{}, 245),
                HexDecryptUtils.decrypt(new byte[]{}, 125), ""));
        assertEquals("1", kept.getString("a"));
        assertEquals("2", kept.getString("b"));
    }

    @Test
    public void kafkaReportIsQueuedAndItsSenderHandsItToTheHttpClient() throws Exception {
        String message = "{\"kafka\":" + System.nanoTime() + "}";
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream systemErr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            game.kafkaReport(3, message);
            long deadline = System.currentTimeMillis() + 5000;
            while (!err.toString().contains("LogReporter.sendLog") && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
        } finally {
            System.setErr(systemErr);
        }
        assertFalse("the sender took it off the queue", LogReporter.getSharedInstance().pendingLogs.contains(message));
        String trace = err.toString();
        // the request ends at the client, whose address is a hidden string
        assertTrue(trace, trace.contains("at iIiii."));
        assertTrue(trace, trace.contains("at app.config.remote.client.LogReporter.sendLog"));
        assertTrue(trace, trace.contains("at app.config.remote.client.LogReporter$1.run"));
    }
}
