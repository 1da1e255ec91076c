package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.brasaria.GameActivity;
import com.qq.e.comm.plugin.core.PluginContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    @After
    public void reset() {
        PluginContext.getInstance().init(null, null);
        PluginContext.getInstance().getDeviceStatus().setUserAgent(null);
    }

    @Test
    public void initSdkReadsTheUserAgentAndItsBackgroundStartEndsAtTheProtectedConfigStore() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ShadowLog.clear();

        SdkInitializer.initSdk(application, new JSONObject());
        PluginStart.awaitBackground();
        ShadowLooper.idleMainLooper();

        assertEquals(application, PluginContext.getInstance().getContext());
        assertFalse(TextUtils.isEmpty(PluginContext.getInstance().getDeviceStatus().getUserAgent()));
        assertTrue(logged("ModuleLoader.load"));
        assertFalse(logged("Monitor.start"));
    }

    @Test
    public void theStartTracksTheGameScreenGoingToTheBackgroundAndBack() throws Exception {
        SdkInitializer.initSdk(RuntimeEnvironment.getApplication(), new JSONObject());
        PluginStart.awaitBackground();
        final List<String> answers = new ArrayList<>();
        ForegroundTracker.getInstance().addListener(new ForegroundTracker.Listener() {
            @Override
            public boolean shouldRemoveOnBackground() {
                answers.add("background");
                return false;
            }

            @Override
            public boolean shouldRemoveOnForeground() {
                answers.add("foreground");
                return false;
            }
        });
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        awaitTracker();
        answers.clear();

        game.pause().stop();
        awaitTracker();
        assertFalse(ForegroundTracker.getInstance().isForeground());
        game.restart().resume();
        awaitTracker();

        assertTrue(ForegroundTracker.getInstance().isForeground());
        assertEquals(Arrays.asList("background", "foreground"), answers);
    }

    private static void awaitTracker() throws Exception {
        ThreadUtil.scheduledExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GdtPlugin")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }
}
