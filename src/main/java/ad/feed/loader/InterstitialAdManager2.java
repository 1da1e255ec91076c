/*
 * Loads full-screen interstitial ads through the mediation SDK, keeps each loaded ad keyed by its
 * slot id, and later shows, destroys or releases the ad for that slot. loadAd must run first and
 * succeed for a slot, because its load callback is what stores the ad that showFullScreenAd looks
 * up. If no ad is stored, a show reports an error instead. The listener attached at show time
 * removes the entry and destroys the ad on close or render failure, while destroyAd and releaseAd
 * let the caller tear it down directly. Shown, clicked, closed and error events are all forwarded
 * to the AdSlot.
 */
package ad.feed.loader;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.net.ipcity.LogUtils;
import app.net.ipcity.NativeWrapView;
import app.bootstrap.LauncherSdk;
import app.config.xml.SplashConfig;
import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import ad.bridge.dispatch.AdEventReporter;

public class InterstitialAdManager2 {
    /**
     * Maps a slot id to the ad delivered by loadAd's callback. An entry is removed on close, on
     * render failure or by destroyAd, so the slot must be loaded again before it can show again.
     */
    private SparseArray<MMFullScreenInterstitialAd> loadedAds = new SparseArray<>();
    /**
     * Cleared at the start of each show and set in onAdShown; onAdClosed grants the reward only
     * when it is true, so closing before the ad displays grants nothing.
     */
    private boolean adShown;

    /**
     * Returns true for any arguments, including none; it does not consult loadedAds.
     */
    public boolean isAvailable(String... placementIds) {
        return true;
    }

    /**
     * The activity is checked first, so a missing activity is reported even when an ad is loaded.
     * With an activity but no stored ad for slot.getId(), the last branch reports a different
     * error.
     */
    public void showFullScreenAd(final AdSlot slot, AdViewHost context) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 118) + slot.getId();
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 126), message);
        final MMFullScreenInterstitialAd ad = this.loadedAds.get(slot.getId());
        if (context.getActivity() == null) {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 114));
            slot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 47), "", "");
        } else if (ad != null && context.getActivity() != null) {
            // Reset before the listener is attached so that a value left over from an earlier show
            // cannot trigger a reward.
            this.adShown = false;
            ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad2) {
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 88) + slot.getId());
                    InterstitialAdManager2.this.adShown = true;
                    slot.markShown();
                    AdEventReporter.reportAdShown(slot);
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad2) {
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 178));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad2) {
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 242));
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad2) {
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 211));
                    slot.notifyClicked();
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad2, int code, String msg) {
                    String message = Base64DecryptUtils.decrypt(new byte[]{}, 115) + code + HexDecryptUtils.decrypt(new byte[]{}, 35) + msg;
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 121), message);
                    slot.reportError(HexDecryptUtils.decrypt(new byte[]{}, 182), "", "" + code, msg);
                    // On render failure the ad is dropped from the map and destroyed, so a later
                    // show for this slot falls into the no-ad branch until loadAd runs again.
                    InterstitialAdManager2.this.loadedAds.remove(slot.getId());
                    ad2.onDestroy();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad2) {
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 45));
                    // A reward follows only an ad that reported onAdShown; a close without a
                    // display just marks the slot closed.
                    if (InterstitialAdManager2.this.adShown) {
                        slot.notifyRewarded();
                    }
                    slot.markClosed();
                    InterstitialAdManager2.this.loadedAds.remove(slot.getId());
                    ad2.onDestroy();
                }
            });
            // showAd is deferred by 500 ms, and context.getActivity() is read again when the
            // runnable runs rather than taken from the check above.
            NativeWrapView.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    ad.showAd(context.getActivity());
                }
            }, 500L);
        } else {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 68));
            slot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 45), "", "");
        }
    }

    public void loadAd(final AdSlot slot) {
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 224) + slot.getId());
        // The insert activity comes from the launcher's current activity, not from an AdViewHost.
        // Without one, the load is reported as failed and no request is made.
        Activity activity = LauncherSdk.getInstance().getCurrentActivity();
        if (activity == null) {
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 186), HexDecryptUtils.decrypt(new byte[]{}, 234));
            slot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 28), "", "");
            return;
        }
        MMAdConfig mediationAdConfig = new MMAdConfig();
        mediationAdConfig.supportDeeplink = true;
        mediationAdConfig.setInsertActivity(activity);
        // screen mode 0 is landscape
        boolean isLandscape = SplashConfig.getInstance().getScreenMode() == 0;
        if (isLandscape) {
            mediationAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mediationAdConfig.imageHeight = 1080;
            mediationAdConfig.imageWidth = 1920;
            mediationAdConfig.viewWidth = 1920;
            mediationAdConfig.viewHeight = 1080;
        } else {
            mediationAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mediationAdConfig.imageHeight = 1920;
            mediationAdConfig.imageWidth = 1080;
            mediationAdConfig.viewWidth = 1080;
            mediationAdConfig.viewHeight = 1920;
        }
        // A new loader is built and onCreate is called on every loadAd. It is created from the
        // application context and the slot's placement id, while the activity travels in the
        // config.
        MMAdFullScreenInterstitial mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(LauncherSdk.getInstance().getApplication(), slot.getPlacementId());
        mmAdFullScreenInterstitial.onCreate();
        mmAdFullScreenInterstitial.load(mediationAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad2) {
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 143) + slot.getId());
                // put replaces any earlier entry for the same slot id; onLoaded and then
                // finishLoad are called only after the ad is stored, so a show triggered by them
                // finds it.
                InterstitialAdManager2.this.loadedAds.put(slot.getId(), ad2);
                slot.onLoaded();
                slot.finishLoad();
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 107) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 46) + error.toString() + HexDecryptUtils.decrypt(new byte[]{}, 126) + error.errorMessage;
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 54), message);
                // Nothing is stored on error, so a later show for this slot reports the no-ad
                // error. The external error code and the message are combined into the last
                // argument.
                slot.reportLoadError(Base64DecryptUtils.decrypt(new byte[]{}, 195), "", "" + error.errorCode, HexDecryptUtils.decrypt(new byte[]{}, 149) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 224) + error.errorMessage);
            }
        });
    }

    public void destroyAd(AdSlot slot) {
        try {
            int slotId = slot.getId();
            MMFullScreenInterstitialAd ad = this.loadedAds.get(slotId);
            // The entry is removed before onDestroy is called, so even if destroying throws, the
            // map no longer holds this ad.
            this.loadedAds.remove(slotId);
            ad.onDestroy();
        } catch (Exception e) {
            // no ad loaded for this slot
        }
    }

    /**
     * Does nothing for a null slot. Otherwise it marks the slot closed and destroys any stored ad
     * while leaving its map entry, then records the slot's ad id, as a string, with AdManager2 as
     * shown.
     */
    public void releaseAd(AdSlot slot) {
        if (slot != null) {
            slot.markClosed();
            MMFullScreenInterstitialAd ad = this.loadedAds.get(slot.getId());
            if (ad != null) {
                ad.onDestroy();
            }
            AdManager2.sharedInstance().markAdShown(String.valueOf(slot.getAdId()));
        }
    }
}
