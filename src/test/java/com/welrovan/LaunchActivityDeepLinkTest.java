package com.welrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.brasaria.GameActivity;

import app.sdk.bridge.GameSdkBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** What the launcher keeps of the intent it was started with. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityDeepLinkTest {

    private ShadowApplication shadowApp;

    @Before
    public void grantPhoneState() {
        shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowApp.clearNextStartedActivities();
    }

    @Test
    public void launchExtrasReachTheGameAsLaunchOption() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("from", "push-1");
        Robolectric.buildActivity(LaunchActivity.class, launch).setup();
        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        assertEquals("push-1", new JSONObject(game.getLaunchOption()).getString("from"));
    }

    @Test
    public void relaunchBroughtToFrontKeepsTheParamsButStartsNothing() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("from", "push-2")
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());
        assertNull(shadowApp.getNextStartedActivity());
        assertEquals("push-2", new JSONObject(GameSdkBridge.getInstance().getLaunchOption()).getString("from"));
    }
}
