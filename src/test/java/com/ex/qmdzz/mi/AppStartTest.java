package com.ex.qmdzz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brasaria.GameActivity;
import com.welrovan.LaunchActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.ads.manager.AdServiceImpl;
import app.bootstrap.SdkBootstrap;
import app.limit.LifecycleServiceImpl;
import app.sdk.bridge.GameSdkBridge;
import app.sdk.core.common.module.ModuleRegistry;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesGameScreenWithTheBridgeStarted() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertTrue(ModuleRegistry.moduleManager instanceof AdServiceImpl);
        assertTrue(ModuleRegistry.intentHandler instanceof LifecycleServiceImpl);

        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertFalse(launcher.isFinishing());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        launcher.onRequestPermissionsResult(1, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        Robolectric.buildActivity(GameActivity.class, next).setup();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        GameSdkBridge bridge = GameSdkBridge.getInstance();
        assertTrue("first resume ran the SDK start", bridge.isInit && SdkBootstrap.initialized);
        assertTrue("ON_CREATE reached the bridge: its key countdown ran out", bridge.keyEnabled);
    }
}
