/*
 * Shows a full-screen splash ad through the mediation SDK's MMAdSplash and relays its lifecycle to
 * an AdSlot callback. A caller enters through request, where a host supplies the Activity and
 * receives the container view, or through loadSplash, which takes the current Activity from
 * LauncherSdk and attaches the container to one obtained from AdController. showSplash builds the
 * config and container, and its listener forwards show, click, dismiss, skip and error events.
 * When no callback is set, events go to the static AdSlot.reportEvent keyed by the unit id
 * instead. Dismiss, skip, error and a missing Activity all end in finish, and because state lives
 * in the singleton's fields, each request overwrites the previous one's callback and container.
 */
package ad.feed.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import app.bootstrap.LauncherSdk;
import app.config.xml.SplashConfig;
import app.net.ipcity.LogUtils;
import app.ui.toast.ViewUtil;
import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdManager2;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import ad.bridge.dispatch.AdEventReporter;

public class SplashAdManager {

    /**
     * Created on the first getInstance call and reused for every later request.
     */
    public static SplashAdManager instance;
    /**
     * Set by request or loadSplash before showSplash runs; every listener method and finish checks
     * it for null and falls back to AdSlot.reportEvent with adUnitId.
     */
    public AdSlot callback;
    /**
     * Assigned only after an Activity is found, so on the early-failure path it still holds the
     * previous request's id, or null on the first request.
     */
    public String adUnitId;
    public String logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 95);
    /**
     * A new FrameLayout is built on each showSplash call that finds an Activity; finish removes it
     * from whatever parent it was added to.
     */
    public FrameLayout container;
    /**
     * Set only on the path without a host, from SplashConfig's view.
     */
    public View adView;

    public SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Host-driven entry: the host supplies the Activity and receives the container through
     * onViewEvent rather than it being attached here.
     */
    public void request(AdSlot callback, AdViewHost adViewHost) {
        this.callback = callback;
        this.showSplash(callback.getUnitId(), adViewHost);
    }

    public final void showSplash(String unitId, AdViewHost adViewHost) {
        Activity splashActivity;
        if (adViewHost != null) {
            splashActivity = adViewHost.getActivity();
        } else {
            splashActivity = LauncherSdk.getInstance().getCurrentActivity();
        }
        // Without an Activity neither the SDK object nor the container can be built, so the
        // failure is reported and finish still runs, letting the callback see onFinished.
        if (splashActivity == null) {
            if (this.callback != null) {
                this.callback.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 217),
                        HexDecryptUtils.decrypt(new byte[]{}, 252), "", "");
            } else {
                AdSlot.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 72), AdSlot.Event.ERROR, this.adUnitId);
            }
            this.finish();
            return;
        } else {
            this.adUnitId = unitId;
            String message = this.logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 118) + this.adUnitId;
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 220), message);
            MMAdSplash splashAd = new MMAdSplash(splashActivity, this.adUnitId);
            MMAdConfig adConfig = new MMAdConfig();
            // The config requests a 1080 by 1920 image, enables deeplink support and sets a splash
            // timeout of 6000 in the SDK's units.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.supportDeeplink = true;
            adConfig.splashAdTimeOut = 6000;
            adConfig.setSplashActivity(splashActivity);
            this.container = new FrameLayout(splashActivity);

            // A failure while wiring the container is only printed, and the load below still
            // proceeds, possibly without a splash container set on the config.
            try {
                if (adViewHost != null) {
                    adViewHost.onViewEvent(this.container, Base64DecryptUtils.decrypt(new byte[]{}, 186));
                } else {
                    // buildSplashView may return null, in which case the container is attached to
                    // the AdController container empty.
                    adView = SplashConfig.getInstance().buildSplashView(splashActivity, false);
                    if (adView != null) {
                        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    AdController.sharedInstance().getContainer(HexDecryptUtils.decrypt(new byte[]{}, 232)).addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                adConfig.setSplashContainer(this.container);
                // -1 is the int form of 0xFFFFFFFF.
                adConfig.sloganColor = -1;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            message = this.logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 9);
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 174), message);
            // The listener reads callback and adUnitId through the outer instance when each event
            // fires, so a later request that replaces them changes where these events go.
            splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
                @Override
                public void onAdDismissed() {
                    // Dismiss and skip are handled alike: onDismiss followed by finish.
                    String message = SplashAdManager.this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 21);
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 150), message);
                    if (SplashAdManager.this.callback != null) {
                        SplashAdManager.this.callback.onDismiss();
                    }
                    SplashAdManager.this.finish();
                }

                @Override
                public void onAdSkip() {
                    String message = SplashAdManager.this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 247);
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 63), message);
                    if (SplashAdManager.this.callback != null) {
                        SplashAdManager.this.callback.onDismiss();
                    }
                    SplashAdManager.this.finish();
                }

                @Override
                public void onAdShow() {
                    String message = SplashAdManager.this.logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 4);
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 240), message);
                    // reportShow receives the callback even when it is null; only the per-callback
                    // notifications below depend on it being set.
                    AdEventReporter.reportShow(SplashAdManager.this.callback);
                    if (SplashAdManager.this.callback != null) {
                        SplashAdManager.this.callback.onShow();
                        SplashAdManager.this.callback.onImpression();
                    } else {
                        AdSlot.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 149), AdSlot.Event.SHOW, SplashAdManager.this.adUnitId);
                        AdSlot.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 30), AdSlot.Event.SHOW_FAILED, SplashAdManager.this.adUnitId);
                    }
                }

                @Override
                public void onAdClicked() {
                    String message = SplashAdManager.this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 142);
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 223), message);
                    if (SplashAdManager.this.callback != null) {
                        SplashAdManager.this.callback.onClick();
                    } else {
                        AdSlot.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 4), AdSlot.Event.CLICK, SplashAdManager.this.adUnitId);
                    }
                }

                @Override
                public void onError(MMAdError error) {
                    // The log line joins the SDK's error code, external error code and message.
                    String message = SplashAdManager.this.logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 163) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 166) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 22) + error.errorMessage;
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 113), message);
                    if (SplashAdManager.this.callback != null) {
                        // The SDK error code goes as the third argument, and the external code
                        // joined with the message forms the fourth.
                        SplashAdManager.this.callback.reportError(HexDecryptUtils.decrypt(new byte[]{}, 0), "", String.valueOf(error.errorCode), Base64DecryptUtils.decrypt(new byte[]{}, 59) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 137) + error.errorMessage);
                    } else {
                        AdSlot.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 85), AdSlot.Event.ERROR, SplashAdManager.this.adUnitId);
                    }
                    SplashAdManager.this.finish();
                }
            });
        }
    }

    public void onSplashPrepared(AdSlot callback) {
    }

    /**
     * Host-less entry: passes null so showSplash uses LauncherSdk's current Activity and attaches
     * the container itself.
     */
    public void loadSplash(AdSlot adSlot) {
        this.callback = adSlot;
        this.showSplash(adSlot.getUnitId(), null);
    }

    /**
     * Marks the slot's key as shown through AdManager2 before calling onFinished, then detaches
     * the container; this runs after dismiss, skip, error or a missing Activity.
     */
    public final void finish() {
        if (this.callback != null) {
            AdManager2.sharedInstance().markAdShown(this.callback.getKey());
            this.callback.onFinished();
        } else {
            AdSlot.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 115), AdSlot.Event.FINISH, this.adUnitId);
        }
        ViewUtil.removeFromParent(this.container);
    }
}
