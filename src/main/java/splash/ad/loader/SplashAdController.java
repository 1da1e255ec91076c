/*
 * Shows a splash ad inside a caller-supplied container and runs its lifetime. show checks the ad
 * and container, then on the main thread inflates the layout for the host activity's template
 * type, fills whichever views that layout has, binds click and skip handlers, starts the countdown
 * ticks and fades the container in, which also arms the auto-dismiss. Each accepted ad-element
 * click, a skip, or the delayed dismissTask ends in dismiss, which fades the container out and
 * tells the listener. The fields are shared mutable state, so show must run before any handler
 * touches adView or adInfo, and destroy releases receivers, views, the pending dismiss and the
 * timer.
 */
package splash.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.ui.animation.BounceAnimator;
import ads.sdk.internal.core.impl.click.AdClickHandler;
import ad.tracking.AdMonitorTracker;
import app.ad.cache.AdCacheStore;
import app.ad.cache.ActivityTracker;
import adsdk.internal.core.base.shared.runtime.NativeSplashView;
import app.ad.util.ActivityUtils;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.ad.util.AppContextHolder;
import app.ad.util.TimeUtils;
import app.ad.util.ViewUtils;
import app.ad.util.ResourceIds;
import app.broadcast.AnalyticsReporter;
import app.sdk.task.LoggingTask;

public class SplashAdController {

    /**
     * Shared by the fade-in in fadeInView and the fade-out in dismissWithFade, so both transitions
     * last the same time.
     */
    public static final int ANIMATION_DURATION = TimeUtils.SECOND_MILLIS / 4;
    /**
     * Counted from the start of the fade-in, since fadeInView posts dismissTask with this delay.
     * An earlier dismiss or destroy removes it from the main handler.
     */
    public static final int AUTO_DISMISS_DELAY = TimeUtils.SECOND_MILLIS * 5;

    public AdClickHandler<BaseAdInfo> adInteractor;
    /**
     * Created by trackExposure on first use and reused on every later call. It animates whichever
     * view it is given.
     */
    public BounceAnimator exposureTracker;

    /**
     * Set just before adInfo is assigned, so whenever onError sends analytics this already holds a
     * show start time.
     */
    public long startTime;
    /**
     * Assigned at the top of show, before validation, so onError can still report a rejected call.
     * Every callback checks it for null.
     */
    public SplashAd.SplashAdListener listener;
    
    /**
     * Null until the main-thread render inflates it. reportEvent reads it for CLICK events, so
     * clicks cannot be reported before rendering.
     */
    public EventRecordRelativeLayout adView;
    public SplashAdTemplateType templateType;
    public BaseAdInfo adInfo;
    public ViewGroup container;
    public AdMonitorTracker<BaseAdInfo> adEventHandler;

    /**
     * Seconds shown on the skip view. Each timer tick clamps a negative value to zero, shows the
     * value, then decrements it.
     */
    public int countDown = 5;
    public NativeSplashView countDownTimer = new NativeSplashView();
    /**
     * Posted by scheduleAutoDismiss and removed by cancelAutoDismiss. The same instance is needed
     * for both so that removeCallbacks can find it.
     */
    public Runnable dismissTask = new LoggingTask(
            HexDecryptUtils.decrypt(new byte[]{}, 238),
            HexDecryptUtils.decrypt(new byte[]{}, 202)) {
        @Override
        public void execute() throws Exception {
            // Takes the normal dismiss path, so the listener gets onAdDismissed just as it does
            // for a skip.
            dismiss();
        }
    };

