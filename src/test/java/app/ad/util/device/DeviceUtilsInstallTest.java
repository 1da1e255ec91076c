package app.ad.util.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Installing a downloaded APK through the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsInstallTest {

    @Test
    public void anApkUnderTheExternalFilesStartsTheInstallAndOneElsewhereStartsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        DeviceUtils.installApk(app, new File(app.getExternalFilesDir(null), "game.apk").getPath());
        Intent install = shadowApp.getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals("game.apk", install.getData().getLastPathSegment());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        DeviceUtils.installApk(app, new File(app.getCacheDir(), "game.apk").getPath());
        assertNull(shadowApp.getNextStartedActivity());
    }
}
