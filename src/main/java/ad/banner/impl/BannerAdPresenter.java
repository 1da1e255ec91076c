/*
 * Presents one banner ad inside a host ViewGroup and relays its lifecycle to the SDK interaction
 * listener and the AdMonitorTracker. load2 records the start time, ad info, listener, scale and
 * container, then builds the first BannerAdView on the main thread with this presenter as its view
 * listener. That view calls back onShown or onLoadFailed. onShown attaches the page, installs a
 * fresh ShowMonitorView and a VisibilityTracker that reports the view event, and signals render
 * success. showAdInfo later swaps in a new page the same way, but animated through slideInPage.
 * Clicks, close, pause, resume and release all act on the shared fields adInfo, listener,
 * container, pageView and hideTask.
 */
package ad.banner.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.banner.BannerAdView;
import ui.ad.view.core.base.monitor.ShowMonitorView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ads.sdk.internal.core.impl.click.AdClickHandler;
import app.ad.util.ViewUtils;
import app.ads.overlay.VisibilityTracker;
import ad.tracking.AdStatsInfo;
import ad.tracking.AdMonitorTracker;
import app.broadcast.AnalyticsReporter;
import app.ad.util.Logger2;
import app.ad.util.device.DeviceUtils;

import java.math.BigDecimal;

public class BannerAdPresenter implements BannerAdView.BannerListener, ShowMonitorView.OnShownListener {
    public BaseAdInfo adInfo;
    public ShowMonitorView adView;
    public Context appContext;
    public AdClickHandler<BaseAdInfo> clickHandler;
    public ViewGroup container;
    /**
     * Caller's listener. notifyDismiss and notifyRenderFail set it to null, so every later
     * callback to it is dropped.
     */
    public BannerAd.BannerInteractionListener listener;
    public Handler mainHandler;
    /**
     * Runnable posted to and removed from mainHandler. It stays null until onShown has run with a
     * non-null container, so pause, resume and release skip it before then.
     */
    public VisibilityTracker hideTask;
    /**
     * Scale applied to each page's banner root. addPageView writes the clamped value back here, so
     * later pages reuse it.
     */
    public float scale;
    public AdMonitorTracker<BaseAdInfo> callback;
    /**
     * Page currently shown. load2 sets it, slideInPage replaces it when the animation ends or is
     * cancelled, and release sets it to null.
     */
    public BannerAdView pageView;
    /**
     * Set by load2 and passed to every analytics event, so events carry the load start even after
     * later page swaps.
     */
    public long startTime = 0;
    /**
     * Stays false for the first page, so addPageView places it directly. showAdInfo sets it to
     * true, and every later page then slides in.
     */
    public boolean slideEnabled;

    public BannerAdPresenter(Context context, AdMonitorTracker<BaseAdInfo> callback) {
        // The application context is stored rather than the given one, so an Activity passed here
        // is not retained by this presenter.
        this.appContext = context.getApplicationContext();
        this.callback = callback;
        // Bound to the main looper, so every Runnable posted below (page creation, visibility
        // tracking) runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.clickHandler = new AdClickHandler<>(this.appContext, callback);
    }