    public SplashAdController() {
        Context context = AppContextHolder.getContext();
        // Built first because AdClickHandler takes it as a constructor argument.
        adEventHandler = new AdMonitorTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 215));
        adInteractor = new AdClickHandler<>(context, adEventHandler);
    }

    public void show(final BaseAdInfo adInfo, ViewGroup container, final SplashAd.SplashAdListener listener) {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 143));
        // Stored before the checks so the onError calls below can reach the caller's callback.
        this.listener = listener;
        // On a fresh controller this.adInfo is still null here, so onError skips analytics and
        // only notifies the listener.
        if (adInfo == null || container == null) {
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 110), new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 76)).append(adInfo == null).append(Base64DecryptUtils.decrypt(new byte[]{}, 50)).append(container == null).toString());
            onError(MimoAdError.ERROR_3001);
            return;
        }
        String adImagePath = adInfo.getImgLocalPath();
        // The image must already have a local path. If the path is empty the call fails with
        // ERROR_3000 before any view or field other than listener is touched.
        if (TextUtils.isEmpty(adImagePath)) {
            onError(MimoAdError.ERROR_3000);
            return;
        }

        startTime = System.currentTimeMillis();
        // The template, and with it the layout inflated below, depends on the activity that hosts
        // the container.
        this.templateType = SplashAdTemplateType.typeOf(ActivityUtils.getActivity(container));
        this.container = container;
        this.adInfo = adInfo;
        this.adInfo.setLaunchActivity(ActivityTracker.getInstance().getLaunchActivity());

        // All view work is posted to the main thread. show therefore returns before the ad is
        // rendered, and a render failure reaches the listener only later, through onError and
        // onAdRenderFailed.
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {

                    // The root is cast to EventRecordRelativeLayout because reportEvent later
                    // needs its getViewEventInfo for clicks.
                    adView = (EventRecordRelativeLayout) ViewUtils.inflate(SplashAdController.this.container.getContext(), templateType.getLayoutId());
                    SplashAdController.this.container.addView(adView);

                    // 动态查找所有可点击的View，如果是广告元素则加上点击埋点，如果是可点击view则加上点击事件处理
                    ImageView iv_img = (ImageView) ViewUtils.findView(adView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{113, 77, 71, 115, 119, 53, 122, 118, 110, 47, 79, 83, 52, 89, 110, 87, 116, 78, 87, 50, 51, 98, 114, 73, 112, 57, 75, 56, 50, 65, 61, 61, 10}, 197)), ClickAreaType.TYPE_PICTURE);
                    // A lookup may return null when the template layout lacks that element, and
                    // every later use is guarded. Each view is looked up together with the
                    // ClickAreaType of the element it represents.
                    TextView tv_admark = (TextView) ViewUtils.findView(adView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 78)), ClickAreaType.TYPE_ADMARK);
                    TextView tv_brand = (TextView) ViewUtils.findView(adView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 243)), ClickAreaType.TYPE_BRAND);
                    TextView tv_summary = (TextView) ViewUtils.findView(adView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 104)), ClickAreaType.TYPE_SUMMARY);
                    ViewGroup ll_other = (ViewGroup) ViewUtils.findView(adView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 205)), ClickAreaType.TYPE_OTHER);
                    TextView tv_button = (TextView) ViewUtils.findView(adView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 134)), ClickAreaType.TYPE_BUTTON);
                    // Found without a click area, so it gets no ad click listener. Its item clicks
                    // open a web page instead.
                    MimoTemplateFiveElementsView app_elements = (MimoTemplateFiveElementsView) ViewUtils.findViewOf(adView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 125)));
                    // The skip control is looked up as TYPE_COUNTDOWN but gets its own close
                    // listener below, not the ad click listener.
                    SplashSkipCountDownView skipCountDownView = (SplashSkipCountDownView) ViewUtils.findView(adView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 192)), ClickAreaType.TYPE_COUNTDOWN);

                    // 设置物料
                    if (iv_img != null) {
                        // Glide loads the local file path into the image view.
                        Glide.with(SplashAdController.this.container.getContext()).load(adImagePath).into(iv_img);
                    }
                    if (tv_admark != null) {
                        tv_admark.setText(SplashAdController.this.adInfo.getAdMarkSpannable());
                    }
                    if (tv_brand != null) {
                        tv_brand.setText(SplashAdController.this.adInfo.getTemplateAppName());
                    }
                    if (tv_summary != null) {
                        tv_summary.setText(SplashAdController.this.adInfo.getSummary());
                    }
                    if (tv_button != null) {
                        tv_button.setText(SplashAdController.this.adInfo.getButtonName());
                        // Only the action button gets the bounce animation, and only when the
                        // template contains one.
                        trackExposure(tv_button);
                    }
                    if (skipCountDownView != null) {
                        // Shows the starting value before the first timer tick runs.
                        skipCountDownView.setCountDown(String.valueOf(countDown));
                    }
                    if (app_elements != null) {
                        app_elements.setTextColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 224)));
                        app_elements.a(null, SplashAdController.this.adInfo.getAppDeveloper(), SplashAdController.this.adInfo.getAppVersion(), SplashAdController.this.adInfo.getAppPrivacy(), SplashAdController.this.adInfo.getAppPermission(), true, true);
                        // The view stays in the layout but is hidden unless the ad asks for app
                        // elements.
                        app_elements.setVisibility(SplashAdController.this.adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                        app_elements.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                            @Override
                            public void a(View itemView, String path) {
                                // Both item callbacks open the given path in the web page. Neither
                                // dismisses the splash or reports a click.
                                openWebPage(path);
                            }

                            @Override
                            public void b(View itemView, String path) {
                                openWebPage(path);
                            }
                        });
                    }

                    // 绑定点击事件
                    bindClickListener(iv_img, createClickListener());
                    // Like the image view above, each ad element gets its own listener instance,
                    // and all of them behave the same. bindClickListener skips elements that the
                    // layout lacks.
                    bindClickListener(tv_admark, createClickListener());
                    bindClickListener(tv_brand, createClickListener());
                    bindClickListener(tv_summary, createClickListener());
                    bindClickListener(ll_other, createClickListener());
                    bindClickListener(tv_button, createClickListener());

                    // 点击"跳过"事件
                    bindClickListener(skipCountDownView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A skip reports CLOSE rather than CLICK and bypasses
                            // checkClickEnabled, then dismisses the same way as the timeout.
                            reportEvent(AdEvent.CLOSE);
                            dismiss();
                        }
                    });

                    // 每秒刷新跳过倒计时
                    countDownTimer.schedule(1000L, 1000L, new Runnable() {
                        @Override
                        public void run() {
                            // Trace from 5: successive ticks show 5, 4, 3, 2 and 1. From the sixth
                            // tick on the display shows 0 every time, because the value falls to
                            // -1 and is clamped back to 0.
                            if (countDown <= 0) {
                                countDown = 0;
                            }
                            if (skipCountDownView != null) {
                                skipCountDownView.setCountDown(String.valueOf(countDown));
                            }
                            countDown--;
                        }
                    });

                    // Fading in also arms the auto-dismiss, so the AUTO_DISMISS_DELAY countdown
                    // starts here, after the views are filled.
                    fadeInView(SplashAdController.this.container);
                    // VIEW goes through the non-async report path, before the analytics show event
                    // and onAdShow.
                    reportEvent(AdEvent.VIEW);
                    reportShow();

                } catch (Exception e) {
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 99), e);
                    // A failure while rendering calls onError and then onAdRenderFailed, so the
                    // listener gets two callbacks.
                    onError(MimoAdError.ERROR_3001);
                    if (SplashAdController.this.listener != null) {
                        SplashAdController.this.listener.onAdRenderFailed();
                    }
                }
            }
        });
    }

    /**
     * Neither fades nor notifies the listener. The countdown timer is cancelled even if show never
     * ran.
     */
    public void destroy() {
        if (adInteractor != null) {
            adInteractor.unregisterReceivers();
        }
        if (container != null) {
            container.removeAllViews();
        }
        // Removing the pending dismissTask keeps it from calling onAdDismissed after destruction.
        cancelAutoDismiss();
        countDownTimer.cancel();
    }

    /**
     * Returns a new listener on each call. A click the handler rejects is ignored entirely.
     * Otherwise the click is reported, handled by adInteractor, and then ends the splash through
     * onAdClicked.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewUtils resolves the click area of the tapped view, and checkClickEnabled
                // decides for this ad and area whether the click counts.
                ClickAreaType clickAreaType = ViewUtils.getClickArea(v);
                // 判断此次点击是否有效
                if (!adInteractor.checkClickEnabled(adInfo, clickAreaType)) {
                    return;
                }
                Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 159));
                // The click is reported before adInteractor handles it and before the splash is
                // dismissed.
                reportEvent(AdEvent.CLICK);
                adInteractor.onClick(adInfo, clickAreaType);
                onAdClicked();
            }
        };
    }

    /**
     * A running animation is cancelled before replaying, so each call restarts the bounce on the
     * given view. A null view does nothing.
     */
    public final void trackExposure(View view) {
        if (view != null) {
            if (exposureTracker != null && exposureTracker.isRunning()) {
                exposureTracker.cancel();
            }
            if (exposureTracker == null) {
                exposureTracker = new BounceAnimator(false);
            }
            exposureTracker.play(view);
            exposureTracker.start();
        }
    }

    /**
     * 绑定监听
     */
    public final void bindClickListener(View view, View.OnClickListener clickListener) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * 上报广告事件
     */
    public final void reportEvent(AdEvent adEvent) {
        Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 3), new Object[]{});
        // Only CLICK uses the async path and carries adView's recorded event info, so a CLICK
        // needs adView to be inflated first. Other events use the plain report.
        if (adEvent == AdEvent.CLICK) {
            adEventHandler.reportAsync(adEvent, adInfo, adView.getViewEventInfo());
        } else {
            adEventHandler.report(adEvent, adInfo);
        }
    }

    /**
     * 视图淡入效果
     */
    public final void fadeInView(View view) {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 208));
        // Auto-dismiss is armed at the start of the fade, not at its end.
        scheduleAutoDismiss();
        // The container may be GONE after an earlier dismissWithFade, so it is made visible again
        // before animating.
        container.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(ANIMATION_DURATION);
        view.startAnimation(animation);
    }

    public final void scheduleAutoDismiss() {
        // Posts on the shared main handler, so dismissTask runs on the main thread.
        AppContextHolder.getMainHandler().postDelayed(dismissTask, AUTO_DISMISS_DELAY);
    }

    public final void cancelAutoDismiss() {
        AppContextHolder.getMainHandler().removeCallbacks(dismissTask);
    }

    /**
     * 广告消失
     */
    public final void dismiss() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 69));
        dismissWithFade();
        if (listener != null) {
            // onAdDismissed fires at once, before the fade-out ends and before the container is
            // cleared.
            listener.onAdDismissed();
        }
    }

    public final void dismissWithFade() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 223));
        // Cancelling first stops a pending auto-dismiss from calling dismiss a second time after a
        // skip or click.
        cancelAutoDismiss();
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleanup waits for the fade to finish. Only then are the views removed, the
                // container hidden and the countdown stopped.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                countDownTimer.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        container.startAnimation(animation);
    }

    public final void onAdClicked() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 30));
        if (listener != null) {
            // The listener hears onAdClick before onAdDismissed, since dismiss follows.
            listener.onAdClick();
        }
        dismiss();
    }

    public final void onError(MimoAdError mimoAdError) {
        String error = HexDecryptUtils.decrypt(new byte[]{}, 70) + mimoAdError.ERROR_CODE + Base64DecryptUtils.decrypt(new byte[]{}, 153) + mimoAdError.ERROR_MSG;
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 0), error);
        BaseAdInfo adInfo = this.adInfo;
        // Analytics for the failure are sent only once show has assigned an ad. The listener is
        // notified either way.
        if (adInfo != null) {
            AnalyticsReporter.trackAdEvent(
                    adInfo.getUpId(),
                    adInfo,
                    Base64DecryptUtils.decrypt(new byte[]{}, 127),
                    Base64DecryptUtils.decrypt(new byte[]{}, 126),
                    startTime,
                    Base64DecryptUtils.decrypt(new byte[]{}, 235));
        }
        if (listener != null) {
            listener.onAdLoadFailed(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
        }
    }

    /**
     * Opens a URL from the app-element links in WebViewActivity. An empty URL, a missing
     * container, or an activity that is absent or reported dead by ActivityUtils ends the call
     * quietly.
     */
    public final void openWebPage(String clickUrl) {
        if (TextUtils.isEmpty(clickUrl) || container == null) {
            return;
        }

        try {
            Activity activity = ActivityUtils.getActivity(container);
            if (activity == null || ActivityUtils.isActivityDead(activity)) {
                return;
            }
            // The ad is cached under its id, and the same id goes on the intent, so the two are
            // paired by that key.
            AdCacheStore.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 128), adInfo.getId());
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 25), clickUrl);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 82));
            activity.startActivity(intent);
            Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 244));
        } catch (Exception e) {
            // Any failure to launch is logged and swallowed, and the splash stays up.
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 18), e);
        }
    }

    /**
     * Called only from show after adInfo has been assigned, since adInfo is read here without a
     * null check.
     */
    public final void reportShow() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 59));
        BaseAdInfo adInfo = this.adInfo;
        AnalyticsReporter.trackAdEvent(
                adInfo.getUpId(),
                adInfo,
                HexDecryptUtils.decrypt(new byte[]{}, 83),
                Base64DecryptUtils.decrypt(new byte[]{}, 128),
                startTime,
                "");
        if (listener != null) {
            // onAdShow follows the analytics event and the earlier VIEW report.
            listener.onAdShow();
        }
    }
}
