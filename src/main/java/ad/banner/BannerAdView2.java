/*
 * A banner ad view that inflates a layout chosen by the ad's template type, fills its child views
 * from a BaseAdInfo, and reports display, clicks, close and fallback through a BannerViewListener.
 * The caller sets the listener and then calls bindAd. bindAd inflates into this frame and runs
 * findViews to look up and bind the children. It then either loads the local image, which ends in
 * show, or calls showFallback when there is no image path. Touch interception fills touchRecord so
 * that each click callback carries the coordinates of the latest gesture. release stops the
 * flipper and the download button animation.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.ui.animation.BounceAnimator;
import app.ad.cache.AdCacheStore;
import ad.tracking.AdStatsInfo;
import app.ad.util.ActivityUtils;
import app.ad.util.device.DeviceUtils;
import app.ad.util.Logger2;
import app.ad.util.MainThreadExecutor;
import app.ad.util.ResourceIds;
import app.ad.util.RoundOutlineProvider;
import app.ad.util.ThreadPools;
import app.ad.util.ViewUtils;

public final class BannerAdView2 extends FrameLayout {
    public Context context;
    public BaseAdInfo adInfo;
    public ViewGroup rootView;
    public Activity activity;
    public TextView summaryView;
    public ImageView pictureView;
    public ViewFlipper flipper;
    public TextView downloadView;
    public ViewGroup bannerRoot;
    public TextView adMarkView;
    public ImageView closeView;
    public BannerViewListener viewListener;
    public BannerAdTemplateType templateType;
    /**
     * Animator for the download button. startRotation creates it lazily and release sets it back
     * to null.
     */
    public BounceAnimator rotationTimer;
    /**
     * -1 means the slop has not been read yet. The first intercepted touch event loads the scaled
     * value.
     */
    public int touchSlop = -1;
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN, used to judge whether the gesture was a
     * tap.
     */
    public long pressTime;

    /**
     * Replaced on every ACTION_DOWN, so a click callback receives the record of the gesture that
     * produced it.
     */
    public AdStatsInfo touchRecord = new AdStatsInfo();
    public ImageView forwardView;

    public MimoTemplateFiveElementsView fiveElementsView;

    /**
     * Each call builds a new listener. touchRecord is read when the click happens, not when the
     * listener is created, so it always reflects the newest touch.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewListener != null) {
                    viewListener.onBannerClick(view, touchRecord);
                }
            }
        };
    }

    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is kept because bindAd inflates with it rather than with getContext().
     */
    public BannerAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The worker task only posts back to the main thread, so every view change here runs on the
     * main thread. Glide loads asynchronously, so show() runs before the image has actually
     * arrived.
     */
    private void setImage(final String imagePath) {
        ThreadPools.workerPool.submit(new Runnable() {
            @Override
            public void run() {
                MainThreadExecutor.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Two copies of the same image give the flipper two children to alternate
                        // between.
                        int imageSize = 2;
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            flipper.setOnClickListener(getBannerViewClickListener());
                            flipper.removeAllViews();
                            for (int i = 0; i < imageSize; i++) {
                                ImageView image = new ImageView(BannerAdView2.this.getContext());
                                (Glide.with(BannerAdView2.this.getContext())
                                        .load(imagePath)
                                        .centerCrop()
                                        .error(ResourceIds.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 27)))
                                        .placeholder(ResourceIds.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 60))))
                                        .into(image);
                                flipper.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            }
                            // Outline clipping needs API 21 or later; on older versions the
                            // flipper's corners are not rounded.
                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                flipper.setOutlineProvider(new RoundOutlineProvider(DeviceUtils.dpToPx(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            // Flips every 3000 ms. startRotation is only reached on this
                            // TEMPLATE_2 path.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            startRotation();
                        } else {
                            Glide.with(BannerAdView2.this.getContext()).load(imagePath).into(pictureView);
                            pictureView.setOnClickListener(getBannerViewClickListener());
                        }
                        show();
                    }
                });
            }
        });
    }

    /**
     * Returns early when the layout has no download view. A running animator is cancelled and then
     * reused, so there is at most one instance.
     */
    public final void startRotation() {
        if (downloadView == null) {
            return;
        }

        if (rotationTimer != null && rotationTimer.isRunning()) {
            rotationTimer.cancel();
        }

        if (rotationTimer == null) {
            rotationTimer = new BounceAnimator(false);
        }

        rotationTimer.play(downloadView);
        rotationTimer.start();
    }

    /**
     * The order matters: adInfo and templateType must be set before findViews, which reads both.
     * Inflation attaches the layout to this view.
     */
    public void bindAd(Activity activity, BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.activity = activity;
        templateType = BannerAdTemplateType.typeOf(adInfo);
        rootView = (ViewGroup) ViewUtils.inflate(context, templateType.getLayoutId(adInfo.isUseAppElements()), this);
        findViews();

        String imagePath = adInfo.getImgLocalPath();
        // A null or empty local path skips show() entirely, so the listener receives onFallback
        // instead of onShown.
        if (TextUtils.isEmpty(imagePath)) {
            showFallback();
        } else {
            setImage(imagePath);
        }
    }

    public final void bindClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Does nothing for an empty URL or a dead activity. Any exception while starting the page is
     * logged and swallowed, so a failed open never reaches the caller.
     */
    public final void openWebPage(String webUrl) {
        try {
            if (TextUtils.isEmpty(webUrl) || ActivityUtils.isActivityDead(activity)) {
                return;
            }
            // Stores adInfo under the same id that is put into the intent extras.
            AdCacheStore.put(adInfo.getId(), adInfo);
            Intent i = new Intent(activity, WebViewActivity.class);
            // NEW_TASK is set even though the launch goes through an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            i.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 12), adInfo.getId());
            i.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 210), webUrl);
            i.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 2));
            activity.startActivity(i);

            Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 31));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 235), e);
        }
    }

    /**
     * Every step is null-guarded, so this can run before bindAd or more than once. Clearing
     * rotationTimer makes the next startRotation build a fresh animator.
     */
    public void release() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 231));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (downloadView != null) {
            downloadView.clearAnimation();
        }
        if (rotationTimer != null) {
            rotationTimer.cancel();
            rotationTimer = null;
        }
    }

    /**
     * Any lookup can return null when the inflated layout lacks that view, which is why all later
     * binding is guarded. The close view is looked up with findViewOf and no click area type.
     */
    public final void findViews() {
        summaryView = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 249)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 249)), ClickAreaType.TYPE_PICTURE);
        downloadView = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 166)), ClickAreaType.TYPE_BUTTON);
        pictureView = (ImageView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 14)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) ViewUtils.findView(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 197)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 231)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) ViewUtils.findViewOf(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 246)));
        forwardView = (ImageView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 110)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ViewUtils.findView(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 139)), ClickAreaType.TYPE_OTHER);

        // These areas all report through onBannerClick with the current touchRecord. The close
        // view gets its own listener that calls onClose instead.
        bindClickListener(summaryView, getBannerViewClickListener());
        bindClickListener(downloadView, getBannerViewClickListener());
        bindClickListener(bannerRoot, getBannerViewClickListener());
        bindClickListener(adMarkView, getBannerViewClickListener());
        bindClickListener(forwardView, getBannerViewClickListener());
        bindClickListener(closeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onClose();
                }
            }
        });

        // The texts come from adInfo, which bindAd must have set first.
        if (downloadView != null) {
            downloadView.setText(adInfo.getBannerText());
        }
        if (adMarkView != null) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }
        if (summaryView != null) {
            summaryView.setText(adInfo.getSummary());
        }

        // Both item callbacks open the URL they receive in the in-app web page.
        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(
                    adInfo.getAppName(),
                    adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(),
                    adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(),
                    true, templateType.isFiveElementsHasShadowLayer());

            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View view, String url) {
                    openWebPage(url);
                }

                @Override
                public void b(View view, String url) {
                    openWebPage(url);
                }
            });
        }
    }

    /**
     * Logs and notifies only. Visibility is left unchanged, so the view stays in whatever state it
     * had.
     */
    public void showFallback() {
        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 33));
        if (viewListener != null) {
            viewListener.onFallback();
        }
    }

    /**
     * The view is made visible before onShown, so the listener sees it as shown.
     */
    public void show() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 171));
        setVisibility(VISIBLE);
        if (viewListener != null) {
            viewListener.onShown(this);
        }
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }

    // Records touch-down/up coordinates, size and, for taps, screen position for click reporting.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Read lazily because it needs the view's context. The value is in pixels for this
        // display.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // adIndex and adStatus receive the down x and y in view-local pixels, truncated to int.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressTime = System.currentTimeMillis();
            touchRecord = new AdStatsInfo();
            touchRecord.adIndex = (int) event.getX();
            touchRecord.adStatus = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // adHeight and adType receive the up x and y. adWidth and adRetry receive this view's
            // size.
            touchRecord.adHeight = (int) event.getX();
            touchRecord.adType = (int) event.getY();

            touchRecord.adWidth = getWidth();
            touchRecord.adRetry = getHeight();

            // Example: down at (10,20) and up at (14,23) with a slop of 8 give diffs of 4 and 3.
            // Both are below the slop, so if the press also beat the tap timeout, the on-screen
            // position is stored.
            float xDiff = Math.abs(touchRecord.adHeight - touchRecord.adIndex);
            float yDiff = Math.abs(touchRecord.adType - touchRecord.adStatus);

            // abs keeps the elapsed time non-negative if the wall clock moved backwards between
            // down and up.
            float time = Math.abs(System.currentTimeMillis() - pressTime);
            if (xDiff < touchSlop && yDiff < touchSlop && time < ViewConfiguration.getTapTimeout()) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                // For a gesture that is not a tap, adCode and adFlags keep the default values of
                // the fresh record.
                touchRecord.adCode = location[0];
                touchRecord.adFlags = location[1];
            }
        }
        // Always defers to the superclass, so recording never steals events from the children.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Must be set before bindAd to receive onFallback, because that callback fires synchronously
     * inside bindAd.
     */
    public void setViewListener(BannerViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Callbacks run on the main thread from show, showFallback and the click listeners.
     */
    public interface BannerViewListener {

        void onFallback();

        void onShown(BannerAdView2 bannerAdView);

        void onBannerClick(View view, AdStatsInfo touchRecord);

        void onClose();
    }

}
