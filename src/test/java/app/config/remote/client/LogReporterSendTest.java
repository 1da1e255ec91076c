package app.config.remote.client;

import static org.junit.Assert.assertEquals;

import com.brasaria.GameActivity;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bootstrap.LauncherSdk;
import app.core.registry.InstanceRegistry;

/** The game's kafkaReport is queued in LogReporter, whose sender posts it to the address kept in the settings. */
@RunWith(RobolectricTestRunner.class)
public class LogReporterSendTest {

    @Test
    public void kafkaReportIsPostedToTheAddressInTheSettings() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(200).setBody("ok"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            // the address's key is a hidden string: "" at run time
            LauncherSdk.getInstance().getSettings().edit()
                    .putString("", "http://127.0.0.1:" + server.getPort() + "/log").commit();
            game.kafkaReport(3, "level=1");
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            assertEquals("level=1", request.getBody().readUtf8());
        } finally {
            server.shutdown();
            // the shared reporter keeps the address it read: the next test's start makes a new one
            InstanceRegistry.InstanceMap.getInstances().remove(LogReporter.class);
        }
    }
}
