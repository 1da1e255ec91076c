package ad.bridge.dispatch;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.nativelib.NativeLib;

import app.ads.image.AdConfigStore;
import app.ads.view.NativeAdView;
import app.bootstrap.AdTrackingEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdManager2 {
    public static final long PENDING_TIMEOUT_MS = 10000L;
    private static final AdManager2 INSTANCE = new AdManager2();

    public final List<AdStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    public final Map<String, String> requests = new ConcurrentHashMap<>();
    public final Map<String, Long> pending = new ConcurrentHashMap<>();

    public interface AdStatusListener {
        void onAdLoad(AdSlot slot);

        void onAdAction(AdSlot slot, AdCloseReason reason, AdRecord adRecord);

        void onAdEventCode(AdSlot slot, int eventCode);

        void onAdDone(AdSlot slot);
    }

    public interface AdEventListener {
        void onAdError();

        void onAdProgress(int progress);

        void onAdClose();

        void onAdShow();
    }

    public static AdManager2 sharedInstance() {
        return INSTANCE;
    }

    public void subscribeStatus(AdStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    // no part of the tree reports these events: none is kept
    public void registerEventListener(AdEventListener listener) {
    }

    public boolean requestAdSimple(String sceneId) {
        return requestAdDefault(sceneId, 0, 0, 0);
    }

    public boolean requestAdDefault(String sceneId, int x, int y, int type) {
        return request(sceneId, NativeLib.getPositionAdId(sceneId, x, y, 0, 0, type));
    }

    public boolean requestAd(String sceneId, int x, int y, int width, int height) {
        return request(sceneId, NativeLib.getPositionAdId(sceneId, x, y, width, height, 0));
    }

    private boolean request(String sceneId, String json) {
        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(json)) {
            return false;
        }
        AdController controller = AdController.sharedInstance();
        requests.put(sceneId, json);
        AdSlot slot = controller.getAdItemById(json);
        if (slot != null && slot.isLoaded()) {
            pending.remove(sceneId);
            controller.loadAd(json);
            return true;
        }
        pending.put(sceneId, SystemClock.elapsedRealtime());
        controller.fetchAd(json);
        return controller.getAdItemById(json) != null;
    }

    public void checkPendingTimeout() {
        AdController controller = AdController.sharedInstance();
        long now = SystemClock.elapsedRealtime();
        for (Map.Entry<String, Long> entry : pending.entrySet()) {
            String sceneId = entry.getKey();
            String json = requests.get(sceneId);
            AdSlot slot = json == null ? null : controller.getAdItemById(json);
            if (slot != null && slot.isLoaded()) {
                pending.remove(sceneId);
                controller.loadAd(json);
            } else if (now - entry.getValue() > PENDING_TIMEOUT_MS) {
                pending.remove(sceneId);
                if (slot != null) {
                    slot.onError("", "");
                }
            }
        }
    }

    public boolean canShowAd(String sceneId) {
        String json = NativeLib.getPositionAdId(sceneId, 0, 0, 0, 0, 0);
        AdSlot slot = AdController.sharedInstance().getAdItemById(json);
        return slot != null && slot.isLoaded();
    }

    public void showAd(NativeAdView nativeAdView, String content) {
        if (nativeAdView == null || nativeAdView.getPlatform() == null) {
            return;
        }
        AdSlot slot = nativeAdView.getPlatform();
        if (!TextUtils.isEmpty(content)) {
            slot.applyParams(AdConfigStore.parseJsonToMap(content));
        }
        AdController controller = AdController.sharedInstance();
        if (!controller.onAdLoaded(nativeAdView, controller.createAdListener(slot))) {
            slot.onError("", "");
        }
    }

    public void reportAd(AdSlot slot) {
        if (slot != null) {
            AdController.sharedInstance().closeAd(slot);
        }
    }

    public void markAdShown(String adId) {
        if (adId == null) {
            return;
        }
        pending.remove(adId);
        String json = requests.remove(adId);
        if (json != null) {
            AdController.sharedInstance().dismissAd(json);
        }
    }

    public void releaseAd() {
        AdController controller = AdController.sharedInstance();
        Iterator<Map.Entry<String, String>> it = requests.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            AdSlot slot = controller.getAdItemById(entry.getValue());
            if (slot == null || slot.getState() == AdSlot.STATE_DONE || slot.getState() == AdSlot.STATE_FAILED) {
                pending.remove(entry.getKey());
                it.remove();
            }
        }
        controller.clearExpiredAds();
    }

    public void unregister(AdDispatcher dispatcher) {
    }

    public void notifyLoaded(AdSlot slot) {
        for (AdStatusListener listener : statusListeners) {
            listener.onAdLoad(slot);
        }
    }

    public void notifyStatus(AdSlot slot) {
        notifyEvent(slot, slot.getState());
    }

    public void notifyEvent(AdSlot slot, int eventCode) {
        for (AdStatusListener listener : statusListeners) {
            listener.onAdEventCode(slot, eventCode);
        }
    }

    public void notifyClicked(AdSlot slot) {
        for (AdStatusListener listener : statusListeners) {
            listener.onAdDone(slot);
        }
    }

    public void notifyClosed(AdSlot slot) {
        AdRecord record = new AdRecord(String.valueOf(slot.getId()), "", "", slot.getExtra());
        for (AdStatusListener listener : statusListeners) {
            listener.onAdAction(slot, AdCloseReason.CLOSED, record);
        }
        notifyStatus(slot);
    }

    public void notifyFailed(AdSlot slot, String message) {
        AdRecord record = new AdRecord(String.valueOf(slot.getId()), message, "", slot.getExtra());
        for (AdStatusListener listener : statusListeners) {
            listener.onAdAction(slot, AdCloseReason.FAILED, record);
        }
    }

    public Activity findTopActivity() {
        return AdTrackingEvent.getInstance().getCurrentActivity();
    }
}