    /**
     * Replaces whatever the container holds with the page at full match-parent size. On the
     * sliding path the page is first offset by the shorter screen side before slideInPage animates
     * it.
     */
    public final void addPageView(final BannerAdView page) {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 55));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        if (!this.slideEnabled) {
            this.container.removeAllViews();
            this.container.addView(page, layoutParams);
        } else {
            // Start off-screen and slide in over the current page
            page.setTranslationX(DeviceUtils.getMinScreenSide(this.appContext));
            this.container.removeAllViews();
            this.container.addView(page, layoutParams);
            slideInPage(page);
        }
        // Clamp the stored scale to the range (0, 1]
        BigDecimal curScale = BigDecimal.valueOf(this.scale);
        BigDecimal min = BigDecimal.valueOf(0.0d);
        BigDecimal max = BigDecimal.valueOf(1.0d);
        // Both checks compare the original value, because curScale is read once. For example, -0.5
        // becomes 0.01, 1.5 becomes 1.0 and 0.6 is kept. An exact 0 is not below min, so it is
        // left as is.
        if (curScale.compareTo(min) < 0) {
            this.scale = 0.01f;
        }
        if (curScale.compareTo(max) > 0) {
            this.scale = 1.0f;
        }
        // Scaling is skipped when the page has no banner root. The clamped value is still kept for
        // the next page.
        if (page.getBannerRoot() != null) {
            page.getBannerRoot().setScaleX(this.scale);
            page.getBannerRoot().setScaleY(this.scale);
        }
    }

    public ShowMonitorView getAdView() {
        return adView;
    }

    /**
     * Scans only direct children and returns the first ShowMonitorView found, or null if there is
     * none. Nested views are not searched.
     */
    public ShowMonitorView findBannerView(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ShowMonitorView) {
                return (ShowMonitorView) childAt;
            }
        }
        return null;
    }

    public final void notifyClick() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 169));
        BannerAd.BannerInteractionListener bannerInteractionListener = this.listener;
        if (bannerInteractionListener != null) {
            bannerInteractionListener.onAdClick();
        }
    }

    /**
     * The listener is cleared after onAdDismiss, so a second dismiss or a later render failure
     * reaches nobody.
     */
    public final void notifyDismiss() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 149));
        BannerAd.BannerInteractionListener bannerInteractionListener = this.listener;
        if (bannerInteractionListener != null) {
            bannerInteractionListener.onAdDismiss();
            this.listener = null;
        }
    }

    /**
     * Logs the code and message, then forwards them once. As in notifyDismiss, the listener is
     * cleared afterwards.
     */
    public final void notifyRenderFail(int errCode, String errMsg) {
        String decrypt = HexDecryptUtils.decrypt(new byte[]{}, 54) + errCode + Base64DecryptUtils.decrypt(new byte[]{}, 176) + errMsg;
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 3), decrypt);
        BannerAd.BannerInteractionListener bannerInteractionListener = this.listener;
        if (bannerInteractionListener != null) {
            bannerInteractionListener.onRenderFail(errCode, errMsg);
            this.listener = null;
        }
    }

    public final void reportShow() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 4));
        // The view event goes to the tracker even when no listener is set. Only onAdShow depends
        // on the listener.
        this.callback.report(AdEvent.VIEW, this.adInfo);
        BannerAd.BannerInteractionListener bannerInteractionListener = this.listener;
        if (bannerInteractionListener != null) {
            bannerInteractionListener.onAdShow();
        }
    }

    public final void slideInPage(final BannerAdView page) {
        String str;
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 83));
        // With no current page there is nothing to move out, so an error is logged and no
        // animation starts.
        if (this.pageView == null) {
            str = HexDecryptUtils.decrypt(new byte[]{}, 44);
        } else {
            int minSide = DeviceUtils.getMinScreenSide(this.appContext);
            FrameLayout frameLayout = this.pageView;
            // Move the current page out to the left while the new page moves in from the right
            ObjectAnimator outAnimator = ObjectAnimator.ofFloat(frameLayout, Base64DecryptUtils.decrypt(new byte[]{}, 101), frameLayout.getTranslationX(), -minSide);
            // Both animators run together. With a shorter screen side of 1080, the old page goes
            // from its current value to -1080 while the new page goes from 1080 to 0.
            ObjectAnimator inAnimator = ObjectAnimator.ofFloat(page, HexDecryptUtils.decrypt(new byte[]{}, 74), minSide, 0.0f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(outAnimator, inAnimator);
            set.addListener(new Animator.AnimatorListener() {
                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationCancel(Animator animation) {
                    // On cancel the new page becomes current without stopping the old page's
                    // animations.
                    BannerAdPresenter.this.pageView = page;
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animation) {
                    // The outgoing page's own animations are stopped before pageView is
                    // overwritten, because afterwards no field still refers to it.
                    if (BannerAdPresenter.this.pageView != null) {
                        BannerAdPresenter.this.pageView.stopAnimations();
                    }
                    BannerAdPresenter.this.pageView = page;
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationRepeat(Animator animation) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animation) {
                }
            });
            set.start();
            return;
        }
        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 234), str);
    }

    @Override
    public void onShown(BannerAdView owner) {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 191));
        // Records the render outcome with the load start time before any view work, so the event
        // is sent even when no container is set.
        AnalyticsReporter.trackAdEvent(this.adInfo.getUpId(), this.adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 162), this.startTime, "");
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            addPageView(owner);
            // Any ShowMonitorView left among the container's children is removed, so only the one
            // created next stays attached.
            ShowMonitorView findBannerView = findBannerView(viewGroup);
            this.adView = findBannerView;
            if (findBannerView != null) {
                viewGroup.removeView(findBannerView);
            }
            ShowMonitorView bannerView = new ShowMonitorView(viewGroup);
            this.adView = bannerView;
            // The tracker's callback leads to reportShow. The tracker is only posted once resume
            // runs, which first removes any queued copy.
            this.hideTask = new VisibilityTracker(this.mainHandler, viewGroup, new VisibilityTracker.AdShowListener() {
                @Override
                public void onAdShow() {
                    BannerAdPresenter.this.reportShow();
                }
            });
            this.adView.setOnShownListener(this);
            viewGroup.addView(this.adView);
        }
        // Render success is signalled even when the container is null and nothing was attached.
        BannerAd.BannerInteractionListener bannerInteractionListener = this.listener;
        if (bannerInteractionListener != null) {
            bannerInteractionListener.onRenderSuccess();
        }
    }

    @Override
    public void onLoadFailed() {
        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 110));
        AnalyticsReporter.trackAdEvent(this.adInfo.getUpId(), this.adInfo, HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 2), this.startTime, Base64DecryptUtils.decrypt(new byte[]{}, 210));
        BannerAd.BannerInteractionListener bannerInteractionListener = this.listener;
        if (bannerInteractionListener != null) {
            // Reports error 3000 through onRenderFail. Unlike notifyRenderFail, the listener is
            // not cleared here.
            MimoAdError mimoAdError = MimoAdError.ERROR_3000;
            bannerInteractionListener.onRenderFail(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
        }
    }

    @Override
    public void onBannerClicked(View v, AdStatsInfo closeListener) {
        ClickAreaType clickAreaType = ViewUtils.getClickArea(v);
        // When the click handler rejects this ad and click area, the click is ignored completely:
        // nothing is reported and the listener is not told.
        if (!this.clickHandler.checkClickEnabled(this.adInfo, clickAreaType)) {
            return;
        }
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 169));
        // The click is reported asynchronously with the given stats info before the handler acts
        // on it. The listener is notified last.
        this.callback.reportAsync(AdEvent.CLICK, this.adInfo, closeListener);
        this.clickHandler.onClick(this.adInfo, clickAreaType);
        notifyClick();
    }

    @Override
    public void onCloseClicked() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 105));
        this.callback.reportAsync(AdEvent.CLOSE, this.adInfo, null);
        // The listener is dismissed before release clears the container and unregisters the click
        // handler's receivers.
        notifyDismiss();
        release();
    }

    /**
     * Only the pending tracker run is removed. The tracker itself is kept so resume can post it
     * again.
     */
    @Override
    public void pause() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 8));
        VisibilityTracker visibilityTracker = this.hideTask;
        if (visibilityTracker != null) {
            this.mainHandler.removeCallbacks(visibilityTracker);
        }
    }

    @Override
    public void resume() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 146));
        VisibilityTracker visibilityTracker = this.hideTask;
        if (visibilityTracker != null) {
            // Removing before posting leaves at most one queued run, even when resume is called
            // twice in a row.
            this.mainHandler.removeCallbacks(visibilityTracker);
            this.mainHandler.post(this.hideTask);
        }
    }

    public void showAdInfo(final BaseAdInfo baseAdInfo) {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 53));
        // All three are required. After release, pageView is null, so every call returns here and
        // logs which value was missing.
        if (this.container == null || baseAdInfo == null || this.pageView == null) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 9) + (this.container == null) + HexDecryptUtils.decrypt(new byte[]{}, 213) + (baseAdInfo == null) + HexDecryptUtils.decrypt(new byte[]{}, 133) + (this.pageView == null));
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    // Set before building the page, so this page's onShown takes the sliding
                    // branch in addPageView.
                    BannerAdPresenter.this.slideEnabled = true;
                    BannerAdView page = new BannerAdView(BannerAdPresenter.this.appContext);
                    page.setViewListener(BannerAdPresenter.this);
                    page.setAdInfo(baseAdInfo);
                    // adInfo is only replaced after setAdInfo succeeds. On an exception,
                    // onLoadFailed reports with the previous ad info.
                    BannerAdPresenter.this.adInfo = baseAdInfo;
                } catch (Exception e) {
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 176), e);
                    BannerAdPresenter.this.onLoadFailed();
                }
            }
        });
    }

    public void load2(Activity activity, final BaseAdInfo baseAdInfo, ViewGroup viewGroup, float scale, BannerAd.BannerInteractionListener listener) {
        // Taken before the null check, so even a failed load has a start time.
        this.startTime = System.currentTimeMillis();
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 40));
        this.adInfo = baseAdInfo;
        // The listener is stored before the null check so that notifyRenderFail can reach it with
        // error 2001.
        this.listener = listener;
        if (baseAdInfo == null) {
            MimoAdError mimoAdError = MimoAdError.ERROR_2001;
            notifyRenderFail(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 9));
            return;
        }
        // Only the ad info gets the activity. The presenter keeps the application context.
        baseAdInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.container = viewGroup;
        // View creation is posted to the main thread. Any exception from building the page or
        // setting its ad info is turned into onLoadFailed.
        this.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 28));
                    BannerAdPresenter.this.pageView = new BannerAdView(BannerAdPresenter.this.appContext);
                    BannerAdPresenter.this.pageView.setViewListener(BannerAdPresenter.this);
                    BannerAdPresenter.this.pageView.setAdInfo(baseAdInfo);
                } catch (Exception e) {
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 84), e);
                    BannerAdPresenter.this.onLoadFailed();
                }
            }
        });
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    /**
     * Stops visibility tracking, empties the container and unregisters the click receivers.
     * Clearing pageView also makes later showAdInfo calls return early.
     */
    public void release() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 14));
        VisibilityTracker visibilityTracker = this.hideTask;
        if (visibilityTracker != null) {
            this.mainHandler.removeCallbacks(visibilityTracker);
        }
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        this.clickHandler.unregisterReceivers();
        this.pageView = null;
    }
}
