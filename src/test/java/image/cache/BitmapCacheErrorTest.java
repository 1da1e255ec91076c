package image.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A URL whose handling fails before the request still answers the caller's callback with the error; a cached entry
 * whose file is gone answers it on the main thread, where a loaded bitmap is delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapCacheErrorTest {

    @Test
    public void theErrorReachesTheCaller() {
        final List<String> errors = new ArrayList<>();
        String url = "http://img.test/a.png";
        BitmapCache.obtain().loadBitmap(RuntimeEnvironment.getApplication(), url, new BitmapCache.LoadCallback() {
            @Override
            public void onBitmapLoaded(String loadedUrl, Bitmap bitmap) {
            }

            @Override
            public void onLoadError(String failedUrl, String error) {
                errors.add(failedUrl);
            }
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, errors.size());
        assertEquals(url, errors.get(0));
    }

    @Test
    public void aMissingCachedFileIsReportedOnTheMainThread() throws InterruptedException {
        final List<Thread> threads = new ArrayList<>();
        String url = "http://img.test/gone.png";
        BitmapCache cache = BitmapCache.obtain();
        BitmapCache.getMemoryCache(cache).put(url, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath());
        cache.loadFromMemory(url, new BitmapCache.LoadCallback() {
            @Override
            public void onBitmapLoaded(String loadedUrl, Bitmap bitmap) {
            }

            @Override
            public void onLoadError(String failedUrl, String error) {
                threads.add(Thread.currentThread());
            }
        });
        for (int i = 0; i < 100 && threads.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, threads.size());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
