package com.brasaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.webview2.WebViewActivity2;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.bootstrap.SdkBootstrap;

/** Game calls on pay lists, fee tables, app facts, pages and names, each as Unity makes it on the game screen. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityPayAndInfoTest {

    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private ShadowApplication shadowApp;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        shadowApp.clearNextStartedActivities();
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aTypedPayFormsAnswerWaitsInThePayListUntilTheGameClearsIt() {
        game.orderPay(4, 600, 0, "code-4");
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new int[]{4}, game.GetPayList());
        assertArrayEquals(new String[]{"code-4" + Base64DecryptUtils.decrypt(new byte[]{}, 98) + 4}, game.GetLostTradeIdList());
        game.ClearPayList(4);
        assertArrayEquals(new int[0], game.GetPayList());
    }

    @Test
    public void unshippedListWithoutAnOrderServerIsEmpty() throws Exception {
        JSONObject list = new JSONObject(game.getUnshippedOrderList());
        assertEquals(0, list.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 125)).length());
    }

    @Test
    public void unshippedListAskedInAThreadAnswersTheGameWithNoOrders() throws Exception {
        ShadowLog.clear();
        game.getUnshippedOrderListInThread();
        long deadline = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag("UnityPlayer").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String msg = ShadowLog.getLogsForTag("UnityPlayer").get(0).msg;
        JSONObject list = new JSONObject(msg.substring(msg.indexOf('{')));
        assertEquals(0, list.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 203)).length());
    }

    @Test
    public void feeQueriesWithoutABillingFeeTableAnswerEmpty() {
        assertEquals("", game.getDefaultFeeInfo());
        assertEquals("", game.getFeeItemByTypeAndId(0, 1));
        assertFalse(game.isPayReady());
    }

    @Test
    public void appGettersAnswerFromTheManifest() {
        assertEquals("com.ex.qmdzz.mi", game.getPkgName());
        assertEquals("1.0", game.getVerName());
        assertEquals(RuntimeEnvironment.getApplication().getApplicationInfo()
                .loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString(), game.getAppName());
    }

    @Test
    public void deepLinkOpensTheAddress() {
        assertEquals(1, game.openDeepLink("qmdzz://gift/7"));
        assertEquals(Uri.parse("qmdzz://gift/7"), shadowApp.getNextStartedActivity().getData());
    }

    @Test
    public void questionnaireOpensItsAddressInTheWebPage() {
        game.openQuestionnaire("https://example.com/q/7");
        ShadowLooper.idleMainLooper();
        Intent page = shadowApp.getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), page.getComponent().getClassName());
        WebViewActivity2 web = Robolectric.buildActivity(WebViewActivity2.class, page).setup().get();
        assertEquals("https://example.com/q/7", shadowOf(firstWebView(web)).getLastLoadedUrl());
    }

    @Test
    public void marketPageViewsTheAddress() {
        // SdkBootstrap hooks the activity lifecycle only for the JVM's first Application: hook this test's one
        SdkBootstrap.applicationCreated = false;
        SdkBootstrap.initApplication(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.openMarketPlus("market://details?id=com.example.game", "");
        ShadowLooper.idleMainLooper();
        Intent view = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.game"), view.getData());
    }

    private static WebView firstWebView(WebViewActivity2 web) {
        android.view.ViewGroup content = web.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }
}
