/*
 * Coordinates ad platform adapters and the ad slots they serve for the host app. During
 * application attach it reads adapter class names from bundled XML configs into
 * platformClassNames. It then loads and initialises each named BaseAdapter subclass by reflection
 * and forwards application and activity lifecycle calls to every loaded adapter. JSON requests are
 * parsed into parameter maps whose id value selects an AdSlot in adItems, and loading, opening,
 * closing and destroying a slot are handed to the adapter whose name matches the slot's platform,
 * mostly on the main thread. Ad views go into FrameLayout overlays added to the current activity
 * and cached per activity hash in layoutCache, while visibleState, displayMode and savedWidth
 * together drive showing and hiding the banner container.
 */
package ad.bridge.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nativelib.NativeLib;
import com.qq.e.base.IInApp;

import app.ads.image.AdConfigStore;
import app.ads.view.NativeAdView;
import app.bootstrap.LauncherSdk;
import app.config.xml.SplashConfig;
import app.core.registry.InstanceRegistry;
import app.net.ipcity.AssetLoader;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import app.net.ipcity.NativeWrapView;
import app.settings.loader.ReportBuilder;
import iI1II1ii.iiI1Iii1.iIiIiI11.iIiIiI11.ii1iIIi.TextHelper;
import app.sdk.core.common.module.ModuleRegistry;
import app.update.callback.LongPrefStore;
import app.update.callback.UpdateCallback;
import app.update.callback.UpdateTracker;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("all")
public final class AdController extends InstanceRegistry {
    /**
     * Adapter class names gathered by loadPlatformConfig. The list is static, so every instance
     * shares it, and it is cleared and refilled on each config read.
     */
    public static final List<String> platformClassNames;
    /**
     * Adapters that loaded and whose init returned true, searched in load order by findPlatform.
     */
    public List<BaseAdapter> adPlatforms;
    /**
     * Keyed by the activity's hashCode as a decimal string. Each inner map sends a position name
     * to the overlay container created for that activity, and the entry is dropped in
     * activityOnDestroy.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> layoutCache = null;
    public Application application = null;
    /**
     * Banner width remembered by hideLayout before it shrinks the container to 1x1. The value -3
     * means nothing is saved, and showBanner restores the width and then resets it to -3.
     */
    public int savedWidth;
    /**
     * Slots keyed by their id: filled by fetchAd and pruned by removeAdItem and clearExpiredAds.
     */
    public ConcurrentHashMap<Integer, AdSlot> adItems;
    /**
     * 1 while the banner counts as shown and 0 once hideLayout has run. showBanner and hideLayout
     * return early when the state already matches.
     */
    public int visibleState;
    /**
     * Banner container width in pixels, computed in getOrCreateContainer, or -1 (match parent)
     * when no fixed width applies.
     */
    public int bannerHeight;
    /**
     * Selects how the banner is hidden and shown. Mode 1 resizes it to 1x1 and back, mode 2
     * resizes and also toggles visibility, and any other value toggles visibility only.
     */
    public int displayMode;
    public boolean enabled;

    public AdController() {
        new Handler(Looper.getMainLooper());
        this.layoutCache = new ConcurrentHashMap<>();
        this.application = null;
        this.adPlatforms = new ArrayList<>();
        this.adItems = new ConcurrentHashMap<>();
        // Starting state: no banner width yet, shown state 1, mode 0 and no saved width (-3).
        this.bannerHeight = -1;
        this.enabled = true;
        this.visibleState = 1;
        this.displayMode = 0;
        this.savedWidth = -3;
    }

    static {
        platformClassNames = new ArrayList<String>();
    }

    /**
     * Returns the single instance that the InstanceRegistry base class keeps for this class.
     */
    public static AdController sharedInstance() {
        return (AdController) getInstance(AdController.class);
    }

