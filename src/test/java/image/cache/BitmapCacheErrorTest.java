package image.cache;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A URL whose handling fails before the request still answers the caller's callback with the error. */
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
}
