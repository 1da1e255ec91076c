/*
 * Loads, shows and tracks one feed ad. render inflates the ad's view and reports a view event.
 * bind attaches the presenter to an activity and container, and a posted visibility check reports
 * the ad as shown. For video ads, callbacks keyed to the activity's class name follow that
 * activity and release the presenter when it is destroyed. Clicks, closes and video state changes
 * from the video view are passed on to the caller's listener and to the event tracker.
 */
package app.feed.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import ads.sdk.internal.core.impl.click.AdClickHandler;
import app.ad.cache.ActivityTracker;
import ad.tracking.AdMonitorTracker;
import app.ad.util.AppContextHolder;
import app.broadcast.AnalyticsReporter;
import app.ad.util.Logger2;
import app.ad.util.ResourceIds;
import app.ad.util.ViewUtils;
import app.ads.overlay.VisibilityTracker;

/**
 * 信息流视频逻辑管理类
 */
public class FeedAdPresenter {
    /**
     * Set once the callbacks are first registered and never cleared, so a presenter registers with
     * the application at most once, even after release.
     */
    public boolean lifecycleRegistered = false;
    /**
     * Starts muted; setVideoMute stores the value here so that a video view built later by
     * initViews gets it.
     */
    public boolean videoMuted = true;
    public BaseAdInfo adInfo;
    public View rootView;
    public ViewGroup container;
    public FeedVideoView videoView;
    public Activity activity;
    public FeedAd.FeedInteractionListener listener;
    public AdMonitorTracker<BaseAdInfo> eventTracker;
    public EventRecordFrameLayout eventContainer;
    public AdClickHandler<BaseAdInfo> actionHandler;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public Handler mainHandler;
    /**
     * Visibility check posted on the main handler by bind; release removes it so no show is
     * reported after teardown.
     */
    public VisibilityTracker renderTask;

