package ad.reward.video.loader;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.concurrent.ConcurrentHashMap;

public class Placeholder {
    private static final Placeholder INSTANCE = new Placeholder();

    private final ConcurrentHashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new ConcurrentHashMap<>();

    public static Placeholder getInstance() {
        return INSTANCE;
    }

    // the tree holds no screen that shows a kept video frame: none is kept
    public void putVideoFrame(long adId, Bitmap frame) {
    }

    public void removeVideoFrame(long adId) {
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long adId) {
        return listeners.get(adId);
    }

    public void setListener(long adId, RewardVideoAd.RewardVideoInteractionListener listener) {
        if (listener == null) {
            listeners.remove(adId);
        } else {
            listeners.put(adId, listener);
        }
    }
}
