/*
 * Holds at most one AdSlot per dispatcher and relays ad lifecycle events to an optional
 * AdListener. Each notify method does nothing when no listener is set. handleProvider runs at most
 * once, attaching a slot if none is held and then reporting onLoaded and onFinished.
 * onProviderLoaded can attach a slot later without that once-only guard. Attaching passes the slot
 * both tokens and sets its state to 1, while release (reached through reset or close) unregisters
 * from AdManager2, sets the slot's state to 0 and drops both provider and listener.
 */
package ad.bridge.dispatch;

import com.nativelib.NativeLib;

public class AdDispatcher {
    public String token = "";
    public AdSlot provider = null;
    public AdListener listener = null;
    public int state = -1;
    public boolean started = false;

    /**
     * Only the first attach takes effect, so a held slot is never replaced or re-marked until
     * release clears it.
     */
    public void attachProvider(AdSlot provider) {
        if (this.provider == null) {
            this.provider = provider;
            // The slot gets the NativeLib-decoded token here and the raw token on the next line.
            provider.setDecodedToken(getToken());
            this.provider.setToken(this.token);
            // 1 marks the provider as in use
            this.provider.setState(1);
        }
    }

    public int getState() {
        return this.state;
    }

    public void notifyRecord(AdRecord record) {
        if (listener != null) {
            listener.onRecord(record);
        }
    }

    public void notifyShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    public void notifyFailed() {
        if (listener != null) {
            listener.onFailed();
        }
    }

    public String getToken() {
        return NativeLib.decode(token);
    }

    public void handleProvider(AdSlot provider) {
        // started is never cleared, not even by release, so later calls return without firing
        // onFinished again.
        if (started) {
            return;
        }
        started = true;
        // If onProviderLoaded already attached a slot, the attach is skipped but onFinished below
        // still reports true.
        if (provider != null && this.provider == null) {
            attachProvider(provider);
            if (listener != null) {
                listener.onLoaded();
            }
        }
        if (listener != null) {
            listener.onFinished(this.provider != null);
        }
    }

    public AdSlot getProvider() {
        return this.provider;
    }

    public void notifyClick(AdRecord record) {
        if (listener != null) {
            listener.onClick(record);
        }
    }

    public void reset() {
        release();
    }

    public void onProviderLoaded(AdSlot provider) {
        // Returns silently when a slot is already held or a null one arrives, so onLoaded fires
        // only for a real attach.
        if (this.provider != null || provider == null) {
            return;
        }
        this.attachProvider(provider);
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * onClose must fire before reset, because release nulls the listener.
     */
    public void close() {
        if (listener != null) {
            listener.onClose();
        }
        reset();
    }

    public void release() {
        AdManager2.sharedInstance().unregister(this);
        if (provider != null) {
            // 0 marks the provider as free again
            provider.setState(0);
        }
        provider = null;
        listener = null;
    }

    public void notifyReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    public interface AdListener {
        void onRecord(AdRecord record);
        void onReward();
        void onLoaded();
        void onClick(AdRecord record);
        void onFailed();
        void onShow();
        void onClose();
        void onFinished(boolean success);
    }
}
