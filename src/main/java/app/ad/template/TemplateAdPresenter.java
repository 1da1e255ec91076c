/*
 * Shows an HTML-template ad inside a host container and passes its lifecycle on to analytics and
 * to the caller's listener. render stores the show time, ad info and listener. It then posts work
 * to the main thread that replaces the container's children with a new AdWebView, loads the ad's
 * H5 template into it and reports the show. The view's close, click, privacy and permission
 * actions come back through the TemplateUiCallback built by createUiCallback, which routes them to
 * reportEvent, the click handler or openWebPage. These callbacks and the report methods read the
 * fields that render sets, so render has to run first, and destroy releases the click handler's
 * receivers and empties the container.
 */
package app.ad.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ad.cache.ActivityTracker;
import app.ad.cache.AdCacheStore;
import ads.sdk.internal.core.impl.click.AdClickHandler;
import ad.tracking.AdMonitorTracker;
import app.ad.util.ActivityUtils;
import app.ad.util.AppContextHolder;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.broadcast.AnalyticsReporter;
import app.template.web.AdWebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

public class TemplateAdPresenter {
    public AdWebView templateView;
    public ViewGroup container;
    public BaseAdInfo adInfo;
    public TemplateAd.TemplateAdInteractionListener adListener;
    public AdMonitorTracker<BaseAdInfo> eventReporter;
    /**
     * Checks and performs clicks, and owns receivers that destroy unregisters.
     */
    public AdClickHandler<BaseAdInfo> renderer;
    /**
     * Wall-clock milliseconds taken when render is called, passed to every analytics record.
     */
    public long showTime;

    /**
     * Both the tracker and the click handler use the application context, not an activity, and the
     * handler reports through the same tracker.
     */
    public TemplateAdPresenter() {
        Context context = AppContextHolder.getAppContext();
        eventReporter = new AdMonitorTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 192));
        renderer = new AdClickHandler<>(context, eventReporter);
    }

    /**
     * Sends VIEW through reportEvent, then an analytics record carrying showTime, then onAdShow.
     * Dereferences adInfo, so render calls it only after its null and empty checks.
     */
    public final void reportShow() {
        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 86));
        reportEvent(AdEvent.VIEW);
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 204),
                showTime, "");

        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    /**
     * Logs the code and message. Records analytics only when an ad exists, because render can
     * reach here with a null ad. Then gives the listener the same code and message.
     */
    public final void reportRenderError(MimoAdError error) {
        String errorMsg = HexDecryptUtils.decrypt(new byte[]{}, 145) + error.ERROR_CODE + Base64DecryptUtils.decrypt(new byte[]{}, 7) + error.ERROR_MSG;
        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 0), errorMsg);

        if (adInfo != null) {
            AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 99),
                    showTime, Base64DecryptUtils.decrypt(new byte[]{}, 199));
        }
        if (adListener != null) {
            adListener.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * Fields keep their values, so only the receivers and the container's children are released.
     */
    public void destroy() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 223));
        if (renderer != null) {
            renderer.unregisterReceivers();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Does nothing when no tracker exists. CLICK is sent asynchronously with the view's event
     * info, which dereferences templateView. Other events are sent synchronously.
     */
    public final void reportEvent(AdEvent event) {
        if (eventReporter == null) {
            return;
        }

        // Clicks carry the view's touch information along with the event
        if (event == AdEvent.CLICK) {
            eventReporter.reportAsync(event, adInfo, templateView.getViewEventInfo());
        } else {
            eventReporter.report(event, adInfo);
        }
    }

    public void render(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 207));
        // Taken before the post to the main thread, so it marks the call, not the moment the view
        // is added.
        showTime = System.currentTimeMillis();
        this.container = container;
        this.adInfo = adInfo;
        if (adInfo != null) {
            adInfo.setLaunchActivity(ActivityTracker.getInstance().getCurrentActivity());
        }
        adListener = listener;
        // The fields assigned above are read later by this runnable and by the UI callbacks.
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // Old children are cleared before the checks, so a failed render leaves the
                    // container empty.
                    TemplateAdPresenter.this.container.removeAllViews();
                    templateView = new AdWebView(AppContextHolder.getAppContext());
                    // A null ad and an empty template both end with ERROR_3008 and add no view.
                    if (adInfo == null) {
                        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 121));
                        reportRenderError(MimoAdError.ERROR_3008);
                        return;
                    } else if (TextUtils.isEmpty(adInfo.getH5Template())) {
                        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 129));
                        reportRenderError(MimoAdError.ERROR_3008);
                        return;
                    }
                    // The callback is attached before the HTML loads.
                    templateView.setTemplateUIControllerAdListener(createUiCallback());
                    templateView.loadHtml(adInfo.getH5Template());
                    TemplateAdPresenter.this.container.addView(templateView);
                    // The show is reported right after addView, without waiting for the page to
                    // finish loading.
                    reportShow();
                } catch (Exception e) {
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 79), e);
                    if (adListener != null) {
                        adListener.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    public final TemplateAdPresenter.TemplateUiCallback createUiCallback() {
        return new TemplateAdPresenter.TemplateUiCallback() {
            @Override
            public void onClose() {
                // Removal is posted, but onAdDismissed runs at once on the calling thread, so the
                // listener can hear of the dismissal before the view is removed.
                MainThreadExecutor.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(templateView);
                        templateView = null;
                        // Safe after nulling templateView because reportEvent reads the view only
                        // for CLICK.
                        reportEvent(AdEvent.CLOSE);
                    }
                });
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onClick(String areaType) {
                ClickAreaType clickAreaType = ClickAreaType.typeOf(areaType);
                // A disabled area returns with no action, no report and no listener call.
                if (!renderer.checkClickEnabled(adInfo, clickAreaType)) {
                    return;
                }

                // Order is click action, then CLICK report, then the listener.
                renderer.onClick(adInfo, clickAreaType);
                reportEvent(AdEvent.CLICK);
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onPrivacy() {
                // An empty privacy or permission link is ignored by openWebPage.
                openWebPage(adInfo.getAppPrivacy());
            }

            @Override
            public void onPermission() {
                openWebPage(adInfo.getAppPermission());
            }
        };
    }

    /**
     * Returns quietly on an empty link, a missing container, no resolvable activity or a dead
     * activity.
     */
    public final void openWebPage(String link) {
        try {
            if (TextUtils.isEmpty(link)) {
                return;
            }
            if (container == null) {
                return;
            }
            Activity activity = ActivityUtils.getActivity(container);
            if (activity == null) {
                return;
            }
            if (ActivityUtils.isActivityDead(activity)) {
                return;
            }

            // The ad is stored under its id, and the intent carries only that id plus the link.
            AdCacheStore.put(adInfo.getId(), adInfo);

            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK is set on the intent before it is started from the container's activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 114), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 163), link);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 145));
            activity.startActivity(intent);
            Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 251));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 233), e);
        }
    }

    /**
     * Actions from the template view, attached to it in render. The area string of onClick is
     * parsed by ClickAreaType.typeOf.
     */
    public interface TemplateUiCallback {
        void onClose();

        void onClick(String areaType);

        void onPrivacy();

        void onPermission();
    }
}
