package app.nativead.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brasaria.GameActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.xiaomi.analytics.Analytics;

import app.ad.util.AppContextHolder;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A loaded native ad bound to a view on the game screen: its showing is tracked as VIEW with its monitor urls and a
 * click as CLICK with its monitor urls, through AdMonitorTracker; the click handler opens the ad's landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdClickTrackingTest {
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    private final Context sdkContext = AppContextHolder.appContext;

    @After
    public void quietTracker() {
        Analytics.getInstance(RuntimeEnvironment.getApplication()).setDebugOn(false);
        System.clearProperty(WINDOWS_VISIBLE);
        AppContextHolder.appContext = sdkContext;
    }

    private static boolean tracked(String event, String text) {
        return ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(l -> l.msg.contains(" " + event + "{") && l.msg.contains(text));
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the exposure check runs every 500 ms
        }
        return condition.getAsBoolean();
    }

    @Test
    public void aShownAdIsTrackedAndAClickIsTrackedAndOpensTheLandingPage() throws Exception {
        System.setProperty(WINDOWS_VISIBLE, "true"); // the ad's exposure check needs a window shown on screen
        // AppContextHolder keeps the JVM's first Application: point the ad SDK's context at this test's one
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        Analytics.getInstance(game).setDebugOn(true); // the tracker logs what it would upload
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 7;
        ad.landingPageUrl = "https://example.com/landing";
        ad.viewMonitorUrls = Collections.singletonList("https://example.com/view");
        ad.clickMonitorUrls = Collections.singletonList("https://example.com/click");
        NativeAdLoader loader = new NativeAdLoader();
        loader.handleLoadResult(Collections.singletonList(ad));
        View adView = new View(game);
        game.addContentView(adView, new ViewGroup.LayoutParams(200, 200));
        loader.bindView(adView, null);

        assertTrue(waitFor(() -> tracked("VIEW", "https://example.com/view")));
        adView.performClick();
        assertTrue(waitFor(() -> tracked("CLICK", "https://example.com/click"))); // no view stats: the urls as they stand
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(waitFor(() -> app.peekNextStartedActivity() != null));
        Intent page = app.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
