package app.message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The main-thread dispatcher takes a message when no listener is there. */
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    @Test
    public void aMessageWithNoListenerIsHandled() {
        MessageDispatcher.getInstance().sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
    }
}
