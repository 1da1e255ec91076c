/*
 * Loads and shows template ads from the mediation SDK for ad slots, keeping per-slot state in two
 * sparse arrays keyed by slot id. showTemplateAd inflates a host layout and passes it to
 * loadTemplate, which requests one ad into that layout. On success it stores an AdViewImpl, whose
 * tag holds the SDK ad, in adViews and hands it to the slot. When that view is laid out, the
 * render callback stretches the slot's container, records the root in containers, marks the slot
 * active and calls showAdInGroup, which shows the ad with an InteractionListener that reports
 * shows, clicks, errors and dismissal. removeAd, discardAd and the slot's destroy listener clear
 * the stored entries.
 */
package ad.feed.loader;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import app.bootstrap.LauncherSdk;
import app.ui.toast.ViewUtil;
import app.net.ipcity.LogUtils;
import app.net.ipcity.MainThread;
import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdViewHost;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdEventReporter;
import app.ads.view.AdViewHolder;
import app.ads.view.AdViewImpl;
import app.ads.view.NativeAdView;

import java.util.List;

public class TemplateAdManager {
    /**
     * Views that are loaded but not yet shown, keyed by slot id; showAdInGroup takes each entry
     * out once it is shown.
     */
    public SparseArray<AdViewImpl> adViews = new SparseArray<>();
    /**
     * Root view groups of rendered ads, keyed by slot id, so removeAd can later detach them from
     * their parent.
     */
    public SparseArray<ViewGroup> containers = new SparseArray<>();
    public Activity activity;
    /**
     * Id of the slot whose ad was last rendered; -2 means no slot is active and is restored when
     * that slot is removed.
     */
    public int activeId = -2;

