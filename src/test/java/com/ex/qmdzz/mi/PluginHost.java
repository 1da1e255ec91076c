package com.ex.qmdzz.mi;

import android.app.Application;

import com.qq.ad.comm.plugin.util.PluginStart;
import com.qq.ad.comm.plugin.util.SdkInitializer;
import com.qq.e.comm.plugin.core.PluginContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the part of the ad SDK that loads the GDT plugin (com.qq.ad.comm.plugin.util), which is not rebuilt here: starts
 * it with the application and its config (SdkInitializer.initSdk, which hands both to the plugin's PluginContext), waits
 * until its background start has finished, and prints what the plugin logs while it starts.
 * Run: mvn -B -q test -Dtest=PluginHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHost {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        JSONObject config = new JSONObject();
        ShadowLog.clear();
        System.out.println("Host: SdkInitializer.initSdk(application, config)");
        SdkInitializer.initSdk(application, config);
        PluginStart.awaitBackground();
        ShadowLooper.idleMainLooper();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("  " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"));
        }
        System.out.println("User agent: " + PluginContext.getInstance().getDeviceStatus().getUserAgent());
    }
}
