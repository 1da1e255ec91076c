/*
 * Loads, shows and tears down bottom-anchored banner ads from the Xiaomi mediation SDK for ad
 * slots, keeping per-slot state in SparseArrays keyed by the slot id. loadBanner, either directly
 * or through loadBannerDelayed, builds a full-width container, hands it to the host, and starts an
 * MMAdBanner load. On success the first returned ad is shown through showBanner, whose callbacks
 * report clicks, closes, render failures and impressions back to the slot. hideAd and releaseAll
 * detach containers and drop banner references, and hideAd records the slot in hiddenAds.
 * initBannerWidth should run before loading, since the view size is derived from bannerWidth.
 */
package ad.feed.loader;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import app.bootstrap.LauncherSdk;
import app.net.ipcity.DeviceInfo;
import app.net.ipcity.IntPair;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NativeWrapView;
import app.ad.util.device.DeviceUtils;
import app.ui.toast.ViewUtil;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import ad.bridge.dispatch.AdEventReporter;

import java.util.List;

public class BannerAdHelper {
    /**
     * Banner objects by slot id; filled at the end of loadBanner and emptied by destroyAd, hideAd
     * and releaseAll.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray();
    /**
     * Container views by slot id; removing an entry also detaches its view from the parent.
     */
    public SparseArray<FrameLayout> layouts = new SparseArray();
    /**
     * Slots recorded by hideAd; onAdShow goes through them and then clears the array.
     */
    public SparseArray<AdSlot> hiddenAds = new SparseArray();
    /**
     * Set by initBannerWidth and passed to dpToPx, so the container width follows from it.
     */
    public int bannerWidth;
    /**
     * Delay used by loadBannerDelayed; at 0 the load is still posted rather than run inline.
     */
    public int delayMillis = 0;


    public BannerAdHelper() {
    }

    /**
     * Removes every per-slot entry for the slot and detaches its container. Any exception,
     * including one from a null slot, is swallowed, so the call never throws.
     */
    public void destroyAd(final AdSlot ad) {
        try {
            final int id = ad.getId();
            banners.remove(id);
            final FrameLayout bannerLayout = layouts.get(id);
            if (bannerLayout != null) {
                ViewUtil.removeFromParent(bannerLayout);
                layouts.remove(id);
            }
            hiddenAds.remove(id);
        } catch (Exception ignore) {
        }
    }

