/*
 * Runs a banner ad's lifecycle inside a container supplied by the caller. show() stores the ad,
 * activity, scale and listener, then posts the creation of a BannerAdView2 to the main thread. The
 * view reports back through the BannerViewListener callbacks in this class. When the view says it
 * is shown, attachBannerView places it in the container and a ShowMonitorView and a
 * VisibilityTracker are set up; either of them leads to onShown(), which reports the view event.
 * renderAd() slides a later ad over the current bannerView, so it needs show() to have run first.
 * Clicks, closes and failures go to the event tracker and to the external listener, and the public
 * fields hold the state these steps share.
 */
package ad.banner.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.ad.view.core.base.monitor.ShowMonitorView;
import ad.banner.BannerAdView2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ads.sdk.internal.core.impl.click.AdClickHandler;
import app.ad.util.ViewUtils;
import app.ads.overlay.VisibilityTracker;
import ad.tracking.AdMonitorTracker;
import ad.tracking.AdStatsInfo;
import app.broadcast.AnalyticsReporter;
import app.ad.util.Logger2;
import app.ad.util.device.DeviceUtils;

import java.math.BigDecimal;

/**
 * 结合传入的容器创建、渲染、曝光Banner广告，
 * 并处理点击、关闭以及新旧广告滑动切换的逻辑。
 */
public class BannerAdController implements BannerAdView2.BannerViewListener, ShowMonitorView.OnShownListener {

    //当前正在展示的广告
    public BaseAdInfo adInfo;

    //BannerAd的展示Container
    public ViewGroup container;

    //曝光检测任务
    public VisibilityTracker renderTask;

    //主线程Handler
    public Handler handler;

    //曝光检测View
    public ShowMonitorView adView;

    /**
     * Set by show(). It is used when binding views and, in adjustSize, to read orientation and
     * screen width; adjustSize reads it without a null check, so show() must run before any view
     * is attached.
     */
    public Activity activity;

    //外部交互回调
    public BannerAd.BannerInteractionListener interactionListener;

    //监测事件上报器
    public AdMonitorTracker<BaseAdInfo> eventTracker;

    //广告View，实际上的广告View封装
    public BannerAdView2 bannerView;

    //context
    public Context appContext;

    //滑动进入
    public boolean slideIn;

    /**
     * The requested content scale. attachBannerView clamps it in place, so a stored 1.5 becomes 1
     * and a negative value becomes 0.01, both for this attach and for later ones.
     */
    public float scale;

    /**
     * Checks whether a click may proceed and performs the click action; reset() unregisters its
     * receivers.
     */
    public AdClickHandler<BaseAdInfo> clickHandler;
    /**
     * Set at the start of show() and passed to the analytics calls on success and on fallback, so
     * those events carry the time the show began.
     */
    public long startTime = 0;

    /**
     * Uses the application context and a Handler on the main looper, so the view work that show()
     * and renderAd() post runs on the UI thread whatever thread calls them.
     */
    public BannerAdController(Context context, AdMonitorTracker<BaseAdInfo> eventTracker) {
        appContext = context.getApplicationContext();
        this.eventTracker = eventTracker;
        handler = new Handler(Looper.getMainLooper());
        clickHandler = new AdClickHandler<>(appContext, eventTracker);
    }

