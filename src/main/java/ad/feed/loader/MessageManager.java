/*
 * Routes ad requests, display calls and teardown for one ad slot to seven per-format handlers,
 * chosen by the slot's type string. handleMessage starts a load, dispatchByType shows a loaded ad
 * in an AdViewHost, and handleCommand hides or releases it. A type not among the ten known strings
 * matches no handler and is ignored. Until MiMoSdkInitializer reports it is initialized, loads are
 * parked in pendingMessages and routed calls in lastMessage. fetchConfig starts initialization
 * once, and its success callback replays the parked routed call first, then every parked load.
 */
package ad.feed.loader;

import android.app.Activity;
import android.text.TextUtils;

import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import app.net.ipcity.LogUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Held as a lazily created process-wide instance, so the handlers and the parking fields below are
 * shared by every caller of getInstance.
 */
public class MessageManager {

    /**
     * Set by getInstance on first use and never reassigned there afterwards.
     */
    public static MessageManager instance;
    public BannerAdHelper pushHandler;
    public InterstitialAdManager trackHandler;
    public TemplateAdManager notifyHandler;
    public FeedAdController popupHandler;
    public AdEventDispatcher actionHandler;
    public RewardVideoManager routeHandler;
    public InterstitialAdManager2 defaultHandler;

    /**
     * Loads that arrived before initialization, keyed by the slot id turned into a string, so a
     * second load with the same id replaces the first one waiting.
     */
    public Map<String, AdSlot> pendingMessages = new HashMap<>();
    /**
     * Set once fetchConfig starts initialization, so that further calls while it runs do not start
     * it a second time.
     */
    public boolean requesting;
    /**
     * Holds only one routed call: each sendOrQueue made before initialization overwrites it, and
     * onSuccess replays whichever is held last.
     */
    public AdSlot lastMessage;
    /**
     * The routing type that goes with lastMessage. routeMessage reads it to choose between the
     * report path and the reload path.
     */
    public String lastMessageType;

    /**
     * Builds all seven handlers and calls one setup or check method on each. Their return values
     * are discarded, so any use they have is through side effects inside the handlers.
     */
    public MessageManager() {
        pushHandler = new BannerAdHelper();
        pushHandler.initBannerWidth();

        trackHandler = new InterstitialAdManager();
        trackHandler.isValid();

        notifyHandler = new TemplateAdManager();
        notifyHandler.isAllowed();

        popupHandler = new FeedAdController();
        popupHandler.initSizeLimits();

        actionHandler = new AdEventDispatcher();
        actionHandler.isValid();

        routeHandler = new RewardVideoManager();
        routeHandler.validate();

        defaultHandler = new InterstitialAdManager2();
        defaultHandler.isAvailable();
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    /**
     * Starts a load. Before initialization the slot is only stored, and it runs when fetchConfig's
     * callback replays it. This method does not start initialization itself, so a stored slot
     * waits for some other path to call fetchConfig.
     */
    public void handleMessage(AdSlot message) {
        String type = message.getType();

        if (!MiMoSdkInitializer.getInstance().isInitialized()) {
            pendingMessages.put(message.getId() + "", message);
            return;
        }

        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 200), HexDecryptUtils.decrypt(new byte[]{}, 153) + type + HexDecryptUtils.decrypt(new byte[]{}, 143) + message.getId() + HexDecryptUtils.decrypt(new byte[]{}, 148) + pendingMessages.size());

