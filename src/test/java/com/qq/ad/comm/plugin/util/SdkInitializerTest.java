package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.qq.e.comm.plugin.core.PluginContext;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        ThreadPools.BACKGROUND.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        assertEquals(application, PluginContext.getInstance().getContext());
        assertFalse(TextUtils.isEmpty(PluginContext.getInstance().getDeviceStatus().getUserAgent()));
        assertTrue(logged("ModuleLoader.load"));
        assertFalse(logged("Monitor.start"));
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
