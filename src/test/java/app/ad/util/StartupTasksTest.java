package app.ad.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import app.ad.cache.PackageInstallReceiver;
import app.cache.download.SharedCacheManager;
import app.startup.tasks.MimoDebugReceiverTask;

/** The startup tasks the Application runs through AppContextHolder.init. */
@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {

    @Test
    public void applicationStartOpensTheCacheAndRegistersTheReceivers() throws Exception {
        assertNotNull(SharedCacheManager.instance);
        ShadowApplication app = shadowOf(AppContextHolder.getApplication());
        Set<Class<?>> registered = new HashSet<>();
        for (long end = System.nanoTime() + 5_000_000_000L; registered.size() < 2 && System.nanoTime() < end; Thread.sleep(20)) {
            registered.clear();
            for (ShadowApplication.Wrapper wrapper : app.getRegisteredReceivers()) {
                BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
                if (receiver instanceof PackageInstallReceiver || receiver instanceof MimoDebugReceiverTask.DebugReceiver) {
                    registered.add(receiver.getClass());
                }
            }
        }
        assertTrue(registered.contains(PackageInstallReceiver.class));
        assertTrue(registered.contains(MimoDebugReceiverTask.DebugReceiver.class));
    }
}