        // Resolve the type to a handler index: hash first, then confirm with equals
        int index = -1;
        // The same ten hash cases appear in all three dispatchers, so a given index always leads
        // to the same handler family.
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 122))) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 204))) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 191))) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 61))) {
                    index = 3;
                }
                break;
            case -985760068:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = 4;
                }
                break;
            case -895866265:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 88))) {
                    index = 5;
                }
                break;
            case 108417:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                    index = 6;
                }
                break;
            case 112202875:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 211))) {
                    index = 7;
                }
                break;
            case 115328330:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 163))) {
                    index = 8;
                }
                break;
            case 433879839:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
                    index = 9;
                }
                break;
            default:
                break;
        }

        String logText;
        String logTag;
        // Indices 0, 1, 2 and 6 all share the feed controller. Index 7 logs, then goes to the
        // reward handler. Indices 4 and 9 only choose their log tag and text here and fall through
        // to defaultHandler below. Index -1, an unknown type, returns without doing anything.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                popupHandler.loadByType(message);
                return;
            case 3:
                pushHandler.loadAd(message);
                return;
            case 4:
                logText = HexDecryptUtils.decrypt(new byte[]{}, 92) + type + HexDecryptUtils.decrypt(new byte[]{}, 42) + message.getId() + HexDecryptUtils.decrypt(new byte[]{}, 117) + message.getSlotId();
                logTag = Base64DecryptUtils.decrypt(new byte[]{}, 215);
                break;
            case 5:
                actionHandler.loadAd(message);
                return;
            case 7:
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 102) + type + Base64DecryptUtils.decrypt(new byte[]{}, 189) + message.getId() + HexDecryptUtils.decrypt(new byte[]{}, 54) + message.getSlotId());
                routeHandler.loadRewardAd(message);
                return;
            case 8:
                notifyHandler.postRemoveAd(message);
                return;
            case 9:
                logText = HexDecryptUtils.decrypt(new byte[]{}, 178) + type + Base64DecryptUtils.decrypt(new byte[]{}, 200) + message.getId() + HexDecryptUtils.decrypt(new byte[]{}, 171) + message.getSlotId();
                logTag = Base64DecryptUtils.decrypt(new byte[]{}, 11);
                break;
            default:
                return;
        }
        // Reached only from cases 4 and 9, the only cases that assign logTag and logText. The
        // compiler needs both assigned before this line.
        LogUtils.logDebug(logTag, logText);
        defaultHandler.loadAd(message);
    }

    /**
     * Builds a six-entry info map and routes it at once. Four values come from the parameters and
     * two are fixed. Before initialization the event is not stored; it only triggers fetchConfig
     * with adType and adSourceType.
     */
    public void sendEvent(String str, String adType, String position, String adSourceType) {
        if (!MiMoSdkInitializer.getInstance().isInitialized()) {
            fetchConfig(adType, adSourceType);
            return;
        }
        HashMap<String, String> info = new HashMap<>();
        info.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), str);
        info.put(HexDecryptUtils.decrypt(new byte[]{}, 54), adType);
        info.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), position);
        info.put(HexDecryptUtils.decrypt(new byte[]{}, 67), adSourceType);
        info.put(Base64DecryptUtils.decrypt(new byte[]{}, 186), HexDecryptUtils.decrypt(new byte[]{}, 16));
        info.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 162));
        // adSourceType is used twice: it is stored in the map and it chooses the route in
        // routeMessage.
        routeMessage(new AdSlot(info), adSourceType);
    }

    /**
     * A type equal to the one fixed string goes to the event dispatcher's report path. Every other
     * value, including one that matches nothing, reloads through the feed controller.
     */
    public final void routeMessage(AdSlot msg, String type) {
        if (TextUtils.equals(type, Base64DecryptUtils.decrypt(new byte[]{}, 223))) {
            actionHandler.onReport(msg);
        } else {
            popupHandler.reloadAd(msg);
        }
    }


    /**
     * Hands the same slot to the teardown method of every handler in a fixed order, whatever its
     * type. Each handler therefore has to tolerate slots of formats it never loaded.
     */
    public void processMessage(AdSlot message) {
        pushHandler.destroyAd(message);
        trackHandler.destroyAd(message);
        notifyHandler.discardAd(message);
        popupHandler.removeAd(message);
        actionHandler.onClick(message);
        routeHandler.destroyAd(message);
        defaultHandler.destroyAd(message);
    }

    /**
     * Does nothing.
     */
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Starts initialization only when the SDK is not ready and no start is already recorded. Any
     * other call returns at once, so callers that want their request to wait must park it before
     * calling.
     */
    public void fetchConfig(String adType, String adSourceType) {
        if (!MiMoSdkInitializer.getInstance().isInitialized() && !requesting) {
            requesting = true;
            // adType is passed to init. adSourceType is not read in this method.
            MiMoSdkInitializer.getInstance().init(adType, new MiMoSdkInitializer.InitCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 140) + pendingMessages.size());
                    // The parked routed call is replayed before the parked loads, with the type
                    // saved alongside it.
                    if (lastMessage != null) {
                        routeMessage(lastMessage, lastMessageType);
                    }

                    // Each parked load is run again through handleMessage. That repeats its
                    // initialization check and then dispatches it by type. The map is a HashMap,
                    // so the replay order is not the order in which the loads arrived. The map is
                    // cleared only after the whole loop has run.
                    if (pendingMessages != null && pendingMessages.size() > 0) {
                        for (AdSlot adInfo : pendingMessages.values()) {
                            handleMessage(adInfo);
                        }

                        pendingMessages.clear();
                    }
                }
            });
        }
    }

    /**
     * Routes at once when ready. Otherwise it parks the slot and its type in lastMessage and
     * lastMessageType, replacing any earlier parked call, and asks fetchConfig to initialize using
     * the slot's own ad type.
     */
    public void sendOrQueue(AdSlot message, String type) {
        if (!MiMoSdkInitializer.getInstance().isInitialized()) {
            lastMessage = message;
            lastMessageType = type;
            fetchConfig(message.getAdType(), type);
            return;
        }
        routeMessage(message, type);
    }


    /**
     * Only the first argument is used, and fetchConfig receives null as its source type. An empty
     * argument list throws ArrayIndexOutOfBoundsException at args[0]. The method returns true in
     * every case where it returns at all.
     */
    public boolean requestConfig(String... args) {
        fetchConfig(args[0], null);
        return true;
    }


    /**
     * The display stage. It passes the loaded slot together with the host view to the same handler
     * families that handleMessage uses. It does not check initialization, so callers are expected
     * to reach it only after a load.
     */
    public void dispatchByType(AdSlot adInfo, AdViewHost adConfig) {
        String type = adInfo.getType();

        // Resolve the type to a handler index: hash first, then confirm with equals
        int index = -1;
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181))) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 121))) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 76))) {
                    index = 3;
                }
                break;
            case -985760068:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
                    index = 4;
                }
                break;
            case -895866265:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    index = 5;
                }
                break;
            case 108417:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 45))) {
                    index = 6;
                }
                break;
            case 112202875:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
                    index = 7;
                }
                break;
            case 115328330:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 152))) {
                    index = 8;
                }
                break;
            case 433879839:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 132))) {
                    index = 9;
                }
                break;
            default:
                break;
        }

        String logText;
        String logTag;
        // The mapping from index to handler matches handleMessage. Here case 3 is a delayed banner
        // load rather than an immediate one, and cases 4 and 9 again fall through to
        // defaultHandler, this time to its full-screen show.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                popupHandler.onAdReady(adInfo, adConfig);
                return;
            case 3:
                pushHandler.loadBannerDelayed(adInfo, adConfig);
                return;
            case 4:
                logText = Base64DecryptUtils.decrypt(new byte[]{}, 209) + type + Base64DecryptUtils.decrypt(new byte[]{}, 125) + adInfo.getId() + HexDecryptUtils.decrypt(new byte[]{}, 65) + adInfo.getSlotId();
                logTag = HexDecryptUtils.decrypt(new byte[]{}, 138);
                break;
            case 5:
                actionHandler.onLoad(adInfo, adConfig);
                return;
            case 7:
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 242) + type + Base64DecryptUtils.decrypt(new byte[]{}, 83) + adInfo.getId() + HexDecryptUtils.decrypt(new byte[]{}, 218) + adInfo.getSlotId());
                routeHandler.showRewardAd(adInfo, adConfig);
                return;
            case 8:
                notifyHandler.onAdBound(adInfo, adConfig);
                return;
            case 9:
                logText = Base64DecryptUtils.decrypt(new byte[]{}, 242) + type + HexDecryptUtils.decrypt(new byte[]{}, 28) + adInfo.getId() + HexDecryptUtils.decrypt(new byte[]{}, 163) + adInfo.getSlotId();
                logTag = HexDecryptUtils.decrypt(new byte[]{}, 241);
                break;
            default:
                return;
        }
        // As in handleMessage, only indices 4 and 9 reach this point after logging their tag and
        // text.
        LogUtils.logDebug(logTag, logText);
        defaultHandler.showFullScreenAd(adInfo, adConfig);
    }


    /**
     * The removal stage for a single slot. Unlike processMessage, only the handler matching the
     * slot's type is called. A type that matches nothing is logged above and then dropped.
     */
    public void handleCommand(AdSlot tag) {
        String type = tag.getType();
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 254) + type);

        // Resolve the type to a handler index: hash first, then confirm with equals
        int index = -1;
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 54))) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 195))) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
                    index = 3;
                }
                break;
            case -985760068:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                    index = 4;
                }
                break;
            case -895866265:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 28))) {
                    index = 5;
                }
                break;
            case 108417:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 12))) {
                    index = 6;
                }
                break;
            case 112202875:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
                    index = 7;
                }
                break;
            case 115328330:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 251))) {
                    index = 8;
                }
                break;
            case 433879839:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0))) {
                    index = 9;
                }
                break;
            default:
                break;
        }

        // Here cases 4 and 9 share one branch without logging. This differs from the other two
        // dispatchers, which log each with its own tag. Index 5 goes to the event dispatcher's
        // onShow path.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                popupHandler.onAdRemoved(tag);
                break;
            case 3:
                pushHandler.hideAd(tag);
                break;
            case 4:
            case 9:
                defaultHandler.releaseAd(tag);
                break;
            case 5:
                actionHandler.onShow(tag);
                break;
            case 7:
                routeHandler.closeRewardAd(tag);
                break;
            case 8:
                notifyHandler.dismissAd(tag);
                break;
            default:
                break;
        }
    }
}
