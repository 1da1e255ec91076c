package ad.feed.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** A slot routed by MessageManager loads through the mediation loader, the Mimo SDK class and the tree's AdLoader. */
@RunWith(RobolectricTestRunner.class)
public class MediationLoadChainTest {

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
    public void theTreeLoaderRequestsAndItsFailureEndsInTheSlotErrorPath() throws Exception {
        AdSlot slot = new AdSlot();
        MessageManager.getInstance().sendOrQueue(slot, "feed");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(AdLoader.instance);

        for (int i = 0; i < 100 && slot.getState() != AdSlot.STATE_FAILED; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(AdSlot.STATE_FAILED, slot.getState());
    }
}
