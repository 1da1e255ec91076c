/*
 * Builds a banner ad from a BaseAdInfo. setAdInfo picks a layout from the ad's template type,
 * inflates it into this frame, finds the child views and wires their clicks. It then decodes the
 * ad's local image off the main thread and fills either one picture view or a flipper of two image
 * copies, then makes the banner visible. Shown, load-failed, close and click events all go to the
 * single BannerListener. Banner click callbacks carry the touchPoint captured in
 * onInterceptTouchEvent. setAdInfo must run first, because the view fields stay null until
 * initViews.
 */
package ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.tracking.AdStatsInfo;
import app.ad.util.Logger2;
import app.ad.util.AppContextHolder;
import app.ad.util.ViewUtils;
import app.ad.util.ResourceIds;
import app.ad.util.MainThreadExecutor;
import app.ad.util.AdTemplateUtils;
import app.ad.util.ThreadPools;
import app.net.util.ImageUtils;
import app.ad.util.device.DeviceUtils;

/**
 * Banner广告view。
 */
public final class BannerAdView extends FrameLayout {

    /**
     * Filled by initViews from the inflated template. Flipper, button, summary and icon are looked
     * up only for non-picture templates, and pictureView only for the picture template, so fields
     * from the other branch stay null.
     */
    public ViewFlipper flipper;
    public TextView buttonView;
    public TextView summaryView;
    public ImageView pictureView;
    public ImageView closeView;
    public ImageView iconView;
    public TextView adMarkView;
    public ImageView forwardView;
    public ViewGroup rootView;
    public ViewGroup bannerRoot;

    public BaseAdInfo adInfo;
    public BannerListener listener;

    /**
     * Holds the layout resource id from AdTemplateUtils, not the raw template string; the
     * isXxxTemplate checks compare against it. It is 0 until setAdInfo runs.
     */
    public int templateType = 0;
    public Context context;

    /**
     * Replaced on every ACTION_DOWN, so a click callback gets the data of the gesture that
     * produced the click. The initial instance covers clicks that arrive before any intercepted
     * down event.
     */
    public AdStatsInfo touchPoint = new AdStatsInfo();

    /**
     * A value of -1 means not read yet; it is filled lazily on the first intercepted touch from
     * the view's context.
     */
    public int touchSlop = -1;

