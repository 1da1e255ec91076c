package app.cache.download;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's resource cache (started with the app) can fetch a resource again after a failed download. */
@RunWith(RobolectricTestRunner.class)
public class FailedDownloadRetryTest {

    @Test
    public void aFailedDownloadCanBeTriedAgain() throws InterruptedException {
        SharedCacheManager cache = SharedCacheManager.getInstance();
        final AtomicInteger failures = new AtomicInteger();
        CacheController.CacheListener listener = new CacheController.CacheListener() {
            @Override
            public void onFailed(String url) {
                failures.incrementAndGet();
            }

            @Override
            public void onSucceeded(String url) {
            }
        };
        cache.addListener(listener);
        try {
            String url = "http://127.0.0.1:9/retry-test.png";
            for (int attempt = 1; attempt <= 2; attempt++) {
                cache.load(url, false);
                for (int i = 0; i < 100 && failures.get() < attempt; i++) {
                    Thread.sleep(50);
                }
                assertEquals(attempt, failures.get());
            }
        } finally {
            cache.removeListener(listener);
        }
    }
}