    /**
     * Without an activity no container can be built, so the slot gets an error and nothing is
     * recorded in the maps.
     */
    public void loadBanner(final AdSlot slot, AdViewHost adViewHost) {
        final Activity activity = adViewHost.getActivity();
        if (activity == null) {
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 83),
                    Base64DecryptUtils.decrypt(new byte[]{}, 42));
            slot.onAdError(HexDecryptUtils.decrypt(new byte[]{}, 203),
                    Base64DecryptUtils.decrypt(new byte[]{}, 231), "", "");
            return;
        }
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 223),
                HexDecryptUtils.decrypt(new byte[]{}, 172));
        MMAdConfig mBannerConfig = new MMAdConfig();
        FrameLayout bottomAdContainerL = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        bottomAdContainerL.setLayoutParams(params);
        // The container goes to the host before the SDK load starts, so it exists in the view tree
        // when the ad renders into it.
        adViewHost.onViewEvent(bottomAdContainerL, HexDecryptUtils.decrypt(new byte[]{}, 253));
        mBannerConfig.supportDeeplink = true;
        mBannerConfig.imageWidth = 640;
        mBannerConfig.imageHeight = 100;
        mBannerConfig.viewWidth = DeviceUtils.dpToPx(activity, bannerWidth);
        // The height keeps a 360:54 ratio, and the multiplication runs before the integer
        // division; a viewWidth of 1080 gives 1080*54 = 58320, and 58320/360 = 162.
        mBannerConfig.viewHeight = mBannerConfig.viewWidth * 54 / 360;
        mBannerConfig.setBannerContainer(bottomAdContainerL);
        mBannerConfig.setBannerActivity(activity);
        // initialize MMAdBanner
        MMAdBanner ad = new MMAdBanner(activity, slot.getPlacementId());
        ad.onCreate();
        // set ad listener
        ad.load(mBannerConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                // Joins the SDK's internal code, external code and message into one string used
                // only for the debug log; the slot gets the same fields separately.
                String code = HexDecryptUtils.decrypt(new byte[]{}, 158) + mmAdError.errorCode
                        + Base64DecryptUtils.decrypt(new byte[]{}, 45) + mmAdError.externalErrorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 165) + mmAdError.errorMessage;
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 55), code);
                slot.onAdError(Base64DecryptUtils.decrypt(new byte[]{}, 115), "", "" + mmAdError.errorCode,
                        HexDecryptUtils.decrypt(new byte[]{}, 10) + mmAdError.externalErrorCode
                                + HexDecryptUtils.decrypt(new byte[]{}, 162) + mmAdError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // The slot is told first, and the state it then reports decides whether to show.
                // Any state other than STATE_LOADED turns the success into an error.
                slot.onAdLoaded();
                if (slot.getState() == AdSlot.STATE_LOADED) {
                    if (ads != null && ads.size() > 0) {
                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 203),
                                Base64DecryptUtils.decrypt(new byte[]{}, 210));
                        // Only the first ad in the list is shown; any others are ignored.
                        showLoadedAd(BannerAdHelper.this, slot, ads.get(0));
                    } else {
                        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 46),
                                Base64DecryptUtils.decrypt(new byte[]{}, 230));
                        slot.onAdError(HexDecryptUtils.decrypt(new byte[]{}, 196),
                                Base64DecryptUtils.decrypt(new byte[]{}, 113), "", "");
                    }
                } else {
                    slot.onAdError(Base64DecryptUtils.decrypt(new byte[]{}, 126),
                            HexDecryptUtils.decrypt(new byte[]{}, 196), "", "");
                }
            }
        });

        // Recorded after load() is called, so these entries exist even while the load is pending.
        // A second load for the same id replaces both entries.
        banners.put(slot.getId(), ad);
        layouts.put(slot.getId(), bottomAdContainerL);
    }

    /**
     * Only marks the slot as requested; no banner is created here.
     */
    public void loadAd(AdSlot slot) {
        slot.markRequested();
    }

    /**
     * Schedules loadBanner after delayMillis through NativeWrapView, so the load runs later and
     * not within this call.
     */
    public void loadBannerDelayed(final AdSlot ad, final AdViewHost host) {
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 53),
                Base64DecryptUtils.decrypt(new byte[]{}, 134));
        NativeWrapView.postDelayed2(new Runnable() {
            @Override
            public void run() {
                loadBanner(ad, host);
            }
        }, delayMillis);
    }

    /**
     * Starts with releaseAll, so the containers of all slots are detached, not just this one. A
     * null slot stops after that release.
     */
    public void hideAd(final AdSlot ad) {
        releaseAll();
        if (ad != null) {
            MMAdBanner tad = banners.get(ad.getId());
            if (tad != null) {
                banners.remove(ad.getId());
            }
            hiddenAds.put(ad.getId(), ad);
            // The slot is reported as closed even if it had no banner entry.
            ad.onAdClosed();
        }
    }

    public void releaseAll() {
        // iterate backwards so removing entries does not skip any
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            final FrameLayout bannerLayout = layouts.get(key);
            if (bannerLayout != null) {
                ViewUtil.removeFromParent(bannerLayout);
                layouts.remove(key);
            }
        }
    }

    /**
     * Takes the smaller of the two screen dimensions, so the width is the same in portrait and
     * landscape; a 1080 by 2340 screen gives 1080 either way. The arguments are not read, and the
     * result is always true.
     */
    public boolean initBannerWidth(String... initType) {
        final IntPair resolution = DeviceInfo.getScreenSize(LauncherSdk.getInstance().getApplication());
        bannerWidth = resolution.getFirst();
        final int scaled = resolution.getSecond();
        if (bannerWidth > scaled) {
            bannerWidth = scaled;
        }
        return true;
    }

    /**
     * Forwards to the slot only; the SDK banner is not touched.
     */
    public void pauseAd(final AdSlot ad) {
        ad.pause();
    }

    /**
     * Static entry point used from the load listener, calling showBanner on the given helper.
     */
    public static void showLoadedAd(BannerAdHelper thiz, AdSlot slot, MMBannerAd ma) {
        thiz.showBanner(slot, ma);
    }

    public final void showBanner(final AdSlot slot, MMBannerAd ma) {
        ma.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 25),
                        HexDecryptUtils.decrypt(new byte[]{}, 43));
                slot.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 61),
                        HexDecryptUtils.decrypt(new byte[]{}, 200));
                slot.onAdClosed();
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 205),
                        HexDecryptUtils.decrypt(new byte[]{}, 118));
                // A render failure is reported as an error and then as a close, so the slot sees
                // both events in that order.
                slot.onAdError(HexDecryptUtils.decrypt(new byte[]{}, 30), "", ""+code, msg);
                slot.onAdClosed();
            }

            @Override
            public void onAdShow() {
                // Marks the slot shown and reports the impression before the hidden-slot pass, so
                // both happen even if that pass detaches the banner.
                slot.onAdShown();
                AdEventReporter.reportShow(slot);
                for (int i = 0; i < hiddenAds.size(); i++) {
                    int key = hiddenAds.keyAt(i);
                    AdSlot hiddenAd = hiddenAds.get(key);
                    // Each matching hidden slot goes through hideAd again, which runs releaseAll
                    // and puts the slot back into hiddenAds; the clear below then empties it.
                    if (hiddenAd.getId() == slot.getId()) {
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                                Base64DecryptUtils.decrypt(new byte[]{}, 7) + key);
                        hideAd(hiddenAd);
                    }
                }
                hiddenAds.clear();
                // Called last, after the hidden-slot pass and the clear.
                slot.onShowFinished();
            }
        });
    }

    /**
     * Returns the helper's own array rather than a copy, so changes made through it affect the
     * helper's hidden-slot state.
     */
    public static SparseArray getHiddenAds(BannerAdHelper b) {
        return b.hiddenAds;
    }

}