    /**
     * Detaches the slot's rendered root from its parent and drops its entry; a null slot only
     * logs. The entry in adViews is left alone.
     */
    public final void removeAd(AdSlot slot) {
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 219));
        if (slot != null) {
            ViewUtil.removeFromParent(containers.get(slot.getId()));
            containers.remove(slot.getId());
            if (activeId == slot.getId()) {
                activeId = -2;
            }
        }
    }

    /**
     * Posts showTemplateAd for the given slot to the main thread, so it can be called from any
     * thread.
     */
    public void postRemoveAd(final AdSlot ad) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showTemplateAd(ad);
            }
        });
    }

    /**
     * The layout callback may fire more than once for the same view; comparing against activeId
     * makes the container stretch and the showAd call happen only the first time for a slot, until
     * activeId changes.
     */
    public final void bindRenderListener(final AdSlot slot, AdViewImpl adView) {
        adView.setLayoutCallback(new NativeAdView.LayoutCallback() {
            @Override
            public void onLayout(AdViewHolder adViewHolder, List<View> clickableViews, FrameLayout.LayoutParams lp) {
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 3));
                if (activeId != slot.getId()) {
                    fillParentLayout(slot);
                    activeId = slot.getId();
                    ViewGroup rootView = (ViewGroup) adViewHolder.getItemView();
                    containers.put(slot.getId(), rootView);
                    showAdInGroup(slot, rootView);
                }
            }
        });
    }

    /**
     * Takes the pending view out of adViews, then shows the SDK ad stored in its tag by
     * onTemplateAdLoaded. This relies on bindRenderListener having run for a slot that still has a
     * pending entry.
     */
    public final void showAdInGroup(AdSlot slot, ViewGroup rootView) {
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 130));
        AdViewImpl adView = adViews.get(slot.getId());
        adViews.remove(slot.getId());
        ((MMTemplateAd) adView.getTag()).showAd(new InteractionListener(slot));
    }

    /**
     * The host container is stretched to MATCH_PARENT in both directions, except when the
     * container id equals a fixed value or the ad counts as landscape by isLandscapeAd.
     */
    public final void fillParentLayout(AdSlot slot) {
        String cid = slot.getContainerId();
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 95).equals(cid) && !isLandscapeAd(slot)) {
            FrameLayout container = AdController.sharedInstance().getContainer(cid);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(lp);
        }
    }

    /**
     * True only when the slot's size type, turned into a string, contains a fixed marker and the
     * current activity is in landscape; for example, a portrait activity always gives false
     * whatever the size type.
     */
    public final boolean isLandscapeAd(AdSlot slot) {
        String sizeType = String.valueOf(slot.getSizeType());
        Activity current = LauncherSdk.getInstance().getCurrentActivity();
        int orientation = current.getResources().getConfiguration().orientation;
        return sizeType.contains(HexDecryptUtils.decrypt(new byte[]{}, 137)) && orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * On slot destruction, drops its container entry and destroys the SDK ad object; adViews is
     * not touched here.
     */
    public final void bindDestroyCallback(final AdSlot slot, final MMTemplateAd adData) {
        slot.setDestroyListener(new AdSlot.DestroyListener() {
            @Override
            public void onDestroy() {
                if (slot != null) {
                    containers.remove(slot.getId());
                }
                if (adData != null) {
                    adData.destroy();
                }

            }
        });
    }

    /**
     * Accepts any arguments and always returns true.
     */
    public boolean isAllowed(String... scripts) {
        return true;
    }

    /**
     * The current activity is read again on each call; without one the slot gets an error report
     * and nothing is inflated or loaded.
     */
    public final void showTemplateAd(AdSlot adSlot) {
        activity = LauncherSdk.getInstance().getCurrentActivity();
        if (activity == null) {
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 70));
            adSlot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 213), "", "");
            return;
        }
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 96), HexDecryptUtils.decrypt(new byte[]{}, 156) + adSlot.getPlacementId());
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so the template root found below is not yet attached anywhere
        // until the render callback places it.
        View container = inflater.inflate(R.layout.mi_template_msg, null, false);
        ViewGroup rootView = (ViewGroup) container.findViewById(R.id.da7);
        loadTemplate(activity, adSlot, rootView);
    }

    /**
     * The SDK template object is created and onCreate is called before load.
     */
    public final void loadTemplate(final Activity activity, final AdSlot slot, final ViewGroup container) {
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 27));
        final MMAdTemplate templateAd = new MMAdTemplate(activity, slot.getPlacementId());
        templateAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // Asks for a single ad at 1080x1920 image size; the 1px padding is set on the container
        // before it is given to the SDK as the template container.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.adCount = 1;
        container.setPadding(1, 1, 1, 1);
        adConfig.setTemplateContainer(container);
        templateAd.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError e) {
                // Error code, external code and message are joined for the log, and sent split
                // into code and detail text in the load error report, after which any rendered
                // container for the slot is removed.
                String message = HexDecryptUtils.decrypt(new byte[]{}, 109) + e.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 94) + e.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 218) + e.errorMessage;
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 23), message);
                slot.reportLoadError(HexDecryptUtils.decrypt(new byte[]{}, 221), "", String.valueOf(e.errorCode), Base64DecryptUtils.decrypt(new byte[]{}, 102) + e.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 91) + e.errorMessage);
                removeAd(slot);
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // The slot is marked loaded before the list is checked, so an empty or null result
                // still marks it, then reports a load error.
                slot.markLoaded();
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    MMTemplateAd adData = list.get(0);
                    AdViewImpl adView = new AdViewImpl(LauncherSdk.getInstance().getApplication(), slot);
                    // The logo bitmap is decoded from resources and copied as a mutable RGB_565
                    // bitmap before it becomes the icon.
                    adView.setIconImage(BitmapFactory.decodeResource(LauncherSdk.getInstance().getApplication().getResources(), R.drawable.mi_adlogo).copy(Bitmap.Config.RGB_565, true));
                    adView.setTag(adData);
                    adView.setActionText(Base64DecryptUtils.decrypt(new byte[]{}, 134));
                    adView.setRootView(container);
                    // Stored before the listeners are bound so that the render callback can find
                    // the view through showAdInGroup.
                    adViews.put(slot.getId(), adView);
                    bindDestroyCallback(slot, adData);
                    bindRenderListener(slot, adView);
                    slot.setAdView(adView);
                    String message = Base64DecryptUtils.decrypt(new byte[]{}, 250) + slot.getId();
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 176), message);
                } else {
                    LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 145));
                    slot.reportLoadError(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 235), "", "");
                }
            }
        });
    }

    /**
     * Does nothing when an ad is bound to a host.
     */
    public void onAdBound(AdSlot slot, AdViewHost adInfo) {

    }

    /**
     * Same effect as removeAd.
     */
    public void dismissAd(AdSlot adSlot) {
        removeAd(adSlot);
    }

    /**
     * Unlike removeAd, drops both map entries without detaching any view or resetting activeId; a
     * null slot throws inside the try and the exception is ignored.
     */
    public void discardAd(AdSlot adSlot) {
        try {
            int id = adSlot.getId();
            adViews.remove(id);
            containers.remove(id);
        } catch (Exception e) {

        }

    }

    /**
     * SDK callbacks for one shown ad, each forwarding to reporting on the slot it was built for.
     */
    private class InteractionListener implements MMTemplateAd.TemplateAdInteractionListener {
        final AdSlot slot;

        InteractionListener(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void onAdLoaded() {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 201));
        }

        @Override
        public void onAdShow() {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 95));
            AdEventReporter.reportAdShow(slot);
        }

        @Override
        public void onAdDismissed() {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 1));
            // Dismissal handling is posted to the main thread instead of running in the SDK
            // callback.
            MainThread.runOnMainThread(new DismissRunnable());
        }

        @Override
        public void onAdRenderFailed() {
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 133));
            slot.reportError(HexDecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 66), "", "");
        }

        @Override
        public void onAdClicked() {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 28));
            slot.reportClick();
        }

        @Override
        public void onError(MMAdError e) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 236) + e.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 232) + e.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 84) + e.errorMessage;
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 153), message);
            slot.reportError(HexDecryptUtils.decrypt(new byte[]{}, 21), "", String.valueOf(e.errorCode), Base64DecryptUtils.decrypt(new byte[]{}, 152) + e.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 54) + e.errorMessage);
        }

        private class DismissRunnable implements Runnable {
            @Override
            public void run() {
                // The controller event is reported before the slot's own dismiss handling runs.
                AdController.sharedInstance().reportEvent(slot.getEventKey());
                slot.onDismissed();
            }
        }
    }
}
