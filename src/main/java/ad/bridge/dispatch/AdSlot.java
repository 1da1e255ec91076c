package ad.bridge.dispatch;

import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.image.AdConfigStore;
import app.ads.view.AdViewImpl;
import app.ads.view.NativeAdView;
import app.net.ipcity.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSlot {
    public static final String TAG = "AdSlot";
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_REQUESTED = 3;
    public static final int STATE_OPENING = 4;
    public static final int STATE_CLICKED = 5;
    public static final int STATE_DONE = 6;
    public static final int STATE_FAILED = 7;
    public static final int STATE_CLEARED = 8;
    public static final int STATE_SHOWN = 9;
    public static final int EVENT_DONE = STATE_DONE;
    public static final int EVENT_REWARD = 10;
    // the position key AdController writes
    public static final String POSITION = HexDecryptUtils.decrypt(new byte[]{}, 187);
    // the layout-type key NativeWrapView writes
    public static final String LAYOUT_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 231);

    // No caller shows the key of the getters that answer none (or -1, false, 0), nor of the tokens set:
    // the slot reads and keeps only the keys its callers name.

    public enum ErrorCode {REPORT, LOAD}

    public enum TrackingEvent {CLOSE, DISMISS, EXIT}

    public enum Event {ERROR, SHOW, SHOW_FAILED, CLICK, FINISH}

    public interface DestroyListener {
        void onDestroy();
    }

    public interface Callback {
        void onLoaded(NativeAdView data);

        void onError(String errorType, String errorMessage);
    }

    public HashMap<String, String> params = new HashMap<>();
    public HashMap<String, String> extras = new HashMap<>();
    public List<String> trackedEvents = new ArrayList<>();
    public Callback callback;
    public DestroyListener destroyListener;
    public int state = STATE_IDLE;
    public int errorCode = -1;
    public String errorDetail = "";

    public AdSlot() {
    }

    public AdSlot(HashMap<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public boolean parseConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        HashMap<String, String> map = AdConfigStore.parseJsonToMap(json);
        if (!map.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
            return false;
        }
        params = map;
        return true;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getParam(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public int getIntParam(String key) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (Exception e) {
            return -1;
        }
    }

    public String getConfigValue(String key) {
        return getParam(key);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void applyParams(HashMap<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public void mergeFrom(AdSlot other) {
        if (other != null && other != this) {
            params.putAll(other.params);
            extras.putAll(other.extras);
        }
    }

    public void bindNativeAd(AdSlot slot) {
        mergeFrom(slot);
        if (callback == null && slot != null) {
            callback = slot.callback;
        }
    }

    public void closeSlot(AdSlot data) {
        mergeFrom(data);
        state = STATE_DONE;
    }

    public String getExtra() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 94));
    }

    public String getExtra(String key) {
        String value = extras.get(key);
        return value == null ? getParam(key) : value;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public int getId() {
        return getIntParam(Base64DecryptUtils.decrypt(new byte[]{}, 190));
    }

    public int getAdId() {
        return getId();
    }

    public String getType() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 205));
    }

    public String getPlatform() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 238));
    }

    public String getPlatformName() {
        return getPlatform();
    }

    public String getKind() {
        return "";
    }

    public String getFormat() {
        return "";
    }

    public String getMode() {
        return "";
    }

    public String getAdType() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 54));
    }

    public String getAdName() {
        return "";
    }

    public String getAdKey() {
        return "";
    }

    public String getSlotName() {
        return "";
    }

    public String getPlacementId() {
        return "";
    }

    public String getJsonValue(String key) {
        return getParam(key);
    }

    public void putValue(String key, String value) {
        setParam(key, value);
    }

    public String getPlacement() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 202));
    }

    public String getOpenType() {
        return "";
    }

    public int getOpenCode() {
        return -1;
    }

    public String getSourceName() {
        return "";
    }

    public String getLocale() {
        return "";
    }

    public int getLayoutStyle() {
        return -1;
    }

    public int readLayoutType() {
        return getIntParam(LAYOUT_TYPE);
    }

    public void writeValue(String key, String value) {
        setParam(key, value);
    }

    public int getTemplateId() {
        return -1;
    }

    public int getSlotType() {
        return -1;
    }

    public int getSizeType() {
        return -1;
    }

    public int getDelay() {
        return -1;
    }

    public boolean isVideo() {
        return false;
    }

    public String getName() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 223));
    }

    public String getUrl() {
        return getParam(Base64DecryptUtils.decrypt(new byte[]{}, 154));
    }

    public String getSource() {
        return getParam(HexDecryptUtils.decrypt(new byte[]{}, 64));
    }

    public String getAction() {
        return getParam(Base64DecryptUtils.decrypt(new byte[]{}, 202));
    }

    public String getLabel() {
        return getParam(Base64DecryptUtils.decrypt(new byte[]{}, 160));
    }

    public String getCategory() {
        return "";
    }

    public boolean isHidden() {
        return false;
    }

    public int getPositionCode() {
        return getIntParam(POSITION);
    }

    public void setPosition(int position) {
        if (!extras.containsKey(POSITION)) {
            extras.put(POSITION, getParam(POSITION));
        }
        setParam(POSITION, String.valueOf(position));
    }

    public void refreshPosition() {
        String configured = extras.remove(POSITION);
        if (configured != null) {
            setParam(POSITION, configured);
        }
    }

    public void setToken(String token) {
    }

    public void setDecodedToken(String token) {
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return state;
    }

    public boolean isLoaded() {
        return state == STATE_LOADED;
    }

    public void markLoading() {
        state = STATE_LOADING;
    }

    public void markRequested() {
        state = STATE_REQUESTED;
    }

    public void markOpening() {
        state = STATE_OPENING;
    }

    public void markFailed() {
        state = STATE_FAILED;
    }

    public void markCleared() {
        state = STATE_CLEARED;
    }

    public void markClicked() {
        state = STATE_CLICKED;
        AdManager2.sharedInstance().notifyClicked(this);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    private void fail(String code, String message) {
        state = STATE_FAILED;
        try {
            errorCode = Integer.parseInt(code);
        } catch (Exception e) {
            errorCode = 0;
        }
        errorDetail = message == null ? "" : message;
        LogUtils.logDebug(TAG, "slot " + getId() + " failed: " + code + " " + errorDetail);
        if (callback != null) {
            callback.onError(code, errorDetail);
        }
        AdManager2.sharedInstance().notifyFailed(this, errorDetail);
    }

    public void onError(String code, String message) {
        fail(code, message);
    }

    public void reportError(String code, String message) {
        fail(code, message);
    }

    public void reportFailure(String code, String message) {
        fail(code, message);
    }

    public void recordFailure(String code, String message) {
        fail(code, message);
    }

    public void reportEvent(String type, String message, String code, String detail) {
        fail(type, message + detail);
    }

    public void logEvent(String type, String message, String code, String detail) {
        fail(type, message + detail);
    }

    public void logWarning(String tag, String message) {
        Log.w(TAG, tag + ": " + message);
    }

    public static void logError(String key, ErrorCode code, String detail) {
        Log.w(TAG, code + " " + key + ": " + detail);
    }

    public void recordFailure() {
    }

    // no retry count is kept: the one caller resets it before each retry
    public void resetRetry() {
    }

    public void retryLoad() {
        AdController.sharedInstance().fetchAd(new JSONObject(params).toString());
    }

    public void trackEvent(String event, String value) {
        trackedEvents.add(event + ":" + value);
    }

    public void flush() {
        for (String event : trackedEvents) {
            AdEventReporter.getInstance().track(event);
        }
        trackedEvents.clear();
    }

    public int getTrackingMode() {
        return 0;
    }

    public void trackClose() {
        state = STATE_DONE;
        AdManager2.sharedInstance().notifyClosed(this);
    }

    public List<String> getTrackingUrls(String key) {
        List<String> urls = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(getParam(key));
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.optString(i));
            }
        } catch (Exception ignored) {
        }
        return urls;
    }

    public Map<String, String> getMacros() {
        return new HashMap<>(params);
    }

    // no file shows how a tracker url names its macros: the urls are logged as they stand
    public static void fireTrackers(List<String> urls, TrackingEvent event, Map<String, String> macros) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            LogUtils.logDebug(TAG, event + " tracker: " + url);
        }
    }

    public int getSlotId() {
        return getId();
    }

    public String getUnitId() {
        return "";
    }

    public String getKey() {
        return "";
    }

    public String getAppKey() {
        return "";
    }

    public String getEventKey() {
        return "";
    }

    public String getContainerId() {
        return "";
    }

    // nothing reads whether a slot is paused
    public void pause() {
    }

    private void loaded() {
        if (state != STATE_LOADED) {
            state = STATE_LOADED;
            AdManager2.sharedInstance().notifyLoaded(this);
        }
    }

    public void markLoaded() {
        loaded();
    }

    public void onLoaded() {
        loaded();
    }

    public void onAdLoaded() {
        loaded();
    }

    public void onReady() {
        loaded();
    }

    public void finishLoad() {
        loaded();
    }

    public void setAdView(AdViewImpl view) {
        if (callback != null) {
            callback.onLoaded(view);
        }
        loaded();
    }

    private void shown() {
        if (state != STATE_SHOWN) {
            state = STATE_SHOWN;
            AdManager2.sharedInstance().notifyStatus(this);
        }
    }

    public void markShown() {
        shown();
    }

    public void onShow() {
        shown();
    }

    public void onAdShown() {
        shown();
    }

    public void onImpression() {
        shown();
    }

    public void recordImpression() {
        shown();
    }

    public void onShowFinished() {
        shown();
    }

    public void onClick() {
        markClicked();
    }

    public void onAdClicked() {
        markClicked();
    }

    public void notifyClicked() {
        markClicked();
    }

    public void reportClick() {
        markClicked();
    }

    public void markClosed() {
        state = STATE_DONE;
    }

    private void closed() {
        if (state != STATE_DONE && state != STATE_FAILED) {
            trackClose();
        }
    }

    public void onClosed() {
        closed();
    }

    public void onAdClosed() {
        closed();
    }

    public void onDismiss() {
        closed();
    }

    public void onDismissed() {
        closed();
    }

    public void onFinished() {
        closed();
    }

    public void dispose() {
        closed();
    }

    public void onReward() {
        AdManager2.sharedInstance().notifyEvent(this, EVENT_REWARD);
    }

    public void notifyRewarded() {
        onReward();
    }

    public void onAdError(String type, String message, String code, String detail) {
        fail(code, message + detail);
    }

    public void reportLoadError(String type, String message, String code, String detail) {
        fail(code, message + detail);
    }

    public void reportError(String type, String message, String code, String detail) {
        fail(code, message + detail);
    }

    public static void reportEvent(String key, Event event, String unitId) {
        Log.i(TAG, event + " " + key + " " + unitId);
    }

    public void setDestroyListener(DestroyListener listener) {
        destroyListener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void reset() {
        state = STATE_IDLE;
        errorCode = -1;
        errorDetail = "";
    }

    public void release() {
        if (destroyListener != null) {
            destroyListener.onDestroy();
            destroyListener = null;
        }
        callback = null;
        trackedEvents.clear();
        if (state != STATE_FAILED) {
            state = STATE_DONE;
        }
    }

    @Override
    public String toString() {
        return "AdSlot" + params;
    }
}
