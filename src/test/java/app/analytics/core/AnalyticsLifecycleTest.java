package app.analytics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.be.analytics.AnalyticsManager;
import com.brasaria.GameActivity;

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

import app.bootstrap.AdTrackingEvent;
import app.bootstrap.SdkBootstrap;
import app.core.registry.InstanceRegistry;

/** The app's lifecycle as AdTrackingEvent fans it out to the SDK-side analytics (SdkManager) and its play timer. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsLifecycleTest {
    private LogCalls calls;

    @Before
    public void recordAndReplayTheApplicationStart() {
        calls = LogCalls.install();
        // the start runs once per process; this test's Application gets it (and its lifecycle callbacks) again
        SdkBootstrap.applicationCreated = false;
        SdkBootstrap.initApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopRecording() {
        LogCalls.remove();
    }

    @Test
    public void sdkManagerReadsItsPluginConfigWhenTheApplicationIsCreated() {
        assertTrue(calls.logged("app.analytics.core.SdkManager.readPluginConfig",
                "app.bootstrap.AdTrackingEvent.applicationOnCreate", "app.analytics.core.SdkManager.applicationOnCreate"));
    }

    @Test
    public void playTimeIsTimedFromResumeAndPausedOnPause() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        UsageTimer timer = LifecycleTracker.getTracker().usageTimer;
        game.pause();
        SystemClock.sleep(3000);

        long resumedAt = SystemClock.elapsedRealtime();
        game.resume();
        assertTrue("timing from the resume", timer.lastStartTime >= resumedAt);
        long played = timer.totalDuration;
        SystemClock.sleep(5000);
        game.pause();
        assertEquals(played + 5, timer.totalDuration);
        game.stop().destroy();
    }

    @Test
    public void theLaunchEventReachesSdkManagersKeyBehaviorCount() {
        InstanceRegistry.InstanceMap.instances.remove(AnalyticsManager.class);
        AdTrackingEvent.getInstance().init();
        assertTrue(calls.logged("app.analytics.core.SdkManager.keyBehaviorEvent",
                "app.bootstrap.AdTrackingEvent.init", "com.be.analytics.AnalyticsManager.init"));
    }
}
