package app.sdk.bridge;

import static org.junit.Assert.assertEquals;

import com.brasaria.GameActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bridge drops a request for the same ad that follows the last one within a second. */
@RunWith(RobolectricTestRunner.class)
public class OpenAdRepeatTest {

    public static class AdStarts {
        public int count;

        @Subscribe
        public void on(EventMessage message) {
            if (message.getCode() == 20) {
                count++;
            }
        }
    }

    @Test
    public void sameAdWithinASecondOfTheLastIsDropped() throws InterruptedException {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AdStarts starts = new AdStarts();
        EventBus.getDefault().register(starts);
        try {
            game.openAd("repeat-test-banner");
            game.openAd("repeat-test-banner");
            ShadowLooper.idleMainLooper();
            assertEquals(1, starts.count);
            Thread.sleep(1100); // the bridge compares wall-clock times
            game.openAd("repeat-test-banner");
            game.openAd("repeat-test-video");
            ShadowLooper.idleMainLooper();
            assertEquals(3, starts.count);
        } finally {
            EventBus.getDefault().unregister(starts);
        }
    }
}
