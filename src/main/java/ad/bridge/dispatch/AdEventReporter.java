/*
 * Counts ad events and sends tracking events when counters reach set values, when calls arrive in
 * a burst, or when too many recent events are errors. recordEvent is the main entry: it bumps
 * counters, keeps a sliding list of up to nine timestamps, runs reportStatus, then writes state 2
 * into a 16-slot ring. markImpression writes state 1 into the same ring and lowers errorCount when
 * it overwrites a 2. trackRateLimited counts events in a one-minute window. Every tracking send
 * goes through dispatch; ring updates synchronize on recentStates, while the other counters are
 * not guarded.
 */
package ad.bridge.dispatch;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.report.EventReporter;
import com.timing.TimeSource;

import app.net.ipcity.LogUtils;
import app.core.registry.InstanceRegistry;
import app.bootstrap.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdEventReporter extends InstanceRegistry {
    /**
     * Shared instance; the static reportShow methods forward to it.
     */
    public static final AdEventReporter INSTANCE = new AdEventReporter();
    /**
     * Incremented on every recordEvent call; reportStatus compares it with 20, 30, 40 and 50.
     */
    public int callCount = 0;
    /**
     * Counts only recordEvent calls whose event equals one fixed string; reportStatus compares it
     * with 10, 20 and 30.
     */
    public int eventCount = 0;
    /**
     * Up to nine elapsed-realtime values from recordEvent, oldest first.
     */
    public ArrayList<Long> timestamps = new ArrayList<Long>();
    // Ring of the last 16 recorded states: 1 from markImpression, 2 from recordEvent
    public final int[] recentStates = new int[16];
    /**
     * Write position for the ring; the slot used is slotIndex % 16, and it returns to 0 only when
     * errorCount reaches 6.
     */
    public int slotIndex = 0;
    /**
     * Equals the number of ring slots holding 2: recordEvent adds one only when it turns a non-2
     * slot into 2, and markImpression removes one only when it overwrites a 2.
     */
    public int errorCount = 0;
    /**
     * Start and event count of the current trackRateLimited window.
     */
    public long windowStart = 0;
    public int windowCount = 0;

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The two switches are independent, so one call can send two milestone events; since the
     * counters only grow here, each milestone fires at most once per instance.
     */
    public void reportStatus() {

        switch (callCount) {
            case 20:
                this.track(HexDecryptUtils.decrypt(new byte[]{}, 255));
                break;
            case 30:
                this.track(HexDecryptUtils.decrypt(new byte[]{}, 65));
                break;
            case 40:
                this.track(Base64DecryptUtils.decrypt(new byte[]{}, 230));
                break;
            case 50:
                this.track(Base64DecryptUtils.decrypt(new byte[]{}, 84));
                break;
        }

        switch (eventCount) {
            case 10:
                this.track(Base64DecryptUtils.decrypt(new byte[]{}, 178));
                break;
            case 20:
                this.track(HexDecryptUtils.decrypt(new byte[]{}, 147));
                break;
            case 30:
                this.track(HexDecryptUtils.decrypt(new byte[]{}, 131));
                break;
        }
    }

    /**
     * False for null or empty input, or when the lowercased text contains any of three blocked
     * substrings, which makes the check case-insensitive.
     */
    public final boolean isAllowed(String event) {
        if (TextUtils.isEmpty(event)) {
            return false;
        }
        String lowerCase = event.toLowerCase();
        if (lowerCase.contains(HexDecryptUtils.decrypt(new byte[]{}, 172))) {
            return false;
        }
        if (lowerCase.contains(HexDecryptUtils.decrypt(new byte[]{}, 71))) {
            return false;
        }
        if (lowerCase.contains(HexDecryptUtils.decrypt(new byte[]{}, 226))) {
            return false;
        }
        return true;
    }

    /**
     * Sent when errorCount reaches 6 in recordEvent.
     */
    public final void sendFailureNotice() {
        this.track(Base64DecryptUtils.decrypt(new byte[]{}, 36));
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 219));
    }

    /**
     * Uses a fixed event name, so both reporting backends receive the given params.
     */
    public void trackWithParams(Map<String, String> params) {
        this.dispatch(HexDecryptUtils.decrypt(new byte[]{}, 11), params);
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 145));
    }

    /**
     * Sent when more than 100 events fall into one trackRateLimited window.
     */
    public final void reportRateLimited() {
        this.track(HexDecryptUtils.decrypt(new byte[]{}, 7));
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 114));
    }

    public void markImpression(String source) {
        if (isAllowed(source)) {
            synchronized (recentStates) {
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 43),
                        HexDecryptUtils.decrypt(new byte[]{ 18, 125, 19, 122, 14, 97, 19, 64, 40, 71, 48, 16, 48, 16, 115, 31, 118, 21, 126, 63, 81, 53,
                                102, 14, 97, 22, 85, 58, 79, 33, 85, 38, 6, 59, 27}, 127)
                                + slotIndex + HexDecryptUtils.decrypt(new byte[]{}, 50) + errorCount);
                // Example: slotIndex 17 writes slot 1; if that slot held 2, the error it recorded
                // leaves the ring.
                int curIndex = slotIndex % 16;
                if (recentStates[curIndex] == 2) {
                    errorCount--;
                }
                recentStates[slotIndex % 16] = 1;
                slotIndex++;
            }
        }
    }

    /**
     * Null params make dispatch use reportSimple and pass an empty map to EventReporter.
     */
    public void track(String event) {
        this.dispatch(event, null);
    }

    public void trackRateLimited(String event) {
        if (isAllowed(event)) {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 173) + windowCount
                    + HexDecryptUtils.decrypt(new byte[]{}, 48) + windowStart);
            // windowStart starts at 0, so the first call usually sees the whole uptime as elapsed
            // and opens a new window.
            long elapsed = TimeSource.getElapsedRealtime() - windowStart;
            // Restart the one-minute window when it has run out or the clock went back
            if (elapsed > 60000L || elapsed < 0L) {
                windowStart = TimeSource.getElapsedRealtime();
                windowCount = 0;
            }
            windowCount++;
            // Events 1 to 100 in a window pass silently; the 101st pushes windowCount to 101,
            // sends the notice and restarts the window.
            if (windowCount > 100) {
                windowStart = TimeSource.getElapsedRealtime();
                windowCount = 0;
                reportRateLimited();
            }
        }
    }

    /**
     * event must be non-null, since equals is called on it before isAllowed runs.
     */
    public void recordEvent(String event) {
        callCount++;
        if (event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
            eventCount++;
        }
        if (timestamps.size() < 9) {
            timestamps.add(TimeSource.getElapsedRealtime());
        } else if (timestamps.size() == 9){
            // The list is full, so this is the tenth call counted; if it comes within 180 ms of
            // the oldest, the burst is reported and counting starts over. Example: oldest 1000,
            // now 1150, delta 150, so it fires.
            long delta = TimeSource.getElapsedRealtime() - timestamps.get(0);
            if (delta <= 180) {
                timestamps.clear();
                this.track(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            } else {
                // remove 1st element,
                // add current timestamp into the last position
                timestamps.remove(0);
                timestamps.add(TimeSource.getElapsedRealtime());
            }
        }
        // Milestones and burst counting run before the isAllowed check, so filtered events still
        // count toward them.
        reportStatus();
        if (!isAllowed(event)) return;
        synchronized (recentStates) {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 141)
                    + slotIndex + HexDecryptUtils.decrypt(new byte[]{}, 235) + errorCount);
            int curIndex = slotIndex % 16;
            if (recentStates[curIndex] != 2) {
                errorCount++;
            }
            recentStates[slotIndex % 16] = 2;
            slotIndex++;
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 178),
                    HexDecryptUtils.decrypt(new byte[]{}, 140) + slotIndex + HexDecryptUtils.decrypt(new byte[]{}, 155) + errorCount);
            // Six 2s among the last 16 slots sends the notice and restarts the ring, index and
            // count together so errorCount keeps matching the ring.
            if (errorCount >= 6) {
                sendFailureNotice();
                slotIndex = 0;
                errorCount = 0;
                // Copying a fresh array sets all 16 slots back to 0.
                System.arraycopy(new int[16], 0, recentStates, 0, 16);
            }
        }
    }

    /**
     * EventTracker always gets the event first; only the EventReporter step, including the map
     * copy, has its exceptions swallowed.
     */
    public void dispatch(String name, Map<String, String> params) {
        if (params != null) {
            EventTracker.reportEvent(name, params);
        } else {
            EventTracker.reportSimple(name);
        }
        try {
            // Copied into an Object-valued map, the type reportEventMap is called with.
            Map<String, Object> objParams = new HashMap<>();
            if (params != null) {
                objParams.putAll(params);
            }
            EventReporter.reportEventMap(name, objParams);
        } catch (Exception ignored) {}
    }

    /**
     * slot must be non-null; its type is passed as the source for markImpression.
     */
    public static void reportShow(AdSlot slot) {
        INSTANCE.markImpression(slot.getType());
    }

    /**
     * Same as reportShow.
     */
    public static void reportAdShown(AdSlot slot) {
        reportShow(slot);
    }

    /**
     * Same as reportShow.
     */
    public static void reportShown(AdSlot slot) {
        reportShow(slot);
    }

    /**
     * Same as reportShow.
     */
    public static void reportAdShow(AdSlot slot) {
        reportShow(slot);
    }
}
