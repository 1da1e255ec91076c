package ad.feed.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ad.bridge.dispatch.AdSlot;
import com.brasaria.GameActivity;
import loader.AdLoader;

/**
 * The mediation start: queued slots are handled once the SDK is up; a routed slot loads through the mediation
 * loader, the Mimo SDK class and the tree's AdLoader, and its failure ends in the slot's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerStartTest {

    private ActivityController<GameActivity> controller;

    @Before
    public void startGame() {
        MessageManager.instance = null;
        MiMoSdkInitializer.instance = null;
        AdLoader.instance = null;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    @Test
    public void queuedSlotsAreHandledAfterTheStartAndALoadEndsInTheErrorPath() throws Exception {
        MessageManager manager = MessageManager.getInstance();
        AdSlot queued = new AdSlot();
        manager.handleMessage(queued);
        assertEquals(1, manager.pendingMessages.size());

        AdSlot routed = new AdSlot();
        manager.sendOrQueue(routed, "feed");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(MiMoSdkInitializer.getInstance().isInitialized());
        assertEquals(0, manager.pendingMessages.size());
        assertNotNull(AdLoader.instance);
        for (int i = 0; i < 100 && routed.getState() != AdSlot.STATE_FAILED; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(AdSlot.STATE_FAILED, routed.getState());
    }

    @Test
    public void theLastSlotQueuedBeforeTheStartIsRoutedByItsOwnType() {
        MessageManager manager = MessageManager.getInstance();
        final List<AdSlot> reports = new ArrayList<>();
        manager.actionHandler = new AdEventDispatcher() {
            @Override
            public void onReport(AdSlot slot) {
                reports.add(slot);
            }
        };
        AdSlot feed = new AdSlot();
        AdSlot report = new AdSlot();
        manager.sendOrQueue(feed, "feed");
        manager.sendOrQueue(report, ""); // the report type's name is hidden, so "" here
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList(report), reports);
    }
}