    /**
     * Wall-clock time of the last ACTION_DOWN, used to measure how long the press lasted.
     */
    public long lastPressTime;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BannerAdView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.context = context;
    }

    /**
     * Needs rootView to be inflated already, since every lookup searches inside it. findView calls
     * pass a ClickAreaType, while findViewOf calls do not.
     */
    public final void initViews() {
        View view;
        if (!isPictureTemplate()) {
            summaryView = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 221)), ClickAreaType.TYPE_SUMMARY);
            flipper = (ViewFlipper) ViewUtils.findViewOf(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 83)));
            buttonView = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 180)), ClickAreaType.TYPE_BUTTON);
            iconView = (ImageView) ViewUtils.findViewOf(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 194)));
            Glide.with(context).load(ResourceIds.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 199))).into(iconView);

            bindClickListener(summaryView, getBannerViewClickListener());
            view = buttonView;
        } else {
            pictureView = (ImageView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 185)), ClickAreaType.TYPE_PICTURE);
            view = pictureView;
        }
        // The branch's main click target (button or picture) gets the banner click listener;
        // bindClickListener ignores a null view when the layout lacks it.
        bindClickListener(view, getBannerViewClickListener());

        bannerRoot = (ViewGroup) ViewUtils.findView(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 98)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 46)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) ViewUtils.findViewOf(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 46)));
        forwardView = (ImageView) ViewUtils.findView(rootView, ResourceIds.getId(HexDecryptUtils.decrypt(new byte[]{}, 11)), ClickAreaType.TYPE_FORWARD);

        // Root, ad mark and forward views also report as banner clicks; only the close view routes
        // to onCloseClicked instead.
        bindClickListener(bannerRoot, getBannerViewClickListener());
        bindClickListener(adMarkView, getBannerViewClickListener());
        bindClickListener(forwardView, getBannerViewClickListener());
        bindClickListener(closeView, new View.OnClickListener() {
            public void onClick(View clickView) {
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }
        });
    }

    /**
     * Builds a new listener on each call. It reads touchPoint when the click happens, not when the
     * listener is created, so the latest gesture is sent.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            public void onClick(View clickView) {
                if (listener != null) {
                    listener.onBannerClicked(clickView, touchPoint);
                }
            }
        };
    }

    /**
     * Null check lets optional views that a template does not contain pass through without error.
     */
    public final void bindClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Tests the ad's template-type string rather than the layout id, then uses iconView and
     * buttonView directly, so matching templates must contain both views.
     */
    public final void hideIconAndAnimateButton() {
        if (hasMatchingTemplateType()) {
            iconView.setVisibility(View.GONE);
            buttonView.startAnimation(AnimationUtils.loadAnimation(getContext(), ResourceIds.getAnim(HexDecryptUtils.decrypt(new byte[]{}, 90))));
        }
    }

    public final void refreshFlipButton() {
        if (isFlipTemplate()) {
            bindButtonText();
        }
    }

    /**
     * Sets the button text at once. After 1000 ms on the main handler it sets the text color to
     * -1, which is opaque white as an ARGB int, and swaps the background drawable.
     */
    public final void delayButtonHighlight() {
        if (isHighlightTemplate()) {
            bindButtonText();
            AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    buttonView.setTextColor(-1);
                    buttonView.setBackgroundResource(ResourceIds.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 73)));
                }
            }, 1000);
        }
    }

    /**
     * Looks the button up again by its own resource id instead of reusing buttonView. It sets the
     * ad's banner text, rebinds the banner click listener and asks ViewUtils to trim the text once
     * laid out.
     */
    public final void bindButtonText() {
        TextView bannerButtonView = (TextView) ViewUtils.findView(rootView, ResourceIds.getId(Base64DecryptUtils.decrypt(new byte[]{}, 203)), ClickAreaType.TYPE_BUTTON);
        if (bannerButtonView != null) {
            bannerButtonView.setText(adInfo.getBannerText());
            bannerButtonView.setOnClickListener(getBannerViewClickListener());
            ViewUtils.trimTextOnLayout(bannerButtonView);
        }
    }

    /**
     * Each check compares the current layout id with a layout id resolved by name through
     * ResourceIds.
     */
    public final boolean isPictureTemplate() {
        return templateType == ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 250));
    }

    public final boolean isHighlightTemplate() {
        return templateType == ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 252));
    }

    public final boolean isFlipTemplate() {
        return templateType == ResourceIds.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{}, 49));
    }

    /**
     * Unlike the checks above, this compares the raw template-type string from adInfo.
     */
    public final boolean hasMatchingTemplateType() {
        return adInfo.getTemplateType().equals(HexDecryptUtils.decrypt(new byte[]{}, 171));
    }

    /**
     * 展示Banner
     */
    public void showBanner() {
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 52));
        // Visibility is set before onShown, so the listener sees a visible view.
        this.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onShown(this);
        }
    }

    /**
     * 资源加载失败
     */
    public void notifyLoadFailed() {
        // Only logs and notifies; the view's visibility is left unchanged.
        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 146));
        if (this.listener != null) {
            this.listener.onLoadFailed();
        }
    }

    /**
     * 设置Banner事件监听
     */
    public void setViewListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * 在后台线程解码图片，然后在主线程填充View
     */
    private void setImage(String path) {
        // Decoding runs on the shared scheduled pool to keep file I/O off the UI thread. All view
        // work is posted back to the main thread, because Android views may only be touched there.
        ThreadPools.scheduledPool.submit(new Runnable() {
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(path, ImageUtils.getDecodeOptions());
                MainThreadExecutor.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!isPictureTemplate()) {
                            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 189));
                            flipper.removeAllViews();
                            // Two views show the same bitmap, so the flipper alternates between
                            // identical copies every 3000 ms. Each copy gets the banner click
                            // listener, because the inflated views replace the flipper's children.
                            int size = 2;
                            for (int i = 0; i < size; i++) {
                                ImageView imageView = (ImageView) ViewUtils.inflate(context, ResourceIds.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 113)), ClickAreaType.TYPE_PICTURE);
                                imageView.setImageBitmap(bitmap);
                                imageView.setOnClickListener(getBannerViewClickListener());
                                flipper.addView(imageView);
                            }
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();

                            // adMark
                            adMarkView.setText(adInfo.getAdMark());

                            // The summary color resource depends on whether the device is in dark
                            // mode.
                            if (DeviceUtils.isScreenDarkMode(getContext())) {
                                summaryView.setTextColor(getResources().getColor(ResourceIds.getColor(HexDecryptUtils.decrypt(new byte[]{}, 75))));
                            } else {
                                summaryView.setTextColor(getResources().getColor(ResourceIds.getColor(HexDecryptUtils.decrypt(new byte[]{}, 26))));
                            }

                            summaryView.setText(adInfo.getSummary());

                            // button
                            refreshFlipButton();

                            // 高亮
                            delayButtonHighlight();
                            // refreshFlipButton, delayButtonHighlight and this call each do
                            // nothing unless their own template check matches, so at most the
                            // relevant effects apply for a given ad.
                            hideIconAndAnimateButton();
                        } else {
                            Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 60));
                            pictureView.setImageBitmap(bitmap);
                            adMarkView.setText(adInfo.getAdMark());
                        }

                        // Runs after either branch, so onShown fires only once the image has been
                        // bound.
                        showBanner();
                    }
                });

            }
        });
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    /**
     * Records tap geometry without consuming the event. Returning the super result lets children
     * still receive the touch, so their click listeners fire after touchPoint is filled. For
     * example, down at (100,40) and up at (104,42) within 80 ms, with a slop of 8: dx 4 and dy 2
     * are under 8, so if 80 is below getTapTimeout() the screen location is stored.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastPressTime = System.currentTimeMillis();
            // A fresh object per press keeps values from an earlier gesture, such as a previous
            // screen location, from leaking into this one.
            touchPoint = new AdStatsInfo();
            // adIndex and adStatus hold the down X and Y in view coordinates; adHeight and adType
            // below hold the up X and Y.
            touchPoint.adIndex = (int) event.getX();
            touchPoint.adStatus = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchPoint.adHeight = (int) event.getX();
            touchPoint.adType = (int) event.getY();
            // adWidth and adRetry hold this view's current width and height.
            touchPoint.adWidth = getWidth();
            touchPoint.adRetry = getHeight();

            float distanceX = Math.abs(touchPoint.adHeight - touchPoint.adIndex);
            float distanceY = Math.abs(touchPoint.adType - touchPoint.adStatus);
            float diffTime = Math.abs(System.currentTimeMillis() - lastPressTime);
            // Only a short, nearly stationary press writes the on-screen origin into adCode and
            // adFlags; drags and long presses leave them at their defaults.
            if (distanceX < touchSlop && distanceY < touchSlop && diffTime < ViewConfiguration.getTapTimeout()) {
                int[] point = new int[2];
                getLocationOnScreen(point);
                touchPoint.adCode = point[0];
                touchPoint.adFlags = point[1];
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * banner监听接口
     */
    public interface BannerListener {

        /**
         * banner展示成功回调
         */
        void onShown(BannerAdView view);

        /**
         * banner加载失败回调
         */
        void onLoadFailed();

        /**
         * banner关闭回调
         */
        void onCloseClicked();

        /**
         * banner点击回调
         */
        void onBannerClicked(View view, AdStatsInfo adStatsInfo);
    }

    /**
     * Entry point. It inflates the chosen template into this frame and binds views before checking
     * the image, so listeners are wired even when loading then fails.
     */
    public void setAdInfo(BaseAdInfo baseAdInfo) {
        adInfo = baseAdInfo;
        templateType = AdTemplateUtils.getLayoutId(baseAdInfo.getTemplateType());
        rootView = (ViewGroup) ViewUtils.inflate(context, templateType, this);
        initViews();

        String imgLocalPath = baseAdInfo.getImgLocalPath();
        // 没有本地图片时回调资源加载失败
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyLoadFailed();
            return;
        }
        // The banner only becomes visible later, from setImage, after the bitmap is bound.
        setImage(imgLocalPath);
    }

    /**
     * Null checks let this run safely before setAdInfo, or on the picture template where flipper
     * and buttonView were never found.
     */
    public void stopAnimations() {
        Logger2.debugChunked(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 102));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (buttonView != null) {
            buttonView.clearAnimation();
        }
    }

}
