package ad.feed.loader;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.bridge.dispatch.AdCloseReason;
import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.AdRecord;
import ad.bridge.dispatch.AdSlot;

/** Closing an unrewarded reward video reports the failure only, never a close the game would read as watched. */
@RunWith(RobolectricTestRunner.class)
public class RewardCloseAfterFailureTest {

    private final List<AdCloseReason> reasons = new ArrayList<>();
    private final AdManager2.AdStatusListener listener = new AdManager2.AdStatusListener() {
        @Override
        public void onAdLoad(AdSlot slot) {
        }

        @Override
        public void onAdAction(AdSlot slot, AdCloseReason reason, AdRecord adRecord) {
            reasons.add(reason);
        }

        @Override
        public void onAdEventCode(AdSlot slot, int eventCode) {
        }

        @Override
        public void onAdDone(AdSlot slot) {
        }
    };

    @After
    public void unsubscribe() {
        AdManager2.sharedInstance().statusListeners.remove(listener);
    }

    @Test
    public void anUnrewardedCloseReportsOnlyTheFailure() {
        AdManager2.sharedInstance().subscribeStatus(listener);
        AdSlot slot = new AdSlot();
        new RewardVideoManager().closeRewardAd(slot);

        assertEquals(1, reasons.size());
        assertEquals(AdCloseReason.FAILED, reasons.get(0));
        assertEquals(AdSlot.STATE_FAILED, slot.getState());
    }
}