    /**
     * The click handler gets the same tracker as trackEvent, and the handler is bound to the main
     * looper so that posted visibility checks run on the UI thread.
     */
    public FeedAdPresenter() {
        Context context = AppContextHolder.getContext();
        eventTracker = new AdMonitorTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 3));
        actionHandler = new AdClickHandler<>(context, eventTracker);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reports error 3001 to the listener if one is set; both null input and exceptions in render
     * lead here.
     */
    public final void notifyRenderFail() {
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 137));
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }

    /**
     * A non-video ad returns before the flag is set, but a null adInfo is treated like a video ad.
     * The flag is set before the application check, so a missing application is not retried.
     * activity must already be non-null, which bind ensures by storing it first.
     */
    public final void registerLifecycle() {
        if (!lifecycleRegistered) {
            if (adInfo != null && !adInfo.isVideoAd()) {
                return;
            }
            lifecycleRegistered = true;
            Application app = AppContextHolder.getApplication();
            if (app == null) {
                Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 108));
                return;
            }
            final String activityName = activity.getClass().getCanonicalName();
            if (lifecycleCallbacks == null) {
                // Follows the host activity: pauses/resumes the video and releases on destroy
                lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Matching is by canonical class name, so any instance of the host
                        // activity's class triggers these calls. adInfo is dereferenced here,
                        // which holds because videoView is only created after render stores a
                        // non-null adInfo.
                        if (FeedAdPresenter.this.videoView != null &&
                                FeedAdPresenter.this.adInfo.isVideoAd()) {
                            if (TextUtils.equals(activityName, activity.getClass()
                                    .getCanonicalName())) {
                                FeedAdPresenter.this.videoView.l();
                            }
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (FeedAdPresenter.this.videoView != null &&
                                FeedAdPresenter.this.adInfo.isVideoAd()) {
                            if (TextUtils.equals(activityName, activity.getClass()
                                    .getCanonicalName())) {
                                FeedAdPresenter.this.videoView.i();
                            }
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (TextUtils.equals(activityName, activity.getClass()
                                .getCanonicalName())) {
                            // Release removes these callbacks and drops the activity, so later
                            // lifecycle events are not delivered.
                            FeedAdPresenter.this.release();
                        }
                    }
                };
            }
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Can be called more than once: unregisterLifecycle nulls the callbacks, so a second call only
     * repeats the receiver and callback removal.
     */
    public void release() {
        if (this.actionHandler != null) {
            this.actionHandler.unregisterReceivers();
        }
        if(renderTask != null) {
            mainHandler.removeCallbacks(renderTask);
        }
        unregisterLifecycle();
        this.activity = null;
    }

    /**
     * The listener is told first, then the views are removed and CLOSE is reported. Release comes
     * last, so the tracker still has adInfo when the event is sent.
     */
    public final void close() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        if (listener != null) {
            listener.onAdClosed();
        }
        if (container != null) {
            container.removeAllViews();
        }
        trackEvent(AdEvent.CLOSE);
        release();
    }

    /**
     * registerLifecycle reads this.activity and this.adInfo, so all four fields must be stored
     * before it runs. The visibility tracker watches the container and calls onAdShown when it
     * reports the ad as shown.
     */
    public void bind(Activity activity, ViewGroup container, BaseAdInfo adInfo, FeedAd.FeedInteractionListener listener) {
        Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 8), adInfo == null ? "" : adInfo.getUpId());
        this.adInfo = adInfo;
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        registerLifecycle();
        renderTask = new VisibilityTracker(mainHandler, container, new VisibilityTracker.AdShowListener() {
            @Override
            public void onAdShow() {
                onAdShown();
            }
        });
        mainHandler.removeCallbacks(renderTask);
        mainHandler.post(renderTask);
    }

    /**
     * Called from render after adInfo is set. The stored mute state is applied before the ad is
     * given to the video view.
     */
    public final void initViews() {
        rootView = ViewUtils.inflate(AppContextHolder.getContext(), ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 185)));
        eventContainer = ViewUtils.findViewOf(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 106)));
        videoView = ViewUtils.findViewOf(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 68)));
        videoView.setVideoMute(videoMuted);
        videoView.a(adInfo);
        videoView.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                callClose(FeedAdPresenter.this);
            }

            @Override
            public void a(View btn) {
                // Clicks are dropped silently, with no report or listener call, when the click
                // handler rejects the clicked area for this ad.
                ClickAreaType clickAreaType = ViewUtils.getClickArea(btn);
                boolean overlap = actionHandler.checkClickEnabled(adInfo, clickAreaType);
                if (!overlap) {
                    return;
                }
                Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 27));
                actionHandler.onClick(adInfo, clickAreaType);
                fireEvent(FeedAdPresenter.this, AdEvent.CLICK);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onVideoStart() {
                if (listener != null) {
                    listener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (listener != null) {
                    listener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (listener != null) {
                    listener.onVideoResume();
                }
            }
        });
    }

    /**
     * adInfo must be non-null here; the analytics report is stamped with the current wall-clock
     * time.
     */
    public final void onAdShown() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 200));
        if (listener != null) {
            listener.onAdShow();
        }
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 77), System.currentTimeMillis(), "");
    }


    public void setVideoMute(boolean muted) {
        if (videoView != null) {
            videoView.setVideoMute(muted);
        }
        videoMuted = muted;
    }

    /**
     * CLICK events are reported asynchronously together with the event info recorded by
     * eventContainer, so a click requires initViews to have run. All other events are reported
     * synchronously with only the ad info.
     */
    public final void trackEvent(AdEvent event) {
        Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[]{}, 104));
        if (event == AdEvent.CLICK) {
            eventTracker.reportAsync(event, adInfo, eventContainer.getViewEventInfo());
        } else {
            eventTracker.report(event, adInfo);
        }
    }

    /**
     * Nulling the field makes later calls skip the unregistering; if no application is available,
     * it logs and leaves the callbacks set.
     */
    public void unregisterLifecycle() {
        Application app = AppContextHolder.getApplication();
        if (app == null) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 242));
            return;
        }
        if (this.lifecycleCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }
    }

    /**
     * Returns null for a null ad after notifying failure. If initViews or tracking throws, failure
     * is notified, but whatever rootView holds is still returned, which may be a partly set up
     * view.
     */
    public View render(BaseAdInfo adInfo) {
        if (adInfo == null) {
            Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 100));
            notifyRenderFail();
            return null;
        }
        try {
            this.adInfo = adInfo;
            // Records the launch activity on the ad info before the views are built and the VIEW
            // event is sent.
            adInfo.setLaunchActivity(ActivityTracker.getInstance().getLaunchActivity());
            initViews();
            trackEvent(AdEvent.VIEW);
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 183), e);
            notifyRenderFail();
        }
        return rootView;
    }

    /**
     * Static forwarders give the anonymous listener classes access to the presenter's fields and
     * methods; callClose and fireEvent are used by the video view listener.
     */
    public static BaseAdInfo getAdInfo(FeedAdPresenter presenter) {
        return presenter.adInfo;
    }

    public static FeedVideoView getVideoView(FeedAdPresenter presenter) {
        return presenter.videoView;
    }

    public static AdClickHandler<BaseAdInfo> getActionHandler(FeedAdPresenter presenter) {
        return presenter.actionHandler;
    }

    public static FeedAd.FeedInteractionListener getListener(FeedAdPresenter presenter) {
        return presenter.listener;
    }

    public static void callClose(FeedAdPresenter presenter) {
        presenter.close();
    }

    public static void fireEvent(FeedAdPresenter presenter, AdEvent event) {
        presenter.trackEvent(event);
    }

    public static void callShow(FeedAdPresenter presenter) {
        presenter.onAdShown();
    }
}
