package com.brasaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.sdk.bridge.EventMessage;

/** Calls Unity makes on the game screen that end in an answer event and a UnitySendMessage. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityUnityCallsTest {

    public static class Events {
        public final List<EventMessage> seen = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            seen.add(message);
        }

        EventMessage only(int code) {
            EventMessage found = null;
            for (EventMessage m : seen) {
                if (m.getCode() == code) {
                    assertTrue("one answer with code " + code, found == null);
                    found = m;
                }
            }
            assertTrue("an answer with code " + code, found != null);
            return found;
        }
    }

    private final Events events = new Events();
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

    private static int unityMessages() {
        return ShadowLog.getLogsForTag("UnityPlayer").size();
    }

    // game screens other tests left open are subscribed too and answer as well
    private static void assertUnityAnswered() {
        assertTrue("the game got an answer", unityMessages() > 0);
    }

    @Test
    public void loginWithoutSignInAnswersNotLoggedIn() {
        game.login(0);
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, events.only(0).getArgs()[0]);
        assertUnityAnswered();
    }

    @Test
    public void eachAnswerTheBridgePostsReachesTheGame() {
        // code and args as GameSdkBridge posts them; the pay, ad, node-info, certification, unshipped-order and
        // user-data answers have tests of their own
        Object[][] answers = {{0, true}, {1, true, "user"}, {3, true}, {4, "config", 4}, {5, 1, 2, "cash"},
                {6, "event", "type"}, {7, 1, "from", "wx"}, {8, 1, "wx", "sdk"}, {9}, {12, 1, "type", "msg"},
                {13, "0", "msg"}, {14, "1", "0", "msg"}, {15, 1, "wx", "sdk"}, {16, "0", "msg"}, {17, "apk"},
                {22, "open", "contact"}, {25, "0", "msg"}, {27, true}, {28, "level-9"}};
        for (Object[] answer : answers) {
            ShadowLog.clear();
            EventBus.getDefault().post(new EventMessage((int) answer[0], Arrays.copyOfRange(answer, 1, answer.length)));
            assertTrue("the game got answer " + answer[0], unityMessages() > 0);
        }
    }

    @Test
    public void payAnswersTheOrderAsNotPaid() {
        game.orderPay(7, 3);
        EventMessage result = events.only(11);
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 28), result.getArgs()[0]);
        assertEquals(7, result.getArgs()[1]);
        assertUnityAnswered();
    }

    @Test
    public void storeReadsUnderTheSharedHiddenKeyAnswerDefaultsAndAMapOrderEndsUnpaid() {
        assertEquals(0, game.authState());
        assertEquals("", game.getRedPacketSwitch());
        game.orderPay(new HashMap<String, String>());
        ShadowLooper.idleMainLooper();
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 28), events.only(11).getArgs()[0]);
        assertUnityAnswered();
    }

    @Test
    public void certificationWithoutServerAnswersAnEmptyResult() {
        game.certification("name", "110101199003071234");
        assertEquals("", events.only(24).getArgs()[0]);
        assertUnityAnswered();
    }

    @Test
    public void adRequestWithoutPositionConfigAnswersNotStarted() {
        game.openAd("calls-test-reward");
        ShadowLooper.idleMainLooper();
        EventMessage started = events.only(20);
        assertEquals(Boolean.FALSE, started.getArgs()[0]);
        assertEquals("calls-test-reward", started.getArgs()[1]);
        assertUnityAnswered();
    }

    @Test
    public void certificationAnswerThatIsNoJsonStillReachesUnity() {
        game.authCertifyCallUnity("{not json");
        assertEquals(1, unityMessages());
    }
}
