/*
 * Ties one ad record to a view and reports its impression and click events. The constructor builds
 * a monitor tracker, a click handler that shares it, and a main-looper Handler. setAdInfo should
 * come before bindView, because the show and click paths both read adInfo at the moment they fire.
 * bindView installs a click listener and posts a visibility task whose callback reports a view
 * event and notifies the listener. destroy unregisters the click handler's receivers and removes
 * any pending visibility task.
 */
package app.nativead.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import ad.tracking.AdMonitorTracker;
import app.ad.util.Logger2;
import app.ad.util.AppContextHolder;
import app.ads.overlay.VisibilityTracker;
import app.ad.cache.ActivityTracker;
import ads.sdk.internal.core.impl.click.AdClickHandler;

/**
 * 原生广告控制器。
 * 管理广告事件上报、曝光监测、点击事件绑定以及广告生命周期。
 */
public class NativeAdController {

    // 广告数据模型（服务端返回的原始广告信息）
    public BaseAdInfo adInfo;

    // 广告视图和交互监听器
    public View adView;
    public NativeAd.NativeAdInteractionListener adListener;

    // 广告事件上报任务
    public AdMonitorTracker<BaseAdInfo> requestTask;
    public Handler handler;
    public VisibilityTracker visibilityTask;

    // 广告曝光 / 点击事件控制器
    public AdClickHandler<BaseAdInfo> exposureTracker;
    /**
     * All collaborators are created eagerly, so reportEvent and destroy can use them before any
     * view is bound.
     */
    public NativeAdController() {
        Context context = AppContextHolder.getContext();
        String sigKey = Base64DecryptUtils.decrypt(new byte[]{}, 51);
        requestTask = new AdMonitorTracker<>(context, sigKey);
        exposureTracker = new AdClickHandler<>(context, requestTask);
        // Bound to the main looper so posted visibility checks run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /** 设置广告数据 */
    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * 绑定广告视图与交互回调。
     * 设置点击事件、启动曝光可见度检测。
     */
    public void bindView(View view, NativeAd.NativeAdInteractionListener listener) {
        this.adView = view;
        this.adListener = listener;

        setupClickListener();

        visibilityTask = new VisibilityTracker(handler, view, new VisibilityTracker.AdShowListener() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    // The launch activity is attached at the moment the ad becomes visible, before
                    // the view event is reported.
                    adInfo.setLaunchActivity(ActivityTracker.getInstance().getLaunchActivity());
                }
                notifyShown();
            }
        });
        handler.removeCallbacks(visibilityTask);
        // Posted rather than run directly, so the first visibility check happens on a later
        // main-loop pass after binding.
        handler.post(visibilityTask);
    }

    public final void setupClickListener() {
        // Without a view there is nothing to attach to, so calling this before bindView sets no
        // listener.
        if (adView == null) {
            return;
        }
        adView.requestFocus();
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the click handler and the app listener run.
                reportEvent(AdEvent.CLICK);
                exposureTracker.onClick(adInfo, null);
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }
        });
    }

    /** 释放资源：释放曝光跟踪器并取消可见度检测 */
    public void destroy() {
        if (exposureTracker != null) {
            exposureTracker.unregisterReceivers();
        }
        // visibilityTask stays null until bindView runs, so destroy on an unbound controller skips
        // the Handler call.
        if (visibilityTask != null) {
            handler.removeCallbacks(visibilityTask);
        }
    }

    public final void notifyShown() {
        reportEvent(AdEvent.VIEW);
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    public final void reportEvent(AdEvent action) {
        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 71);
        Object[] args = {};
        Logger2.logDebugArgs(tag, args);
        // Reports with whatever adInfo is current at call time, which is null if setAdInfo has not
        // run.
        requestTask.report(action, adInfo);
    }
}
