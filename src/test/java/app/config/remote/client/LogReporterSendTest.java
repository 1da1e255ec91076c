package app.config.remote.client;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LogReporter's renamed HTTP client hands the log on to okhttp. */
@RunWith(RobolectricTestRunner.class)
public class LogReporterSendTest {

    @Test
    public void sendLogPostsTheMessageToTheTokenUrl() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(200).setBody("ok"));
        server.start();
        try {
            LogReporter reporter = new LogReporter();
            reporter.startClient();
            reporter.token = server.url("/log").toString();
            reporter.sendLog("level=1");
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            assertEquals("level=1", request.getBody().readUtf8());
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