    /**
     * Asks NativeLib for a JSON description of the position named by configName with the given
     * flags, size and key, and turns it into a map. Only when the map holds the required key is it
     * wrapped in a new AdSlot and passed to getPlatform, which returns native ad data cached under
     * that slot id. Otherwise a debug message naming the config is logged and null is returned.
     */
    public NativeAdView requestAdInternal(String configName, int flags, int width, int height, int key) {
        String json = NativeLib.getPositionAdId(configName, flags, width, height, key, 0);
        HashMap<String, String> params = AdConfigStore.parseJsonToMap(json);
        if (params.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 126))) {
            return this.getPlatform(new AdSlot(params));
        }
        String message = HexDecryptUtils.decrypt(new byte[]{}, 23) + configName;
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 131), message);
        return null;
    }

    public int getVisibleState() {
        return this.visibleState;
    }

    /**
     * Passes the event name to NativeAdProxy to close the matching native ad; reportEvent also
     * routes here.
     */
    public void notifyEvent(String eventName) {
        NativeAdProxy.getInstance().closeNativeAd(eventName);
    }

    /**
     * Loads each configured class name in list order. loadPlatform skips names that fail to load
     * or initialise, so adPlatforms can end up shorter than the list.
     */
    public final void loadPlatforms() {
        for (String clsName : platformClassNames) {
            this.loadPlatform(clsName);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    /**
     * Every adapter's onDestroy runs for any activity that is destroyed. The activity's cached
     * overlay map is then removed, so a later activity gets fresh containers.
     */
    public void activityOnDestroy(Activity activity) {
        for (BaseAdapter adapter : this.adPlatforms) {
            if (adapter != null) {
                adapter.onDestroy();
            }
        }
        // Uses the same key format as getOrCreateContainer, so the matching cache entry is found.
        String key = "" + activity.hashCode();
        if (this.layoutCache.containsKey(key)) {
            this.layoutCache.remove(key);
        }
    }

    /**
     * Pause is forwarded to every non-null adapter.
     */
    public void activityOnPause(Activity activity) {
        for (BaseAdapter adapter : this.adPlatforms) {
            if (adapter != null) {
                adapter.onPause();
            }
        }
    }

    /**
     * Resume is logged and then forwarded to every non-null adapter.
     */
    public void activityOnResume(Activity activity) {
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 202));
        for (BaseAdapter adapter : this.adPlatforms) {
            if (adapter != null) {
                adapter.onResume();
            }
        }
    }

    /**
     * Must run before applicationOnCreate. It stores the application, which loadPlatformConfig
     * needs in order to read assets, then fills platformClassNames and adPlatforms, and only then
     * can the adapters receive the attach call.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        this.loadPlatformConfig();
        this.loadPlatforms();
        if (this.adPlatforms.size() > 0) {
            for (int i = 0; i < this.adPlatforms.size(); ++i) {
                BaseAdapter adapter = this.adPlatforms.get(i);
                adapter.applicationAttachBaseContext(application, base);
            }
        }
        // The shared long-preference store is flushed when one is registered, and the cached ad
        // config is loaded after the adapters exist.
        LongPrefStore cache = ModuleRegistry.longPrefs;
        if (cache != null) {
            cache.flush();
        }
        AdConfigStore.loadCachedConfig();
    }

    /**
     * Relies on adPlatforms having been filled by applicationAttachBaseContext; without that call
     * no adapter is reached.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        if (this.adPlatforms.size() > 0) {
            for (int i = 0; i < this.adPlatforms.size(); ++i) {
                BaseAdapter adapter = this.adPlatforms.get(i);
                adapter.applicationOnCreate(application);
            }
        }
    }

    // Reads the platform adapter class names from the bundled XML configs.
    public void loadPlatformConfig() {
        List<String> xmlStrings;
        // Clearing first makes a repeated call replace the list instead of appending to it.
        platformClassNames.clear();
        try {
            TextHelper text = TextHelper.sharedInstance();
            String configName = text.process(HexDecryptUtils.decrypt(new byte[]{}, 244));
            // A failure to resolve or read the resources stops the read and leaves the list empty.
            xmlStrings = AssetLoader.loadResources(application, configName);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String debugTag = HexDecryptUtils.decrypt(new byte[]{}, 56);
        try {
            LogUtils.logDebugTagged(debugTag, Base64DecryptUtils.decrypt(new byte[]{}, 6) + xmlStrings.size());
            // Each string is parsed as its own XML document. Only the first element with the
            // target tag is used, and its text content is taken as a class name.
            for (int i = 0; i < xmlStrings.size(); i++) {
                String xmlStr = xmlStrings.get(i);
                DocumentBuilderFactory instance = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = instance.newDocumentBuilder();
                InputStream targetStream = new ByteArrayInputStream(xmlStr.getBytes());
                Document doc = builder.parse(targetStream);
                Element rootElement = doc.getDocumentElement();
                // Documents without a root element are skipped.
                if (rootElement == null) {
                    continue;
                }

                String tag = HexDecryptUtils.decrypt(new byte[]{}, 169);
                NodeList targetList = rootElement.getElementsByTagName(tag);

                Node targetNode = targetList.item(0);
                // Documents that lack the target tag are skipped.
                if (targetNode == null) {
                    continue;
                }
                Element targetInfo = (Element) targetNode;
                // A name that appears in several documents is added once, so each adapter class is
                // loaded only once.
                if (!platformClassNames.contains(targetInfo.getTextContent())) {
                    platformClassNames.add(targetInfo.getTextContent());
                }
            }
        } catch (Exception e) {
            // An exception in any document ends the loop, keeping the names collected from earlier
            // documents.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
            }
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Negative ids never match; any other id returns the stored slot or null.
     */
    public AdSlot getAdItem(int id) {
        if (id < 0) {
            return null;
        }
        return this.adItems.get(id);
    }

    /**
     * The json may hold several slot configs joined by the separator that parseAdItems splits on,
     * but only the first resolved slot is opened. When more than one config is present, the whole
     * json is stored on that slot as a parameter. The full json's map is then applied to the slot,
     * and the slot is opened on the main thread with a listener from createAdListener.
     */
    public void loadAd(final String json) {
        List<AdSlot> parseAdItems = sharedInstance().parseAdItems(json);
        AdSlot slot = null;
        if (parseAdItems != null) {
            // If the first config has no stored slot, slot stays null and nothing opens, even when
            // later configs match.
            slot = parseAdItems.get(0);
            if (slot != null && parseAdItems.size() > 1) {
                slot.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 116), json);
            }
        }
        HashMap<String, String> params = AdConfigStore.parseJsonToMap(json);
        if (slot != null) {
            slot.applyParams(params);
            final AdSlot captured = slot;
            synchronized (this) {
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        AdController.this.openAd(captured,
                                AdController.this.createAdListener(captured));
                    }
                });
            }
        }
    }

    /**
     * Finds the stored slot from the json's id and, on the main thread, asks its platform's
     * adapter to check it. An unknown platform is only logged.
     */
    public void checkAdById(final String json) {
        HashMap<String, String> params = AdConfigStore.parseJsonToMap(json);
        final AdSlot slot = this.findAdItem(params);
        if (slot != null) {
            synchronized (this) {
                MainThread.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        String platform = slot.getPlatform();
                        BaseAdapter adapter = findPlatform(platform);
                        if (adapter != null) {
                            adapter.checkAD(slot);
                        } else {
                            String message = HexDecryptUtils.decrypt(new byte[]{}, 84) + platform;
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 151), message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Clears the update callback's cache and resets the tracker when they are registered, then
     * hands the request to the adapter named by request.getPlatform on the main thread. It returns
     * true only when such an adapter exists; the load runs later, so true does not mean the load
     * succeeded.
     */
    public boolean requestAdSource(final QueryParams request) {
        UpdateCallback cb = ModuleRegistry.updateCallback;
        if (cb != null) {
            cb.clearCache();
        }
        UpdateTracker tracker = ModuleRegistry.tracker;
        if (tracker != null) {
            tracker.reset();
        }
        final BaseAdapter adapter = this.findPlatform(request.getPlatform());
        if (adapter != null) {
            MainThread.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    adapter.loadAdSource(request);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Builds a new slot from the json. Only when parseConfig accepts it is the slot stored under
     * its id, replacing any slot with the same id, and loaded on the main thread.
     */
    public void fetchAd(final String json) {
        final AdSlot slot = new AdSlot();
        if (slot.parseConfig(json)) {
            synchronized (this) {
                this.adItems.put(slot.getId(), slot);
                MainThread.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        String platform = slot.getPlatform();
                        BaseAdapter adapter = findPlatform(platform);
                        if (adapter != null) {
                            // For these slot types, a callback stores the loaded native view in
                            // NativeAdProxy under the slot id, so later getPlatform and openAd
                            // calls can find it. Other types keep whatever callback the slot
                            // already has.
                            if (slot.getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 82)) || slot.getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))
                                    || slot.getType().contains(HexDecryptUtils.decrypt(new byte[]{}, 176)) || slot.getType().equals(HexDecryptUtils.decrypt(new byte[]{}, 13))) {
                                AdSlot.Callback callback = new AdSlot.Callback() {
                                    @Override
                                    public void onLoaded(NativeAdView data) {
                                        NativeAdProxy.getInstance().putNativeData(slot.getId(), data);
                                        String message = Base64DecryptUtils.decrypt(new byte[]{}, 203) + slot.getId();
                                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 31), message);
                                    }

                                    @Override
                                    public void onError(String errorType, String errorMessage) {
                                        String message = Base64DecryptUtils.decrypt(new byte[]{}, 30) + slot.getId();
                                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 125), message);
                                    }
                                };
                                slot.setCallback(callback);
                            }
                            // The slot is marked loading before the adapter call, and the load is
                            // counted per type through the rate-limited tracker.
                            slot.markLoading();
                            adapter.loadAD(slot);
                            AdEventReporter.getInstance().trackRateLimited(slot.getType());
                        } else {
                            // With no matching adapter, the slot reports a failure that names the
                            // platform.
                            slot.reportFailure("", HexDecryptUtils.decrypt(new byte[]{}, 206) + platform);
                            String message = Base64DecryptUtils.decrypt(new byte[]{}, 196) + platform;
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 132), message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Always passes force true, so the incoming params are applied to the stored slot when there
     * are enough of them (see findAdItemCached).
     */
    public final AdSlot findAdItem(HashMap<String, String> params) {
        return findAdItemCached(params, true);
    }

    /**
     * Returns at once when visibleState is already 1. If either top-level overlay already holds
     * children, the banner is hidden through hideLayout instead. Otherwise the banner is restored
     * by mode: mode 1 resets height to wrap content and width to the saved width or bannerHeight,
     * mode 2 does the same and also makes it visible, and other modes only make it visible.
     */
    public void showBanner() {
        if (this.visibleState == 1) {
            return;
        }
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 3));
        // Set before posting, so a repeat call returns early even before the main-thread work
        // runs.
        this.visibleState = 1;
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout topV = getContainer(HexDecryptUtils.decrypt(new byte[]{}, 5));
                FrameLayout bottomV = getContainer(HexDecryptUtils.decrypt(new byte[]{}, 41));
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 73) + bottomV + Base64DecryptUtils.decrypt(new byte[]{}, 78)
                        + (bottomV != null ? bottomV.getChildCount() : 0);
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 215), message);
                message = HexDecryptUtils.decrypt(new byte[]{}, 79) + topV + Base64DecryptUtils.decrypt(new byte[]{}, 218)
                        + (topV != null ? topV.getChildCount() : 0);
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 114), message);
                if ((topV != null && topV.getChildCount() > 0) || (bottomV != null && bottomV.getChildCount() > 0)) {
                    // hideLayout sees visibleState 1, which was just set, so it proceeds and sets
                    // the state to 0.
                    hideLayout();
                    return;
                }
                FrameLayout bannerV = getContainer(HexDecryptUtils.decrypt(new byte[]{}, 32));
                if (bannerV != null) {
                    if (displayMode == 1) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bannerV.getLayoutParams();
                        String message1 = HexDecryptUtils.decrypt(new byte[]{}, 152) + bannerHeight
                                + Base64DecryptUtils.decrypt(new byte[]{}, 113) + lp.width + HexDecryptUtils.decrypt(new byte[]{}, 166) + savedWidth;
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 111), message1);

                        lp.height = -2;
                        // Example: savedWidth -3 with bannerHeight 1200 gives a width of 1200,
                        // while savedWidth 720 gives 720. savedWidth is then reset so the next
                        // hide saves afresh.
                        lp.width = (savedWidth == -3) ? bannerHeight : savedWidth;
                        savedWidth = -3;
                        bannerV.setLayoutParams(lp);
                    } else {
                        if (displayMode == 2) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bannerV.getLayoutParams();
                            lp.height = -2;
                            lp.width = (savedWidth == -3) ? bannerHeight : savedWidth;
                            savedWidth = -3;
                            bannerV.setLayoutParams(lp);
                        }

                        bannerV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Resolves the slot from the json and closes it on the main thread; an unknown id does
     * nothing.
     */
    public void dismissAd(String configJson) {
        HashMap<String, String> params = AdConfigStore.parseJsonToMap(configJson);
        final AdSlot item = this.findAdItem(params);
        if (item == null) {
            return;
        }
        synchronized (this) {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    closeAd(item);
                }
            });
        }
    }

    /**
     * Places the view in the current activity's container for that position. When getContainer
     * returns null, addViewToGroup adds nothing.
     */
    public void attachView(View view, String position) {
        addViewToGroup(view, position, getContainer(position));
    }

    /**
     * Looks up the slot without applying the params. When b is true the slot recomputes its
     * position; when it is false the slot takes the given vertical offset.
     */
    public void updateAdPosition(final String json, boolean b, int offsetY) {
        HashMap<String, String> params = AdConfigStore.parseJsonToMap(json);
        AdSlot slot = findAdItemCached(params, false);
        if (slot != null) {
            if (b) {
                slot.refreshPosition();
            } else {
                slot.setPosition(offsetY);
            }
        }
    }

    /**
     * Returns false and marks the slot failed when an update callback reports an update that is
     * current for the slot's kind while the slot is not yet loaded. Otherwise the stored slot with
     * the same id takes the incoming slot's data and is routed: native types go to NativeAdProxy
     * and all others to the platform adapter on a posted runnable. Returns false when no slot is
     * stored under that id or no adapter matches.
     */
    public boolean openAd(final AdSlot slot, final AdViewHost host) {
        UpdateCallback cb = ModuleRegistry.updateCallback;
        if ((cb != null) && (cb.hasUpdate()) && ModuleRegistry.updateCallback.isUpToDate(slot.getKind()) && !slot.isLoaded()) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 37);
            slot.reportError(message, "");
            LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 181));
            slot.markFailed();
            return false;
        } else {
            // The stored slot, not the incoming one, is updated and passed on, so state set
            // earlier by fetchAd is kept.
            final AdSlot current = getAdItem(slot.getId());
            if (current != null) {
                HashMap<String, String> params = current.getParams();
                String format = slot.getFormat();
                if (!format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137))) {
                    ReportBuilder.buildSummary(params);
                }
                current.mergeFrom(slot);
                String platform = current.getPlatform();
                // When more than 30 slots are stored, done and failed ones are pruned before going
                // on.
                if (this.adItems.size() > 30) {
                    clearExpiredAds();
                }
                String message = HexDecryptUtils.decrypt(new byte[]{}, 178) + current.getStatus();
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 34), message);
                // scheduleReload and handleAdStatus run before the adapter check, so the container
                // gravity can change even when the open then returns false.
                scheduleReload(current);
                final BaseAdapter adapter = findPlatform(platform);
                String ad_type = current.getType();
                handleAdStatus(current);
                if (adapter == null) {
                    String message1 = HexDecryptUtils.decrypt(new byte[]{}, 199) + platform;
                    current.reportError("", message1);
                    message = Base64DecryptUtils.decrypt(new byte[]{}, 99) + platform;
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 130), message);
                    // With no adapter, native data cached for the id is dropped so that it is not
                    // shown later.
                    NativeAdProxy.getInstance().removeNativeData(current.getId());
                    return false;
                }

                current.markRequested();
                if (ad_type.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 119)) || ad_type.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 200))) {
                    return NativeAdProxy.getInstance().dispatchNativeAd(current, host);
                } else {
                    // A third type goes to native dispatch only when native data is cached for the
                    // slot.
                    if (getPlatform(slot) != null) {
                        String type = current.getType();
                        if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 43), type)) {
                            return NativeAdProxy.getInstance().dispatchNativeAd(current, host);
                        }
                    }
                    current.markOpening();
                    NativeWrapView.post2(new Runnable() {
                        @Override
                        public void run() {
                            // A host given by the caller receives the view; otherwise a default
                            // listener attaches it to the current activity's containers.
                            if (host != null) {
                                adapter.openAD(current, host);
                            } else {
                                adapter.openAD(current, AdController.this.createAdListener(current));
                            }
                        }
                    });
                    // True means the open was posted, not that it finished.
                    return true;
                }
            } else {
                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 166));
                return false;
            }
        }
    }

    public void onAdEvent(String type, int status) {
    }

    /**
     * Empty or null json returns null without parsing.
     */
    public AdSlot getAdItemById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<String, String> params = AdConfigStore.parseJsonToMap(json);
        return this.findAdItem(params);
    }

    /**
     * Returns null when params are null or the id key is absent. A non-numeric id makes parseInt
     * throw NumberFormatException. With force true and more than five params, for example a full
     * config of eight keys, the params are applied to the found slot; a map with only the id and a
     * few keys leaves the slot unchanged.
     */
    public final AdSlot findAdItemCached(HashMap<String, String> params, boolean force) {
        if (params == null) {
            return null;
        }
        String idStr = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 190));
        if (idStr == null) {
            return null;
        }
        int id = Integer.parseInt(idStr);
        AdSlot slot = this.adItems.get(id);
        if (force && slot != null && params.size() > 5) {
            slot.applyParams(params);
        }
        return slot;
    }

    public void reportEvent(String type) {
        this.notifyEvent(type);
    }

    /**
     * On the main thread, makes the top overlay fill the activity: mode 1 sets both sizes to match
     * parent, and other modes make it visible and request a layout. If it then holds children
     * while the banner counts as shown, the banner is hidden.
     */
    public void showLayout() {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout topV = getContainer(Base64DecryptUtils.decrypt(new byte[]{}, 114));
                if (topV != null) {
                    if (displayMode == 1) {
                        ViewGroup.LayoutParams lp = topV.getLayoutParams();
                        lp.height = -1;
                        lp.width = -1;
                        topV.setLayoutParams(lp);
                    } else {
                        topV.setVisibility(View.VISIBLE);
                        topV.requestLayout();
                    }
                    if (topV.getChildCount() > 0 && getVisibleState() == 1) {
                        hideLayout();
                    }
                }
            }
        });
    }

    /**
     * Removes the slot from adItems, drops cached native data for native types and releases the
     * slot. Null is ignored.
     */
    public void removeAdItem(AdSlot slot) {
        if (slot != null) {
            int id = slot.getId();
            if (this.adItems.containsKey(id)) {
                this.adItems.remove(id);
            }
            String ad_type = slot.getType();
            if (ad_type.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 207)) || ad_type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 17))) {
                NativeAdProxy.getInstance().removeNativeData(id);
            }
            slot.release();
        }
    }

    // Returns the overlay container for the given position, creating the activity's default set on first use.
    public final FrameLayout getOrCreateContainer(Activity activity, String position) {
        // The activity's hashCode as a string keys the cache, matching activityOnDestroy.
        String activityHash = "" + activity.hashCode();
        HashMap<String, FrameLayout> layout = null;
        HashMap<String, FrameLayout> cachedLayout = this.layoutCache.get(activityHash);
        if (cachedLayout != null) {
            if (cachedLayout.containsKey(position)) {
                return cachedLayout.get(position);
            }

            // A known activity with an unknown position falls through to creating a single extra
            // container below.
            layout = cachedLayout;
        }
        // On first use for an activity, five overlays are added to its content view in a fixed
        // order, so later ones draw above earlier ones. Where two keys are put for one view, both
        // position names share that container.
        if (layout == null) {
            layout = new HashMap<>();
            FrameLayout bgLayout = new FrameLayout(activity);
            bgLayout.setTag(Base64DecryptUtils.decrypt(new byte[]{}, 99));
            FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(-1, -1);

            activity.addContentView(bgLayout, mainParams);
            layout.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), bgLayout);

            bgLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(-1, -1);
            // Gravity 81 is bottom combined with center_horizontal.
            bottomParams.gravity = 81;
            bgLayout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 217));
            activity.addContentView(bgLayout, bottomParams);
            layout.put(Base64DecryptUtils.decrypt(new byte[]{}, 163), bgLayout);
            layout.put(HexDecryptUtils.decrypt(new byte[]{}, 51), bgLayout);

            bgLayout = new FrameLayout(activity);
            bgLayout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 48));
            WindowManager wm = (WindowManager) activity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Normalize so that width is the shorter side.
            if (width >= height) {
                int temp = height;
                height = width;
                width = temp;
            }
            // Example: a 1080x2400 screen gives a ratio of 0.45, so with a non-zero screen mode
            // bannerHeight is -1 (match parent). A 1600x2000 screen gives exactly 0.8, not above
            // it, so it is also -1 unless screen mode is 0. An 1800x2000 screen gives 0.9 and
            // bannerHeight 2000*3/5 = 1200.
            if (((float) width) / height > 0.8 || SplashConfig.getInstance().getScreenMode() == 0) {
                this.bannerHeight = (height * 3) / 5;
            } else {
                this.bannerHeight = -1;
            }
            String message = HexDecryptUtils.decrypt(new byte[]{}, 15) + bannerHeight
                    + HexDecryptUtils.decrypt(new byte[]{}, 105) + displayMetrics.heightPixels;
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 46),
                    message);
            // bannerHeight is passed as the width of this container, with a wrap-content height,
            // bottom-centered.
            FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(bannerHeight, -2);
            bannerParams.gravity = 81;
            activity.addContentView(bgLayout, bannerParams);
            layout.put(HexDecryptUtils.decrypt(new byte[]{}, 166), bgLayout);
            layout.put(HexDecryptUtils.decrypt(new byte[]{}, 149), bgLayout);

            FrameLayout topLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(-1, -1);
            topLayout.setTag(Base64DecryptUtils.decrypt(new byte[]{}, 216));
            activity.addContentView(topLayout, topParams);
            layout.put(HexDecryptUtils.decrypt(new byte[]{}, 231), topLayout);
            layout.put(HexDecryptUtils.decrypt(new byte[]{}, 251), topLayout);

            topLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-1, -1);
            topLayout.setTag(Base64DecryptUtils.decrypt(new byte[]{}, 8));
            activity.addContentView(topLayout, overlayParams);
            layout.put(HexDecryptUtils.decrypt(new byte[]{}, 1), topLayout);
            layout.put(Base64DecryptUtils.decrypt(new byte[]{}, 139), topLayout);

            this.layoutCache.put(activityHash, layout);
            // If the requested position is one of the default keys, that container is returned;
            // otherwise an extra container is made for it below.
            if (layout.get(position) != null) {
                return layout.get(position);
            }
        }
        // An unknown position gets its own full-size layout tagged with the position name. It is
        // added above the defaults and cached so the next call reuses it.
        FrameLayout extraLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams extraParams = new FrameLayout.LayoutParams(-1, -1);
        extraLayout.setTag(position);
        activity.addContentView(extraLayout, extraParams);
        layout.put(position, extraLayout);
        this.layoutCache.put(activityHash, layout);
        return extraLayout;
    }

    /**
     * The class is loaded with this class's loader and instantiated through its no-argument
     * constructor only when it is a BaseAdapter subtype. The adapter is kept only when init with
     * the current activity returns true. Any exception, including a missing class, is printed and
     * the name is skipped.
     */
    public final void loadPlatform(String clsName) {
        if (clsName == null) {
            return;
        }
        ClassLoader loader = AdController.class.getClassLoader();
        BaseAdapter baseAdapter;
        try {
            assert loader != null;
            Class<BaseAdapter> baseClz = BaseAdapter.class;
            Class clz = loader.loadClass(clsName);
            boolean isBaseClz = baseClz.isAssignableFrom(clz);
            if (isBaseClz) {
                baseAdapter = (BaseAdapter) clz.newInstance();
                if (baseAdapter.init(this.getCurrentActivity())) {
                    this.adPlatforms.add(baseAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up native ad data cached under the slot id. When present, the slot held inside that
     * data is bound to the given slot before the data is returned. Returns null when the slot is
     * null or nothing is cached.
     */
    public NativeAdView getPlatform(AdSlot slot) {
        if (slot != null) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 166) + slot.getId() + HexDecryptUtils.decrypt(new byte[]{}, 176) + slot.getType();
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 167), message);
            NativeAdView data = (NativeAdView) NativeAdProxy.getInstance().getNativeDataById(slot.getId());
            if (data != null) {
                AdSlot dataSlot = data.getPlatform();
                dataSlot.bindNativeAd(slot);
            }
            return data;
        } else {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 63));
        }
        return null;
    }

    /**
     * Only slots of the two accepted kinds, at positions other than the two excluded ones, get the
     * activity's container for the position; every other case returns null, so the caller adds
     * nothing. The activity comes from the launcher's current activity rather than from
     * getCurrentActivity.
     */
    public FrameLayout createAdContainer(String position, AdSlot slot) {
        Activity activity = LauncherSdk.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        String message = HexDecryptUtils.decrypt(new byte[]{}, 166) + activity.getLocalClassName();
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 63), message);
        String kind = slot.getKind();
        if (kind.equals(HexDecryptUtils.decrypt(new byte[]{}, 139)) || kind.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
            if (!position.equals(Base64DecryptUtils.decrypt(new byte[]{}, 67)) && !position.equals(HexDecryptUtils.decrypt(new byte[]{}, 225))) {
                return getOrCreateContainer(activity, position);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the stored slot's delay, or 0 when no slot exists for the id.
     */
    public int getAdItemType(int id) {
        if (this.getAdItem(id) != null) {
            return this.getAdItem(id).getDelay();
        }
        return 0;
    }

    /**
     * Splits the json on a separator and resolves each piece to a stored slot. Unmatched pieces
     * add null, so the list has one entry per piece and may contain nulls. Empty input returns
     * null.
     */
    public List<AdSlot> parseAdItems(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        String[] configArr = json.split(HexDecryptUtils.decrypt(new byte[]{64}, 99));
        List<AdSlot> adItems = new ArrayList<AdSlot>();
        for (int i = 0; i < configArr.length; ++i) {
            String item = configArr[i];
            HashMap<String, String> params = AdConfigStore.parseJsonToMap(item);
            AdSlot slot = this.findAdItem(params);
            adItems.add(slot);
        }
        return adItems;
    }

    /**
     * Marks the slot cleared and reports its status first, so the status is sent even when no
     * adapter matches. On the main thread, native data is dropped for native types, the adapter
     * clears the timed-out ad and finished slots are pruned. Any throwable there is only logged.
     */
    public void destroyAd(String json) {
        HashMap<String, String> params = AdConfigStore.parseJsonToMap(json);
        final AdSlot slot = findAdItem(params);
        if (slot == null) {
            return;
        }
        slot.markCleared();
        AdManager2.sharedInstance().notifyStatus(slot);
        final BaseAdapter adapter = findPlatform(slot.getPlatform());
        if (adapter != null) {
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String ad_type = slot.getType();
                        if (ad_type.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 217)) || ad_type.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                            NativeAdProxy.getInstance().removeNativeData(slot.getId());
                        }
                        adapter.clearTimeOutAd(slot);
                        clearExpiredAds();
                    } catch (Throwable e2) {
                        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 77));
                    }
                }
            });
        }
    }

    /**
     * Same as requestAdInternal with every number set to zero.
     */
    public NativeAdView requestAd(String json) {
        NativeAdView ad = this.requestAdInternal(json, 0, 0, 0, 0);
        return ad;
    }

    // Releases and drops slots that are done or failed.
    public void clearExpiredAds() {
        synchronized (this) {
            // The key-set iterator of a ConcurrentHashMap supports remove and does not throw on
            // concurrent changes, so removing entries during this loop is allowed.
            Iterator<Integer> iterator = ((AbstractMap<Integer, AdSlot>) this.adItems).keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                AdSlot ad = this.adItems.get(key);
                // Only STATE_DONE and STATE_FAILED slots are released and removed; slots in any
                // other state stay.
                if (ad != null && (ad.getState() == AdSlot.STATE_DONE || ad.getState() == AdSlot.STATE_FAILED)) {
                    ad.release();
                    iterator.remove();
                }
            }
            return;
        }
    }

    /**
     * Prefers the resumed activity from LauncherSdk and falls back to AdManager2's top activity,
     * which may also be null.
     */
    public Activity getCurrentActivity() {
        Activity activity = LauncherSdk.getInstance().getResumedActivity();
        if (activity != null) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 84) + activity.getLocalClassName();
            LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 197), message);
        }
        return activity == null ? AdManager2.sharedInstance().findTopActivity() : activity;
    }

    /**
     * The listener handed to adapters. getActivity supplies the current activity, and onViewEvent
     * receives the ad view and its position. Click-like types and formats mark the slot clicked.
     * Slots of two kinds are placed through attachViewForItem, which limits them to allowed
     * positions, and all others through attachView.
     */
    public AdViewHost createAdListener(final AdSlot slot) {
        return new AdActivityCallback() {
            @Override
            public Activity getActivity() {
                return AdController.this.getCurrentActivity();
            }

            @Override
            public void onViewEvent(View container, String position) {
                if (slot != null) {
                    String ad_type = slot.getType();
                    if (ad_type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 96)) || ad_type.equals(HexDecryptUtils.decrypt(new byte[]{}, 188))
                            || slot.getFormat().equals(Base64DecryptUtils.decrypt(new byte[]{}, 176))) {
                        slot.markClicked();
                    }
                }
                String atypes = slot.getKind();
                if (atypes.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172)) || atypes.equals(HexDecryptUtils.decrypt(new byte[]{}, 59))) {
                    sharedInstance().attachViewForItem(container, position, slot);
                } else {
                    sharedInstance().attachView(container, position);
                }
            }
        };
    }

    /**
     * Updates the stored slot from the given one and closes it. Native types, and a third type
     * only when native data is cached for it, are closed through NativeAdProxy by id; all others
     * go to the platform adapter. An unknown id does nothing, and a missing adapter is only
     * logged.
     */
    public void closeAd(AdSlot current) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 255) + current;
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 92), message);
        final AdSlot slot = getAdItem(current.getId());
        if (slot != null) {
            slot.mergeFrom(current);
            String platform = slot.getPlatform();
            BaseAdapter adapter = findPlatform(platform);
            String message1 = HexDecryptUtils.decrypt(new byte[]{}, 25) + platform +
                    HexDecryptUtils.decrypt(new byte[]{}, 97) + current.getKind() + Base64DecryptUtils.decrypt(new byte[]{}, 38) +
                    current.getType() + HexDecryptUtils.decrypt(new byte[]{}, 230) + current.getFormat();
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 188), message1);
            if (slot.getType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 224)) || TextUtils.equals(slot.getType(), Base64DecryptUtils.decrypt(new byte[]{}, 7))
                    || (TextUtils.equals(slot.getType(), Base64DecryptUtils.decrypt(new byte[]{}, 92))
                    && this.getPlatform(current) != null)) {
                NativeAdProxy.getInstance().closeNativeAdById(slot.getId());
            } else {
                if (adapter != null) {
                    adapter.closeAD(slot);
                } else {
                    message1 = HexDecryptUtils.decrypt(new byte[]{}, 197) + platform;
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 167), message1);
                }
            }
        }
    }

    /**
     * For matching formats, initSdk runs on a runnable posted through NativeWrapView with a 2000
     * ms delay.
     */
    public final void scheduleReload(final AdSlot slot) {
        if (slot != null && slot.getFormat().equals(Base64DecryptUtils.decrypt(new byte[]{}, 157))
                || slot.getFormat().equals(HexDecryptUtils.decrypt(new byte[]{}, 79))) {
            NativeWrapView.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    AdController.this.initSdk();
                }
            }, 2000L);
        }
    }

    /**
     * Hides the banner container without touching visibleState or savedWidth. Mode 1 shrinks it to
     * 1x1 pixel; every other mode makes it invisible while keeping its space.
     */
    public void hideBanner() {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout v = getContainer(Base64DecryptUtils.decrypt(new byte[]{}, 180));
                String message = HexDecryptUtils.decrypt(new byte[]{}, 222) + displayMode;
                Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 18), message);
                if (v != null) {
                    if (displayMode == 1) {
                        ViewGroup.LayoutParams lp = v.getLayoutParams();
                        lp.height = 1;
                        lp.width = 1;
                        v.setLayoutParams(lp);
                    } else {
                        v.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Unlike attachView, the container comes from createAdContainer, which returns null for other
     * kinds or excluded positions, and then nothing is added.
     */
    public void attachViewForItem(View view, String position, AdSlot item) {
        addViewToGroup(view, position, createAdContainer(position, item));
    }

    // Reflectively instantiates a class and invokes one of its no-argument methods.
    public int[] initSdk() {
        Class<?> cls;
        // The returned array is always {0, 0}, and the reflective call's result is not used.
        // Exceptions are printed, and other throwables are ignored.
        final int[] zones = new int[]{0, 0};
        try {
            String className = HexDecryptUtils.decrypt(new byte[]{}, 107);
            cls = Class.forName(className);
            String mName = Base64DecryptUtils.decrypt(new byte[]{}, 168);
            Method method = cls.getDeclaredMethod(mName, new Class[0]);
            Object instance;
            instance = cls.newInstance();
            method.invoke(instance, new Object[0]);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }
        return zones;
    }

    /**
     * Puts the view into parent, first clearing the parent's children except at two positions, so
     * most positions hold one ad at a time. At two positions the view gets match-width,
     * wrap-height, centered params when it has none. At two others an empty click listener is set,
     * which consumes taps. A null parent does nothing.
     */
    public final void addViewToGroup(View view, String position, ViewGroup parent) {
        if (parent != null) {
            if (!Base64DecryptUtils.decrypt(new byte[]{}, 45).equals(position)
                    && !Base64DecryptUtils.decrypt(new byte[]{}, 198).equals(position)) {
                parent.removeAllViews();
            }
            if (!Base64DecryptUtils.decrypt(new byte[]{}, 90).equals(position)
                    && !HexDecryptUtils.decrypt(new byte[]{}, 124).equals(position)) {
                if (HexDecryptUtils.decrypt(new byte[]{}, 220).equals(position)
                        || HexDecryptUtils.decrypt(new byte[]{}, 66).equals(position)) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            } else {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -2);
                        // Gravity 17 is center.
                        layoutParams.gravity = 17;
                    }
                    view.setLayoutParams(layoutParams);
                } catch (Exception ex) {
                    String msg = ex.getMessage();
                    LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 216), msg);
                }
            }
            View viewParent;
            if (view.getParent() != null) {
                viewParent = (View) view.getParent();
            } else {
                viewParent = view;
            }
            // When the view already has a parent, that enclosing view is the one added rather than
            // the view itself.
            parent.addView(viewParent);
        }
    }

    /**
     * Matches adapter names case-insensitively. The first match in load order wins, and null is
     * returned when none match.
     */
    public BaseAdapter findPlatform(String platform) {
        for (BaseAdapter adapter : this.adPlatforms) {
            if (adapter != null && adapter.getName().equalsIgnoreCase(platform)) {
                return adapter;
            }
        }
        return null;
    }

    /**
     * Delegates to NativeAdProxy.closeEmbeddedAd and returns its result as is.
     */
    public boolean canShow(AdSlot slot) {
        return NativeAdProxy.getInstance().closeEmbeddedAd(slot);
    }

    /**
     * For native data that carries a slot, updates the stored slot with the same id from it,
     * prunes past 30 slots, schedules a reload and opens the embedded ad through NativeAdProxy.
     * Any exception, including having no stored slot for the id, returns false.
     */
    public boolean onAdLoaded(NativeAdView data, final AdViewHost host) {
        if (data != null && data.getPlatform() != null) {
            try {
                AdSlot current = null;
                current = data.getPlatform();
                final AdSlot slot = getAdItem(current.getId());
                HashMap<String, String> params = current.getParams();
                String format = current.getFormat();
                if (!format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132))) {
                    ReportBuilder.buildSummary(params);
                }
                slot.mergeFrom(current);
                if (this.adItems.size() > 30) {
                    clearExpiredAds();
                }
                String message = HexDecryptUtils.decrypt(new byte[]{}, 53) + current;
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 172), message);
                scheduleReload(current);
                return NativeAdProxy.getInstance().openEmbeddedAd(data, host);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Logs, then returns when visibleState is already 0; otherwise it sets the state to 0 and
     * hides the banner container on the main thread by mode. Modes 1 and 2 save the current width
     * in savedWidth only when none is saved, so repeated hides keep the original width for
     * showBanner.
     */
    public void hideLayout() {
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 30));
        if (this.visibleState == 0) {
            return;
        }
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 209));
        this.visibleState = 0;
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout v = getContainer(Base64DecryptUtils.decrypt(new byte[]{}, 10));
                if (v != null) {
                    if (displayMode == 1) {
                        ViewGroup.LayoutParams lp = v.getLayoutParams();
                        if (savedWidth == -3) {
                            savedWidth = lp.width;
                        }
                        lp.height = 1;
                        lp.width = 1;
                        v.setLayoutParams(lp);
                    } else if (displayMode == 2) {
                        ViewGroup.LayoutParams lp = v.getLayoutParams();
                        if (savedWidth == -3) {
                            savedWidth = lp.width;
                        }
                        lp.height = 1;
                        lp.width = 1;
                        v.setLayoutParams(lp);
                        // Mode 2 also removes the view from layout; other modes only set GONE
                        // without resizing.
                        v.setVisibility(View.GONE);
                    } else {
                        v.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void onPlatformEvent(String type) {
    }

    /**
     * Returns null when no activity is current. For the two guarded positions, a container is made
     * only when the activity implements IInApp; any other position always gets one.
     */
    public FrameLayout getContainer(String position) {
        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        if (!position.equals(Base64DecryptUtils.decrypt(new byte[]{}, 55)) && !position.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0))
                || (activity instanceof IInApp)) {
            return getOrCreateContainer(activity, position);
        } else {
            return null;
        }
    }

    /**
     * Logs the slot's type, format and position code. For matching types or formats, it sets the
     * gravity of a fixed container from the position code.
     */
    public final void handleAdStatus(AdSlot slot) {
        String atype_ = slot.getType();
        String format = slot.getFormat();
        String message = HexDecryptUtils.decrypt(new byte[]{}, 160) + atype_ + HexDecryptUtils.decrypt(new byte[]{}, 111) + format + HexDecryptUtils.decrypt(new byte[]{}, 80)
                + slot.getPositionCode();
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 198), message);
        try {
            if (TextUtils.equals(atype_, HexDecryptUtils.decrypt(new byte[]{}, 148))
                    || TextUtils.equals(atype_, HexDecryptUtils.decrypt(new byte[]{}, 254))
                    || TextUtils.equals(format, HexDecryptUtils.decrypt(new byte[]{}, 89))
                    || TextUtils.equals(format, Base64DecryptUtils.decrypt(new byte[]{}, 220))) {
                int positionCode = slot.getPositionCode();
                FrameLayout container = this.getContainer(Base64DecryptUtils.decrypt(new byte[]{}, 155));
                FrameLayout.LayoutParams params = null;
                params = (FrameLayout.LayoutParams) container.getLayoutParams();
                // Example: code 40 stays bottom-centered (81). Code 140 becomes 40, is written
                // back to the slot, and the container moves top-centered (49, top combined with
                // center_horizontal).
                if (positionCode < 100) {
                    params.gravity = 81;
                } else {
                    positionCode -= 100;
                    slot.setParam(HexDecryptUtils.decrypt(new byte[]{}, 187), "" + positionCode);
                    params.gravity = 49;
                }
                container.setLayoutParams(params);
            }
        } catch (Exception e) {
            // Any exception while repositioning, such as when getContainer returns null, is logged
            // and swallowed, so openAd carries on.
            LogUtils.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 146),
                    HexDecryptUtils.decrypt(new byte[]{}, 28), e);
        }
    }
}