    /**
     * 广告被点击,通知给外面
     */
    public final void notifyClick() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 252),
                HexDecryptUtils.decrypt(new byte[]{}, 169));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    @Override
    public void onFallback() {
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 172),
                HexDecryptUtils.decrypt(new byte[]{}, 61));
        // Needs adInfo to be non-null. When reached from renderAd's failure path it still holds
        // the previously shown ad, because renderAd replaces adInfo only after bindAd succeeds.
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo,
                Base64DecryptUtils.decrypt(new byte[]{}, 203),
                HexDecryptUtils.decrypt(new byte[]{}, 24), startTime,
                HexDecryptUtils.decrypt(new byte[]{}, 139));

        if (interactionListener != null) {
            // Reports the render failure with error 3000; unlike notifyError, this keeps the
            // listener.
            interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClose() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 254),
                Base64DecryptUtils.decrypt(new byte[]{}, 9));

        // The close event is reported before notifyDismiss and reset, while adInfo is still set;
        // reset does not clear adInfo.
        eventTracker.reportAsync(AdEvent.CLOSE, adInfo, null);
        notifyDismiss();
        reset();
    }

    @Override
    public void pause() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 252),
                Base64DecryptUtils.decrypt(new byte[]{}, 57));

        // Removing pending callbacks stops the visibility check while paused; the task object is
        // kept so resume can restart it.
        if (renderTask != null) {
            handler.removeCallbacks(renderTask);
        }
    }

    @Override
    public void resume() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 147),
                Base64DecryptUtils.decrypt(new byte[]{}, 207));
        if (renderTask != null) {
            // Removing before posting leaves at most one queued copy of the task, even if resume
            // is called several times in a row.
            handler.removeCallbacks(renderTask);
            handler.post(renderTask);
        }
    }

    /**
     * 进行一次广告重置<br/>
     * <li> 从container removeAllViews </li>
     * <li> 停止render检测 </li>
     * <li> 置bannerView为空 </li>
     * <li> 重置clickHandler </li>
     *
     */
    public void reset() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 35),
                Base64DecryptUtils.decrypt(new byte[]{}, 234));

        if (renderTask != null) {
            handler.removeCallbacks(renderTask);
        }

        // Clearing the container also detaches the ShowMonitorView. adInfo, the listener and
        // startTime are left as they are, and the next show() overwrites them.
        if (container != null) {
            container.removeAllViews();
        }

        clickHandler.unregisterReceivers();
        //置空bannerView
        bannerView = null;
    }

    /**
     * 渲染一个广告View
     */
    public void renderAd(final BaseAdInfo info) {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 178),
                Base64DecryptUtils.decrypt(new byte[]{}, 49));
        // bannerView is set by show()'s posted work or by a finished slide-in, so renderAd does
        // nothing until a first banner exists.
        if (container == null || info == null || bannerView == null) {
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 144),
                    HexDecryptUtils.decrypt(new byte[]{}, 134) + (container == null)
                    + HexDecryptUtils.decrypt(new byte[]{}, 29) + (info == null)
                    + HexDecryptUtils.decrypt(new byte[]{}, 192) + (bannerView == null));
            return;
        }

        //在主线程渲染广告
        handler.post(new Runnable() {
            @Override
            public void run() {
                // slideIn is set to true so that when this view reports it is shown,
                // attachBannerView animates it in over the current bannerView instead of replacing
                // it. bannerView itself only switches when that animation ends or is cancelled.
                try {
                    //后续广告滑动进入
                    slideIn = true;
                    BannerAdView2 bannerAdView = new BannerAdView2(appContext);
                    //BannerAdView事件回调用这个listener来观察
                    bannerAdView.setViewListener(BannerAdController.this);
                    //BannerAdView使用AdInfo读取参数并渲染
                    bannerAdView.bindAd(activity, info);

                    //记录
                    adInfo = info;
                } catch (Exception e) {
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 214),
                            Base64DecryptUtils.decrypt(new byte[]{}, 127), e);
                    // Any exception from building or binding the view becomes a render-failure
                    // report.
                    onFallback();
                }
            }
        });
    }

    /**
     * Returns the monitor view created by the last onShown that had a container, or null before
     * that.
     */
    public ShowMonitorView getAdView() {
        return adView;
    }

    /**
     * Scans direct children only and returns the first ShowMonitorView; it returns null when there
     * is none, including for an empty group.
     */
    public ShowMonitorView findAdView(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ShowMonitorView) {
                return (ShowMonitorView) child;
            }
        }
        return null;
    }

    /**
     * 关闭广告
     * <li> 调用listener的onAdDismiss清理外部控制逻辑 </li>
     * <li> 置listener为空 </li>
     */
    public final void notifyDismiss() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 120),
                HexDecryptUtils.decrypt(new byte[]{}, 252));

        // Clearing the listener makes dismissal one-shot: a second call, and any later click, show
        // or failure callback, reaches no listener.
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            interactionListener = null;
        }
    }

    /**
     * 曝光一个广告
     */
    public void show(Activity activity, BaseAdInfo adInfo, ViewGroup container, float scale, BannerAd.BannerInteractionListener interactionListener) {
        //追踪时间。
        startTime = System.currentTimeMillis();

        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 63),
                Base64DecryptUtils.decrypt(new byte[]{}, 201));
        // The fields are stored before the null check so that notifyError can still reach the
        // listener when adInfo is missing.
        this.adInfo = adInfo;
        this.activity = activity;
        this.interactionListener = interactionListener;

        //数据异常，结束流程。
        if (adInfo == null) {
            // notifyError also clears the listener, so a failed show produces no further
            // callbacks.
            notifyError(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 51),
                    HexDecryptUtils.decrypt(new byte[]{}, 253));
            return;
        }

        adInfo.setLaunchActivity(activity);

        this.scale = scale;
        this.container = container;
        //在主线程异步创建并渲染广告View
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 233),
                            Base64DecryptUtils.decrypt(new byte[]{}, 125));
                    //新曝光的广告直接替换，不滑动进入
                    slideIn = false;
                    // The new view becomes bannerView right away, before it is shown; renderAd and
                    // animateIn both depend on this field being non-null.
                    bannerView = new BannerAdView2(appContext);
                    // BannerAdView事件回调用这个listener来观察
                    bannerView.setViewListener(BannerAdController.this);
                    // BannerAdView使用AdInfo读取参数并渲染
                    bannerView.bindAd(activity, adInfo);
                } catch (Exception e) {
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 229),
                            HexDecryptUtils.decrypt(new byte[]{}, 224), e);
                    onFallback();
                }
            }
        });
    }

    /**
     * Called both by the ShowMonitorView listener and by the VisibilityTracker callback. Each call
     * reports the view event synchronously and then notifies the listener.
     */
    public final void onShown() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 131),
                Base64DecryptUtils.decrypt(new byte[]{}, 92));

        //内部上报View
        eventTracker.report(AdEvent.VIEW, adInfo);
        //外部监听器回调View
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    @Override
    public void onShown(BannerAdView2 view) {
        //Banner渲染成功
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 180),
                Base64DecryptUtils.decrypt(new byte[]{}, 130));
        // 打上广告统计日志
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(),
                adInfo,
                HexDecryptUtils.decrypt(new byte[]{}, 243),
                HexDecryptUtils.decrypt(new byte[]{}, 205),
                startTime, "");

        //初始化渲染任务
        if (container != null) {
            //显示一个新的View
            attachBannerView(view);

            //找到旧的曝光View
            adView = findAdView(container);
            // Any ShowMonitorView still in the container is removed, so one monitor view sits
            // after the banner when this block finishes. renderTask is only created here; it
            // starts running when resume() posts it.
            if (adView != null) {
                //删除旧的
                container.removeView(adView);
            }

            //创建一个新的曝光View
            adView = new ShowMonitorView(container);

            //尝试曝光的逻辑
            renderTask = new VisibilityTracker(handler, container,
                    new VisibilityTracker.AdShowListener() {
                        @Override
                        public void onAdShow() {
                            //曝光上报
                            BannerAdController.this.onShown();
                        }
                    });
            //添加View的OnShown监听，传递到自己
            adView.setOnShownListener(this);
            //曝光View添加到Container中。
            container.addView(adView);
        }

        //调用onSuccess回调
        if (interactionListener != null) {
            // Render success is reported after the view and monitors are attached. It is also
            // reported when container is null, in which case nothing is attached.
            interactionListener.onRenderSuccess();
        }
    }

    @Override
    public void onBannerClick(View view, AdStatsInfo stats) {
        //广告被点击
        ClickAreaType areaType = ViewUtils.getClickArea(view);
        //点击尝试、上报。
        if (clickHandler.checkClickEnabled(adInfo, areaType)) {
            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 166),
                    HexDecryptUtils.decrypt(new byte[]{}, 0));

            // The order is: report the event with the click stats, run the click action, then
            // notify the listener. If checkClickEnabled rejects the click, nothing is reported.
            this.eventTracker.reportAsync(AdEvent.CLICK, adInfo, stats);
            clickHandler.onClick(adInfo, areaType);

            notifyClick();
        }
    }

    public final void attachBannerView(BannerAdView2 view) {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 163),
                Base64DecryptUtils.decrypt(new byte[]{}, 188));
        // 对广告界面加上一个FrameLayout.LayoutParams.MATCH_PARENT，Banner最多填充满container
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //root layout水平居中
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Both branches empty the container and add the view at match-parent size, centred
        // horizontally. The slide branch first offsets the view by the screen width, and animateIn
        // then moves it back.
        if (!slideIn) {
            //非滑动进入，直接替换
            container.removeAllViews();
            container.addView(view, params);
        } else {
            //从屏幕右侧滑入
            view.setTranslationX(DeviceUtils.getScreenWidth(appContext));
            container.removeAllViews();
            container.addView(view, params);
            animateIn(view);
        }
        adjustSize(view);
        // Clamping examples: 1.5 compares above max and becomes 1; -0.2 becomes 0.01; 0 and 0.5
        // stay as they are. The result is written back to the scale field and applied to both axes
        // of the banner root when it exists.
        BigDecimal dScale = BigDecimal.valueOf(scale);
        final BigDecimal min = BigDecimal.valueOf(0f);
        final BigDecimal max = BigDecimal.valueOf(1f);
        if (dScale.compareTo(min) < 0) {
            scale = 0.01f;
        }
        if (dScale.compareTo(max) > 0) {
            scale = 1f;
        }
        if (view.getBannerRoot() != null) {
            view.getBannerRoot().setScaleX(scale);
            view.getBannerRoot().setScaleY(scale);
        }
    }

    public final void adjustSize(final BannerAdView2 view) {
        //非TEMPLATE_1模板且横屏时调整宽度
        final BannerAdTemplateType templateType = BannerAdTemplateType.typeOf(adInfo);
        // Only banners that are not TEMPLATE_1 and are in landscape are adjusted. The view is
        // hidden first and the work is posted to the view, so getWidth is read on a later
        // main-thread pass, after layout.
        if (templateType != BannerAdTemplateType.TEMPLATE_1 &&
                activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.setVisibility(View.INVISIBLE);
            view.post(new Runnable() {
                @Override
                public void run() {
                    /*
                     * 宽度限制在屏幕宽度的1080/2340到1560/2340之间，
                     * 下载按钮左边距随宽度在7.3dp到12.4dp之间线性变化
                     */
                    int maxWidth = DeviceUtils.getScreenWidth(activity) * 1560 /
                            2340;
                    int minWidth = DeviceUtils.getScreenWidth(activity) * 1080 /
                            2340;
                    // Example on a screen 2340 px wide: maxWidth is 1560 and minWidth is 1080. A
                    // view 1320 px wide sits halfway, so the left margin is the 5.1 dp pixel value
                    // times 240 / 480, plus the 7.3 dp value. With integer pixels of 15 and 22,
                    // that gives 15*240/480 = 7, plus 22 = 29. Multiplying before dividing stops
                    // the integer result from truncating to zero.
                    TextView downLoad = view.getDownLoadView();
                    if (downLoad != null) {
                        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) downLoad.getLayoutParams();
                        currentParams.leftMargin = DeviceUtils.dpToPx(view.getContext(), 5.1f) *
                                (view.getWidth() - minWidth) / (maxWidth - minWidth) +
                                DeviceUtils.dpToPx(view.getContext(), 7.3f);
                        currentParams.rightMargin = DeviceUtils.dpToPx(view.getContext(), 10.9f);
                        downLoad.setLayoutParams(currentParams);
                    }

                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // A width outside the range is clamped to the nearest bound: on that screen
                    // 1700 becomes 1560 and 900 becomes 1080. A width inside the range is left as
                    // it is, and the view is made visible again only after the new params are set.
                    if (view.getWidth() > maxWidth) {
                        layoutParams.width = maxWidth;
                    } else if (view.getWidth() < minWidth) {
                        layoutParams.width = minWidth;
                    }

                    view.setLayoutParams(layoutParams);
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public final void animateIn(final BannerAdView2 view) {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 186),
                Base64DecryptUtils.decrypt(new byte[]{}, 190));
        //切换动画逻辑
        if (bannerView == null) {
            // A current bannerView is needed to slide out; without one the method only logs and
            // returns.
            Logger2.errorChunked(
                    HexDecryptUtils.decrypt(new byte[]{}, 250),
                    HexDecryptUtils.decrypt(new byte[]{}, 65));
            return;
        }
        //旧Banner向左滑出，新Banner从右侧滑入。
        int width = DeviceUtils.getScreenWidth(appContext);

        // The two animators run together. The current bannerView moves from its present offset to
        // minus the screen width, and the new view moves from plus the screen width to zero; on a
        // screen 1080 px wide the new view travels from 1080 to 0.
        ObjectAnimator oldBanner = ObjectAnimator.ofFloat((View) bannerView,
                Base64DecryptUtils.decrypt(new byte[]{}, 227),
                bannerView.getTranslationX(), -width);
        ObjectAnimator newBanner = ObjectAnimator.ofFloat(view,
                Base64DecryptUtils.decrypt(new byte[]{}, 28),
                width, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(oldBanner, newBanner);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends normally, the old view is released and the new one
                // becomes bannerView.
                if (bannerView != null) {
                    bannerView.release();
                }
                bannerView = view;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // When the animation is cancelled, the swap still happens but the old view is not
                // released.
                bannerView = view;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Builds a log message from the code and the text, reports the failure to the listener once,
     * and then clears the listener.
     */
    public final void notifyError(int code, String message) {
        String info = Base64DecryptUtils.decrypt(new byte[]{}, 219) + code
                + Base64DecryptUtils.decrypt(new byte[]{}, 14) + message;
        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 224), info);
        if (interactionListener != null) {
            interactionListener.onRenderFail(code, message);
            interactionListener = null;
        }
    }

    public ViewGroup getContainer() {
        return container;
    }
}
