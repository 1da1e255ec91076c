/*
 * Builds and lays out a template-driven native ad view on top of NativeAdView. initView runs
 * first: it takes the slot's template id, inflates the matching layout, finds the child views and
 * fills their text from adConfig. It also registers the clickable views, sizes the close control
 * and adapts the media area to screen orientation before adding the inflated root and starting a
 * looping animation. setImageViewParams or setMediaViewParams later fill the media area through
 * fillMediaWithBitmap, which relies on the templateType, orientation, mediaView and infoLayout
 * state that initView set. The close overlay starts invisible and is shown after the slot's
 * timeout, both in initView and again in reportError.
 */
package ad.nativeview.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.MediaView;
import com.ex.qmdzz.mi.R;
import com.ryeoty.RippleButtonView;

import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import app.sdk.ads.view.nativead.NativeAdView;
import app.ads.view.AdViewHolder;
import app.ads.view.AdViewImpl;
import app.net.ipcity.DimensionResolver;
import app.net.ipcity.LogUtils;
import app.ad.util.device.DeviceUtils;
import image.cache.BitmapCache;

import java.util.List;

public class NativeAdTemplateView extends NativeAdView {

    /**
     * Root of the inflated template layout; null until initLayoutFromType runs, and every
     * findViewById lookup in this class goes through it.
     */
    public View rootView;
    /**
     * Container of the close control; adjustCloseButton hides it (INVISIBLE), and the timeout
     * runnables in initView and reportError make it VISIBLE again.
     */
    public FrameLayout overlayLayout;
    public View closeButton;
    /**
     * Media area looked up under id lpi; its ratio is set by setImageViewParams,
     * setMediaViewParams, fillMediaWithBitmap and the pre-draw listener in configureMediaLayout.
     */
    public MediaView mediaView;
    public TextView titleText;
    /**
     * Call-to-action text, found under id jqp or taken from the RippleButtonView's inner button;
     * it is scale-animated and added to the click list.
     */
    public TextView actionText;
    public TextView descriptionText;
    /**
     * Horizontal container created in code with id vs9; it is added bottom-right inside mediaView
     * and handed to setGGLogo. Being a single view, it can have only one parent.
     */
    public LinearLayout infoLayout;
    /**
     * View with id so6; it is always put in the click list, and in landscape its width is set by
     * the pre-draw listener.
     */
    public View animatedView;

    /**
     * Display size in pixels, filled by configureMediaLayout; screenHeight is also the start value
     * of template 15's animation.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Stays 0 until initLayoutFromType copies the slot's template id; unsupported ids are
     * rewritten to 3 there, so the 9–17 range checks only ever see 9 to 15.
     */
    public int templateType = 0;
    public int layoutResId;
    /**
     * Top margin in pixels read from slot config in isAdReady; 0 means the child keeps its own
     * gravity and margin.
     */
    public int topPadding = 0;

    public int orientation; // 0 landscape, 1 portrait
    /**
     * Counts pre-draw passes of the landscape listener in configureMediaLayout, which removes
     * itself once this exceeds 1.
     */
    public int preDrawCount = 0;

    /**
     * Optional; when set, its return value decides between dismiss(0) and close() on a close tap.
     */
    public ChildViewCloseListener childViewCloseListener;

    /**
     * Close Listener
     */
    public interface ChildViewCloseListener {
        /**
         * Returning 1 makes the close tap call dismiss(0); any other value calls close().
         */
        int onChildViewClose(AdSlot slot);
    }

    public NativeAdTemplateView(@NonNull Context context, @NonNull AdViewImpl adViewImpl) {
        super(context, adViewImpl);
    }

    /**
     * Gets the view ready for display: reads an optional top margin from config, picks the size of
     * this container by platform name and always returns true.
     */
    @Override
    public boolean isAdReady() {
        // parse top margin from the slot config if present
        if (!TextUtils.isEmpty(currentSlot.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{},140)))) {
        // Integer.parseInt throws NumberFormatException if the config value is not a plain
        // integer, so the config must hold digits only.
        this.topPadding = Integer.parseInt(this.currentSlot.getConfigValue(HexDecryptUtils.decrypt(new byte[]{},32)));
    }

        FrameLayout.LayoutParams rootParams;
        // The slot needs a platform name here. If it matches neither of the two names the
        // container fills its parent (-1, MATCH_PARENT); for either name it wraps its content
        // (-2).
        if (!currentSlot.getPlatformName().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{},238)) && !this.currentSlot.getPlatformName().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{},82))) {
        rootParams = new FrameLayout.LayoutParams(-1, -1);
    } else {
        rootParams = new FrameLayout.LayoutParams(-2, -2);
    }

        // 17 is Gravity.CENTER, so the ad sits centered in whatever space its parent gives it.
        rootParams.gravity = 17;
        // Only runs when the inflated root is the single child; 1 is Gravity.CENTER_HORIZONTAL, so
        // a positive topPadding pins it to the top centre with that margin instead of centering it
        // vertically.
        if (this.getChildCount() == 1 && this.topPadding > 0) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)this.getChildAt(0).getLayoutParams();
        p.gravity = 1;
        p.topMargin = this.topPadding;
    }

        this.setLayoutParams(rootParams);
        return true;
    }

    /**
     * Template 15 layout tweak called from setMediaViewParams: pushes the media down by 44 dp,
     * lets the fad block shrink to its content, and lets caf take the full height.
     */
    private void setDialog15TopLayoutParams(MediaView imageViewContent) {
        // The cast requires mediaView to sit in a RelativeLayout; fad and caf must sit in
        // LinearLayouts, or these casts throw ClassCastException.
        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams)imageViewContent.getLayoutParams();
        mediaParams.topMargin += DeviceUtils.dpToPx(this.getContext(), 44.0F);
        imageViewContent.setLayoutParams(mediaParams);

        RelativeLayout fazhuView = rootView.findViewById(R.id.fad);
        LinearLayout.LayoutParams  fazhuViewParams = (LinearLayout.LayoutParams) fazhuView.getLayoutParams();
        fazhuViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Weight 0 with WRAP_CONTENT stops fad from claiming leftover space, which passes to caf.
        fazhuViewParams.weight = 0.0F;
        fazhuView.setLayoutParams(fazhuViewParams);

        RelativeLayout caf = (RelativeLayout) rootView.findViewById(R.id.caf);
        LinearLayout.LayoutParams  cafParams = (LinearLayout.LayoutParams) caf.getLayoutParams();
        cafParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        caf.setLayoutParams(cafParams);
    }

    /**
     * Returns the existing presenter if initView or an earlier call made one; otherwise it builds
     * one with the same id mapping initView installs and caches it.
     */
    public AdViewHolder.Builder getBuilder() {
        if (presenter != null) {return presenter;}
        AdViewHolder.Builder builder = new AdViewHolder.Builder(this.rootView);
        builder.setPaddingBottom(R.id.lpi);
        builder.setDescId(R.id.vs9);
        builder.setMediaId(R.id.jqp);
        builder.setIconId(R.id.fqj);
        builder.setTitleId(R.id.u8l);
        this.presenter =  builder;
        return builder;
    }

    public TextView getButtonView() {
        return actionText;
    }

    /**
     * Returns the inherited list that initView fills with the animated view, media view, optional
     * s8m view and action text.
     */
    public List<View> getClickViewList() {
        return attachedViews;
    }

    /**
     * Puts the cover bitmap, or an asynchronously loaded image, into the media area with the s9g
     * border drawable stacked on top. Several paths add nothing, so callers must not assume a
     * child was added.
     */
    public final void fillMediaWithBitmap(MediaView mediaView, Bitmap coverBitmap) {
        if (coverBitmap != null) {
            float bitmap_width = (float)coverBitmap.getWidth();
            float bitmap_height = (float)coverBitmap.getHeight();
            // orientation comes from configureMediaLayout, so this must run after initView.
            if (this.orientation == 1) {
                // Templates 9 to 17 in portrait always get the image at full size plus the border,
                // with no ratio change.
                if (this.templateType >= 9 && this.templateType <= 17) {
                    mediaView.addView(this.createImageView(this.getContext(), coverBitmap), new FrameLayout.LayoutParams(-1, -1));
                    ImageView mediaBorder = new ImageView(this.getContext());
                    mediaBorder.setScaleType(ImageView.ScaleType.FIT_XY);
                    mediaBorder.setImageResource(R.drawable.s9g);
                    mediaView.addView(mediaBorder, new FrameLayout.LayoutParams(-1, -1));
                } else if (bitmap_width / bitmap_height < 1.6666666F || bitmap_width < 150.0F || bitmap_height < 150.0F) {
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},235), Base64DecryptUtils.decrypt(new byte[]{},176) + 1.6666666F);
                    mediaView.setRatio(1.6666666F);
                    ImageView mediaImgView = this.createImageView(this.getContext(), coverBitmap);
                    // CENTER_CROP fills the forced 5:3 frame and trims the overflow rather than
                    // letterboxing.
                    mediaImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mediaView.addView(mediaImgView, new FrameLayout.LayoutParams(-1, -1));
                    ImageView mediaBorder = new ImageView(this.getContext());
                    mediaBorder.setScaleType(ImageView.ScaleType.FIT_XY);
                    mediaBorder.setImageResource(R.drawable.s9g);
                    mediaView.addView(mediaBorder, new FrameLayout.LayoutParams(-1, -1));
                }
            } else {
                // In landscape every non-null bitmap is added with its border, whatever its size
                // or ratio.
                mediaView.addView(this.createImageView(this.getContext(), coverBitmap), new FrameLayout.LayoutParams(-1, -1));
                ImageView mediaBorder = new ImageView(this.getContext());
                mediaBorder.setScaleType(ImageView.ScaleType.FIT_XY);
                mediaBorder.setImageResource(R.drawable.s9g);
                mediaView.addView(mediaBorder, new FrameLayout.LayoutParams(-1, -1));
            }
        } else {
            // With no bitmap, the image URL is used: an empty ImageView and border are added at
            // once, and the image fills in when loading ends.
            final String imageUrl = this.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imgView = this.createImageView(this.getContext(), null);
                mediaView.addView(imgView, new FrameLayout.LayoutParams(-1, -1));
                ImageView mediaBorder = new ImageView(this.getContext());
                mediaBorder.setScaleType(ImageView.ScaleType.FIT_XY);
                mediaBorder.setImageResource(R.drawable.s9g);
                mediaView.addView(mediaBorder, new FrameLayout.LayoutParams(-1, -1));
                // The callback may run after the ad is torn down, so each branch first checks that
                // currentSlot is still set before touching views.
                this.loadImage(imageUrl, new BitmapCache.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String c, Bitmap bitmap) {
                        if (NativeAdTemplateView.this.currentSlot == null) {
                            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{},41), Base64DecryptUtils.decrypt(new byte[]{},51));
                        } else if (bitmap == null) {
                            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},225), Base64DecryptUtils.decrypt(new byte[]{},212));
                            // A null bitmap counts as failure and only gives the media area a
                            // fallback background color.
                            mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{},144)));
                        } else {
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},25), HexDecryptUtils.decrypt(new byte[]{},31));
                            // On success the loaded bitmap is also stored as adConfig's icon image
                            // before it is shown in the placeholder.
                            NativeAdTemplateView.this.adConfig.setIconImage(bitmap);
                            imgView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadError(String c, String error) {
                        if (NativeAdTemplateView.this.currentSlot == null) {
                            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{},165), Base64DecryptUtils.decrypt(new byte[]{},28));
                        } else {
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},137), HexDecryptUtils.decrypt(new byte[]{},215) + error);
                            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{},134)));
                        }
                    }
                });
            } else {
                // No bitmap and no URL: only a background color is set, and no child view is
                // added.
                mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{},100)));
            }
        }

        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},16), Base64DecryptUtils.decrypt(new byte[]{},177));
    }



    /**
     * Runs the base error handling, then does the same overlay reveal and animation start as the
     * end of initView.
     */
    @Override
    public void reportError(final AdViewHost listener, String bitmap) {
        super.reportError(listener, bitmap);
        // A positive timeout delays showing the close overlay by that many milliseconds on a
        // Handler bound to the calling thread's Looper; zero or less shows it at once.
        int timeOut = this.getTimeoutOrDefault(this.currentSlot);
        final ObjectAnimator fadeAnimator;
        if (timeOut > 0) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NativeAdTemplateView.this.overlayLayout != null) {
                        NativeAdTemplateView.this.overlayLayout.setVisibility(View.VISIBLE);
                    }

                }
            }, (long)timeOut);
        } else {
            if (this.overlayLayout != null) {
                this.overlayLayout.setVisibility(View.VISIBLE);
            }

        }

        AnimatorSet animatorSet;
        ObjectAnimator scaleAnimatorX;
        ObjectAnimator scaleAnimatorY;
        // Template 15 animates a property of view so6 from screenHeight down to 0 over 500 ms.
        if (this.templateType == 15) {
            fadeAnimator = ObjectAnimator.ofFloat(
                    NativeAdTemplateView.this.rootView.findViewById(R.id.so6),
                    Base64DecryptUtils.decrypt(new byte[]{},105),
                    this.screenHeight,
                    0.0F);
            fadeAnimator.setDuration(500L);
            // The running animator is kept in the inherited animator field, replacing any earlier
            // one.
            this.animator = fadeAnimator;
            fadeAnimator.start();
        } else {
            // Other templates pulse the action text: two properties each go 1.0, 0.8, 1.0, and
            // play together.
            animatorSet = new AnimatorSet();
            scaleAnimatorX = ObjectAnimator.ofFloat(
                    NativeAdTemplateView.this.actionText,
                    HexDecryptUtils.decrypt(new byte[]{},225),
                    1.0F,
                    0.8F,
                    1.0F
            );
            scaleAnimatorY = ObjectAnimator.ofFloat(
                    NativeAdTemplateView.this.actionText,
                    HexDecryptUtils.decrypt(new byte[]{},149),
                    1.0F,
                    0.8F,
                    1.0F
            );
                // -1 is ValueAnimator.INFINITE, so the pulse never stops by itself.
                scaleAnimatorX.setRepeatCount(-1);
                scaleAnimatorY.setRepeatCount(-1);
                // AnimatorSet.setDuration applies to each child, so every 1.0→0.8→1.0 cycle takes
                // 1000 ms.
                animatorSet.setDuration(1000L);
                animatorSet.play(scaleAnimatorX).with(scaleAnimatorY);
                this.animator = animatorSet;
                animatorSet.start();

        }
    }

    @Override
    public String getAdType() {
        // Returns a fixed type string from Base64DecryptUtils.decrypt.
        return Base64DecryptUtils.decrypt(new byte[]{}, 82);
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void dismiss(int type) {
        super.dismiss(type);
    }

    /**
     * Load proper layout resource based on templateType.
     */
    public final void initLayoutFromType() {
        // The slot's template id replaces the default 0 here; several ids share a layout, e.g. 9
        // and 10 both use top, and 3 and 19 to 23 use ho4.
        this.templateType = this.currentSlot.getTemplateId();
        switch (this.templateType) {
            case 1:
                this.layoutResId = R.layout.y7q;
                break;
            case 2:
                this.layoutResId = R.layout.gzt;
                break;
            case 3:
                this.layoutResId = R.layout.ho4;
                break;
            case 4:
                this.layoutResId = R.layout.xe6;
                break;
            case 5:
                this.layoutResId = R.layout.jra;
                break;
            case 6:
                this.layoutResId = R.layout.lm6;
                break;
            case 7:
                this.layoutResId = R.layout.v7y;
                break;
            case 8:
                this.layoutResId = R.layout.o6b;
                break;
            case 9:
            case 10:
                this.layoutResId = R.layout.top;
                break;
            case 11:
            case 12:
                this.layoutResId = R.layout.sm7;
                break;
            case 13:
            case 14:
                this.layoutResId = R.layout.fz;
                break;
            case 15:
                this.layoutResId = R.layout.f1u;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                this.layoutResId = R.layout.ho4;
                break;
            case 24:
            case 25:
            case 26:
                this.layoutResId = R.layout.sm7;
                break;
            // Any id not listed, including 16, 17 and 18, logs a warning and falls back to
            // template 3 with layout ho4, so later template checks see 3.
            default:
                currentSlot.logWarning(HexDecryptUtils.decrypt(new byte[]{},194), Base64DecryptUtils.decrypt(new byte[]{},204));
                this.templateType = 3;
                this.layoutResId = R.layout.ho4;
        }

        // inflate
        this.rootView = LayoutInflater.from(this.getContext()).inflate(this.layoutResId, null);

        // The platform name must be non-null; this two-name test decides whether the container
        // gets a background color from HexDecryptUtils.decrypt.
        if (!currentSlot.getPlatformName().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},34)) ||
                !currentSlot.getPlatformName().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{},93))) {
            this.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{},86)));
        }

    }

    /**
     * View組件初始化與綁定
     */
    @Override
    public void initView() {
        // Order matters: the layout must be inflated before any lookup, and configureMediaLayout
        // needs templateType and animatedView set before it runs.
        this.initLayoutFromType();
        // Always replaces the presenter with a new builder over this rootView, so getBuilder
        // returns this one afterwards.
        AdViewHolder.Builder builder = new AdViewHolder.Builder(this.rootView);
        builder.setPaddingBottom(R.id.lpi);
        builder.setDescId(R.id.vs9);
        builder.setMediaId(R.id.jqp);
        builder.setIconId(R.id.fqj);
        builder.setTitleId(R.id.u8l);
        this.presenter =  builder;
        this.titleText = (TextView)this.rootView.findViewById(R.id.fqj);
        this.closeButton = this.rootView.findViewById(R.id.y_a);
        this.overlayLayout = (FrameLayout)this.rootView.findViewById(R.id.ogg);
        this.mediaView = (MediaView)this.rootView.findViewById(R.id.lpi);
        this.descriptionText = (TextView)this.rootView.findViewById(R.id.u8l);
        this.actionText = (TextView)this.rootView.findViewById(R.id.jqp);
        // Layouts without a jqp TextView must contain a RippleButtonView with id grx, or this
        // throws NullPointerException. Its inner button is given id jqp so id-based lookups still
        // find it.
        if (this.actionText == null) {
            RippleButtonView rbv = (RippleButtonView) this.rootView.findViewById(R.id.grx);
            this.actionText = rbv.getButtonView();
            this.actionText.setId(R.id.jqp);
            int buttonColor = Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{},218));
            rbv.setButtonColor(buttonColor);
            buttonColor = Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{},221));
            rbv.setRipplesColor(buttonColor);



        }

        // Built in code rather than inflated; it is attached to mediaView later by one of the
        // media setters.
        this.infoLayout = new LinearLayout(getContext());
        this.infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.infoLayout.setId(R.id.vs9);

        View clickView1 = this.rootView.findViewById(R.id.s8m);
        this.animatedView = this.rootView.findViewById(R.id.so6);
        // attachedViews is the click list returned by getClickViewList; duplicate adds are not
        // checked.
        this.attachedViews.add(this.animatedView);
        this.attachedViews.add(this.mediaView);
        if (clickView1 != null) {
            // Templates 10, 12 and 14 hide the s8m view instead of making it clickable, and remove
            // the animated view's top margin, which must be a RelativeLayout margin.
            if (this.templateType != 10 && this.templateType != 12 && this.templateType != 14) {
                this.attachedViews.add(clickView1);
            } else {
                clickView1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams)this.animatedView.getLayoutParams();
                mlp.topMargin = 0;
                this.animatedView.setLayoutParams(mlp);
            }
        }

        // Only template 15 shows the ldg icon; the bitmap is kept in cachedBitmap when it arrives,
        // and load errors are ignored, leaving the icon view empty.
        if (this.templateType == 15) {
            String url = this.adConfig.getIconUrl();
            if (!TextUtils.isEmpty(url)) {
                final ImageView imageView = (ImageView) this.rootView.findViewById(R.id.ldg);
                imageView.setVisibility(View.VISIBLE);
                this.presenter.setPaddingTop(R.id.ldg);
                BitmapCache.obtain().loadBitmap(this.getContext(), url, new BitmapCache.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String imgUrl, Bitmap iconBitmap) {
                        if (imageView != null) {
                            NativeAdTemplateView.this.cachedBitmap = iconBitmap;
                            imageView.setImageBitmap(NativeAdTemplateView.this.cachedBitmap);
                        }
                    }

                    @Override
                    public void onLoadError(String imageUrl, String error) {
                    }
                });
            }
        }

        // Title falls back to an empty string, while description and button text fall back to
        // strings from HexDecryptUtils.decrypt.
        String title = "";
        if (!TextUtils.isEmpty(this.adConfig.getTitle())) {
            title = this.adConfig.getTitle();
        }

        String desc = HexDecryptUtils.decrypt(new byte[]{},233);
        if (!TextUtils.isEmpty(this.adConfig.getDescription())) {
            desc = this.adConfig.getDescription();
        }

        String actionBtn = HexDecryptUtils.decrypt(new byte[]{},132);
        if (!TextUtils.isEmpty(this.adConfig.getActionText())) {
            actionBtn = this.adConfig.getActionText();
        }

        // titleText receives the description text when that is non-empty.
        if (this.titleText != null) {
            if (!TextUtils.isEmpty(desc)) {
                this.titleText.setText(desc);
            }

            this.presenter.setIconId(R.id.fqj);
        }

        String decs_layout_content = desc;
        // Templates 3 and 6 show description, separator and title joined together; others show the
        // title when present and otherwise the description. If both are empty, the description
        // view keeps its layout default.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
            if (this.templateType == 3 || this.templateType == 6) {
                decs_layout_content = desc + Base64DecryptUtils.decrypt(new byte[]{},164) + title;
            } else if (!TextUtils.isEmpty(title)) {
                decs_layout_content = title;
            }
            if (this.descriptionText != null) {
                this.descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(decs_layout_content);
                this.presenter.setTitleId(R.id.u8l);
            }
        }

        // The action text is always made clickable and given the button text when it exists.
        if (this.actionText != null) {
            this.attachedViews.add(this.actionText);
            this.actionText.setText(actionBtn);
            this.presenter.setTitleId(this.actionText.getId());
        }

        // Listeners are bound before adjustCloseButton, which requires closeButton to be present
        // since bindClickListeners calls setOnClickListener on it directly.
        bindClickListeners();
        this.adjustCloseButton();
        // Starts as full width and wrap height; configureMediaLayout changes it in landscape
        // before rootView is added with it.
        FrameLayout.LayoutParams mediaParams = new  FrameLayout.LayoutParams (-1, -2);
        this.configureMediaLayout(mediaView, mediaParams);
        // Template 15 fills the height and sits below a top margin from DimensionResolver.
        if (this.templateType == 15) {
            mediaParams.height = -1;
            mediaParams.topMargin = DimensionResolver.getResourceDimension(this.getContext());
        } else {
            mediaParams.gravity = 17;
            // Portrait ads from any of four source names get 10 dp side margins; a null source
            // name throws inside the try and is silently ignored.
            if (this.orientation == 1) {
                try {
                    String sourceName = this.currentSlot.getSourceName().toLowerCase();
                    if (TextUtils.equals(sourceName, HexDecryptUtils.decrypt(new byte[]{},228)) ||
                            TextUtils.equals(sourceName, HexDecryptUtils.decrypt(new byte[]{},244)) ||
                            TextUtils.equals(sourceName, HexDecryptUtils.decrypt(new byte[]{},255)) ||
                            TextUtils.equals(sourceName, HexDecryptUtils.decrypt(new byte[]{},112))) {
                        mediaParams.leftMargin = DeviceUtils.dpToPx(this.getContext(), 10.0F);
                        mediaParams.rightMargin = mediaParams.leftMargin;
                    }
                } catch (Exception e) {
                }
            }
        }

        this.addView(this.rootView, mediaParams);

        // adjustCloseButton just made the overlay INVISIBLE, so this reveal, delayed or not, is
        // what makes the close control appear.
        int timeOut = this.getTimeoutOrDefault(this.currentSlot);
        if (timeOut > 0) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NativeAdTemplateView.this.overlayLayout != null) {
                        NativeAdTemplateView.this.overlayLayout.setVisibility(View.VISIBLE);
                    }

                }
            }, timeOut);
        } else {
            if (this.overlayLayout != null) {
                this.overlayLayout.setVisibility(View.VISIBLE);
            }

        }

        // Same animation setup as in reportError; the chosen animator is stored in the inherited
        // animator field.
        AnimatorSet animatorSet = null;

        ObjectAnimator scaleAnimatorX;
        ObjectAnimator scaleAnimatorY;
        if (this.templateType == 15) {
            scaleAnimatorX = ObjectAnimator.ofFloat(
                    this.rootView.findViewById(R.id.so6),
                    HexDecryptUtils.decrypt(new byte[]{},193),
                    this.screenHeight,
                    0.0F);
            scaleAnimatorX.setDuration(500L);
            this.animator = scaleAnimatorX;
            scaleAnimatorX.start();
        } else {
            animatorSet = new AnimatorSet();
            scaleAnimatorX = ObjectAnimator.ofFloat(
                    this.actionText,
                    Base64DecryptUtils.decrypt(new byte[]{}, 62),
                    new float[]{1.0F, 0.8F, 1.0F});
            scaleAnimatorY = ObjectAnimator.ofFloat(
                    this.actionText,
                    HexDecryptUtils.decrypt(new byte[]{},35),
                    new float[]{1.0F, 0.8F, 1.0F});
            scaleAnimatorX.setRepeatCount(-1);
            scaleAnimatorY.setRepeatCount(-1);
            animatorSet.setDuration(1000L);
            animatorSet.play(scaleAnimatorX).with(scaleAnimatorY);
            this.animator = animatorSet;
            animatorSet.start();
        }
    }

    /**
     * Close button size and layout.
     */
    public final void adjustCloseButton() {
        // Sizes by template: 19 gets 11 dp, 20 and 23 get 15 dp, 21 gets 20 dp and 22 gets 10 dp.
        // Any other template keeps 0, so the layout's own size stays.
        int closeSize = 0;
        if (this.templateType == 19) {
            closeSize = DeviceUtils.dpToPx(this.getContext(), 11.0F);
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},55), HexDecryptUtils.decrypt(new byte[]{},145));
        } else if (this.templateType != 20 && this.templateType != 23) {
            if (this.templateType == 21) {
                closeSize = DeviceUtils.dpToPx(this.getContext(), 20.0F);
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},227), Base64DecryptUtils.decrypt(new byte[]{},97));
            } else if (this.templateType == 22) {
                closeSize = DeviceUtils.dpToPx(this.getContext(), 10.0F);
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},167), Base64DecryptUtils.decrypt(new byte[]{},124));
            } else {
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},82), HexDecryptUtils.decrypt(new byte[]{},219));
            }
        } else {
            closeSize = DeviceUtils.dpToPx(this.getContext(), 15.0F);
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},149), HexDecryptUtils.decrypt(new byte[]{},88));
        }

        if (closeSize > 0) {
            try {
                ViewGroup.LayoutParams lp = this.closeButton.getLayoutParams();
                lp.width = closeSize;
                lp.height = closeSize;
                this.closeButton.setLayoutParams(lp);
                String sourceName = this.currentSlot.getSourceName().toLowerCase();
                if (!TextUtils.isEmpty(sourceName)) {
                    String targetSource = Base64DecryptUtils.decrypt(new byte[]{},157);
                    // For the matching source name, gravity 5 (Gravity.RIGHT) is written into the
                    // overlay's existing LinearLayout params in place. A parent of another type
                    // throws ClassCastException, which the catch prints.
                    if (targetSource.equals(sourceName) && this.overlayLayout != null) {
                        ((LinearLayout.LayoutParams)this.overlayLayout.getLayoutParams()).gravity = 5;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs for every template, so the close overlay occupies space but stays hidden until the
        // timeout reveal.
        if (this.overlayLayout != null) {
            this.overlayLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Binds the click listeners.
     */
    public final void bindClickListeners() {
        this.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, a return of 1 calls dismiss(0) and anything else calls close();
                // without one, close() is used.
                if (NativeAdTemplateView.this.childViewCloseListener != null) {
                    int cr = NativeAdTemplateView.this.childViewCloseListener.onChildViewClose(NativeAdTemplateView.this.currentSlot);
                        if (cr == 1) {
                            NativeAdTemplateView.this.dismiss(0);
                        } else {
                            NativeAdTemplateView.this.close();
                        }
                } else {
                    NativeAdTemplateView.this.close();
                }

            }
        });
        // Inherited helper attaches the download behaviour to the action text.
        this.setDownloadListener(this.actionText);

        // The empty handler makes the container clickable, so taps that no child handles stop
        // here.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Orientation / media layout adaptation.
     */
    public final void configureMediaLayout(MediaView mediaView, FrameLayout.LayoutParams
            mediaParams) {
        WindowManager windowManager = (WindowManager)this.getContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{},0));
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Only a strictly wider screen counts as landscape; a square screen is treated as
        // portrait.
        if (this.screenWidth > this.screenHeight) {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},165), HexDecryptUtils.decrypt(new byte[]{},226));
            this.orientation = 0;
            ViewGroup.LayoutParams mlp = mediaView.getLayoutParams();
            // In landscape the media view fills its parent's height, and its width is worked out
            // later by the pre-draw listener.
            mlp.height = -1;
            mediaView.setLayoutParams(mlp);
        } else {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},153), Base64DecryptUtils.decrypt(new byte[]{},229));
            this.orientation = 1;
        }

        mediaView.setScreenOrientation(this.orientation);
        if (this.orientation == 0) {
            // The rootView params wrap their width and fill the height in landscape.
            mediaParams.width = -2;
            mediaParams.height = -1;
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},8), Base64DecryptUtils.decrypt(new byte[]{},255));
            this.preDrawCount = 0;
            if (this.templateType == 2 || this.templateType == 5) {
                // Templates 2 and 5 also let the bj3 block wrap its width if the layout has one.
                View visibleLayout = this.rootView.findViewById(R.id.bj3);
                if (visibleLayout != null) {
                    ViewGroup.LayoutParams lp = visibleLayout.getLayoutParams();
                    lp.width = -2;
                    visibleLayout.setLayoutParams(lp);
                }
            }

            // Runs on each pre-draw until removed; it needs animatedView, which must exist in the
            // layout.
            mediaView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The count starts at 0, so the listener is removed during the third pass but
                    // still runs its body that time.
                    if (preDrawCount > 1) {
                        mediaView.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    ViewGroup.LayoutParams params = NativeAdTemplateView.this.animatedView.getLayoutParams();
                    if (params != null) {
                        int paddingLeft = NativeAdTemplateView.this.animatedView.getPaddingLeft();
                        int paddingRight = NativeAdTemplateView.this.animatedView.getPaddingRight();
                        int maxLayoutWidth;
                        // Templates 9 to 17 add 10 dp on each side to the needed width, matching
                        // the margins in the later branches.
                        if (templateType >= 9 && templateType <= 17) {
                            maxLayoutWidth = mediaView.getWidth() + paddingLeft + paddingRight +
                                    DeviceUtils.dpToPx(NativeAdTemplateView.this.getContext(), 10.0F) * 2;
                        } else {
                            maxLayoutWidth = mediaView.getWidth() + paddingLeft + paddingRight;
                        }

                        // The allowed width is 90% of the root's measured height, e.g. a 1000 px
                        // tall root gives 900 px.
                        int dialogWidth = NativeAdTemplateView.this.rootView.getHeight() * 9 / 10;
                        ViewGroup.LayoutParams mlp = mediaView.getLayoutParams();
                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},135), HexDecryptUtils.decrypt(new byte[]{},128) +
                                maxLayoutWidth + HexDecryptUtils.decrypt(new byte[]{},65) +
                                mediaView.getHeight() + Base64DecryptUtils.decrypt(new byte[]{},17) +
                                mediaView.getRatio());
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},39), HexDecryptUtils.decrypt(new byte[]{},251) +
                                maxLayoutWidth + HexDecryptUtils.decrypt(new byte[]{},155) + dialogWidth);
                        // If the media plus padding is narrower than that, the media widens to
                        // fill it. For example, with media 600, padding 20+20 and allowance 900,
                        // the media becomes 860 and its ratio 860 divided by its height.
                        if (maxLayoutWidth < dialogWidth) {
                            int calculatedDialogWidth;
                            if (templateType >= 9 && templateType <= 17) {
                                calculatedDialogWidth = dialogWidth - paddingLeft - paddingRight
                                        - DeviceUtils.dpToPx(NativeAdTemplateView.this.getContext(), 10.0F) * 2;
                            } else {
                                calculatedDialogWidth = dialogWidth - paddingLeft - paddingRight;
                            }

                            mlp.width = calculatedDialogWidth;
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},142), HexDecryptUtils.decrypt(new byte[]{},47) + mlp.width);
                            mediaView.setRatio((float)mlp.width / (float)mediaView.getHeight());
                            mediaView.setLayoutParams(mlp);
                            maxLayoutWidth = dialogWidth;
                        } else {
                            // Otherwise the measured ratio is compared with the stored one,
                            // allowing a band of ±1. For example, with stored 1.6 and media
                            // 1200x400 (ratio 3.0 > 2.6), the width becomes 400*1.6 = 640 and the
                            // stored ratio is reset to 0.
                            float imgRatio = (float)mediaView.getWidth() / (float)mediaView.getHeight();
                            if (mediaView.getRatio() != 0.0F && (imgRatio > mediaView.getRatio() + 1.0F || imgRatio < mediaView.getRatio() - 1.0F)) {
                                Log.d(HexDecryptUtils.decrypt(new byte[]{},43), Base64DecryptUtils.decrypt(new byte[]{},4) +
                                        mediaView.getRatio());
                                mlp.width = (int)((float)mediaView.getHeight() * mediaView.getRatio());
                                mediaView.setRatio(0.0F);
                                mediaView.setLayoutParams(mlp);
                                if (templateType >= 9 && templateType <= 17) {
                                    maxLayoutWidth = mlp.width + paddingLeft + paddingRight +
                                            DeviceUtils.dpToPx(NativeAdTemplateView.this.getContext(), 10.0F) * 2;
                                } else {
                                    maxLayoutWidth = mlp.width + paddingLeft + paddingRight;
                                }
                            } else if (mediaView.getRatio() == 0.0) {
                                Log.d(HexDecryptUtils.decrypt(new byte[]{},37), HexDecryptUtils.decrypt(new byte[]{},194) +
                                        mediaView.getRatio());
                                mlp.width = (int)((double)mediaView.getHeight() * 1.6);
                                mediaView.setRatio(1.6F);
                                mediaView.setLayoutParams(mlp);
                                Log.d(HexDecryptUtils.decrypt(new byte[]{},203), Base64DecryptUtils.decrypt(new byte[]{},9) + mlp.width +
                                        Base64DecryptUtils.decrypt(new byte[]{},29) + mlp.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    maxLayoutWidth = mlp.width + paddingLeft + paddingRight +
                                            DeviceUtils.dpToPx(NativeAdTemplateView.this.getContext(), 10.0F) * 2;
                                } else {
                                    maxLayoutWidth = mlp.width + paddingLeft + paddingRight;
                                }
                            } else if (mediaView.getRatio() == 0.0) {
                                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{},116), HexDecryptUtils.decrypt(new byte[]{},50) +
                                        mediaView.getRatio());
                                mlp.width = (int)((double)mediaView.getHeight() * 1.6);
                                mediaView.setRatio(1.6F);
                                mediaView.setLayoutParams(mlp);
                                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{},50), HexDecryptUtils.decrypt(new byte[]{},54) +
                                        mlp.width + Base64DecryptUtils.decrypt(new byte[]{},12) + mlp.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    maxLayoutWidth = mlp.width + paddingLeft + paddingRight +
                                            DeviceUtils.dpToPx(NativeAdTemplateView.this.getContext(), 10.0F) * 2;
                                } else {
                                    maxLayoutWidth = mlp.width + paddingLeft + paddingRight;
                                }
                            } else if (mediaView.getRatio() == 0.0) {
                                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{},229), Base64DecryptUtils.decrypt(new byte[]{},27) +
                                        mediaView.getRatio());
                                mlp.width = (int)((double)mediaView.getHeight() * 1.6);
                                mediaView.setRatio(1.6F);
                                mediaView.setLayoutParams(mlp);
                                LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{},112), Base64DecryptUtils.decrypt(new byte[]{},172) +
                                        mlp.width + Base64DecryptUtils.decrypt(new byte[]{},44) + mlp.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    maxLayoutWidth = mlp.width + paddingLeft + paddingRight +
                                            DeviceUtils.dpToPx(NativeAdTemplateView.this.getContext(), 10.0F) * 2;
                                } else {
                                    maxLayoutWidth = mlp.width + paddingLeft + paddingRight;
                                }
                            }
                        }

                        // The animated view takes the final needed width and fills the height, so
                        // it wraps the media plus padding.
                        params.width = maxLayoutWidth;
                        params.height = -1;
                        NativeAdTemplateView.this.animatedView.setLayoutParams(params);
                    }

                    NativeAdTemplateView.this.preDrawCount++;
                    // Returning false cancels the current draw pass, so the frame is redrawn with
                    // the changed params instead of showing a stale layout.
                    return false;
                }
            });
        }
    }

    /**
     * Enlarges the close button for some templates after a click.
     */
    @Override
    public void onClick() {
        super.onClick();

        try {
            if (this.templateType == 19 || this.templateType == 20 || this.templateType == 21) {
                int closeSize = DeviceUtils.dpToPx(this.getContext(), 25.0F);
                ViewGroup.LayoutParams lp = this.closeButton.getLayoutParams();
                lp.width = closeSize;
                lp.height = closeSize;
                this.closeButton.setLayoutParams(lp);
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},103), Base64DecryptUtils.decrypt(new byte[]{},34));
            }
        } catch (Exception e) {
        }

    }

    public MediaView getMediaLayout() {
        return mediaView;
    }


    /**
     * Replaces any earlier listener; null restores the plain close() path.
     */
    public void setChildViewCloseListener(ChildViewCloseListener listener) {
        this.childViewCloseListener = listener;
    }



    /**
     * Fills the media area for an image ad: a fit-center image on top of a background layer from
     * fillMediaWithBitmap, with the info layout in the bottom-right corner.
     */
    @Override
    public void setImageViewParams(Bitmap imageBitmap) {
        ImageView imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(imageBitmap);
        imageView.setId(R.id.bqz);
        int bitmapWidth = imageBitmap.getWidth();
        int bitmapHeight = imageBitmap.getHeight();
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-1, -1);
        imageParams.gravity = 17;
        // Only a square bitmap under 150 px per side keeps its own pixel size, e.g. 100x100 shows
        // at 100x100 centered; anything else fills the media area.
        if (bitmapWidth == bitmapHeight && ((float)bitmapWidth < 150.0F || (float)bitmapHeight < 150.0F)) {
            imageParams.width = bitmapWidth;
            imageParams.height = bitmapHeight;
        }

        // Templates 9 to 17 keep their ratio; only 15 gets 2 dp side and 4 dp top and bottom
        // padding over the tyr background.
        if (this.templateType >= 9 && this.templateType <= 17) {
            if (this.templateType == 15) {
                int borderWidth = DeviceUtils.dpToPx(this.getContext(), 4.0F);
                int horizontalPadding = DeviceUtils.dpToPx(this.getContext(), 2.0F);
                imageView.setPadding(horizontalPadding, borderWidth, horizontalPadding, borderWidth);
                imageView.setBackgroundResource(R.drawable.tyr);
            }
        } else {
            // Other templates take the bitmap's own ratio; a width of 0 gives 0, which is replaced
            // by 1.6.
            float imageRatio = (float)bitmapWidth / (float) bitmapHeight;
            if (imageRatio == 0.0) {
                mediaView.setRatio(1.6F);
            } else {
                mediaView.setRatio(imageRatio);
            }
        }

        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},220),
                Base64DecryptUtils.decrypt(new byte[]{},20) +
                this.templateType +
                HexDecryptUtils.decrypt(new byte[]{},162) +
                this.mediaView.getRatio());
        // Except for template 15, a mutable RGB_565 copy is stored as adConfig's icon image and
        // drawn first as the lower layer.
        if (this.templateType != 15) {
            Bitmap blurredBitmap = imageBitmap.copy(Bitmap.Config.RGB_565, true);
            this.adConfig.setIconImage(blurredBitmap);
            this.fillMediaWithBitmap(mediaView, blurredBitmap);
        }

        // Added after the fill layers, so the image is drawn above them and the info layout above
        // everything.
        this.mediaView.addView(imageView, imageParams);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-2, -2);
        // 85 is Gravity.BOTTOM | Gravity.RIGHT.
        logoParams.gravity = 85;
        // infoLayout can have only one parent, so only one of the two media setters may run, and
        // only once, per view.
        this.mediaView.addView(this.infoLayout, logoParams);
        this.setGGLogo(this.infoLayout);
    }

    /**
     * Fills the media area for a content view: it forces a 1.6 ratio, draws the main image
     * underneath and then stacks the supplied view and the info layout on top.
     */
    @Override
    public void setMediaViewParams(View mediaViewContent) {
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(-1, -1);
        mediaParams.gravity = 17;
        mediaView.setRatio(1.6F);
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{},131), HexDecryptUtils.decrypt(new byte[]{},37) + 1.6F);
        // A null main image makes fillMediaWithBitmap load from the image URL or fall back to a
        // background color.
        this.fillMediaWithBitmap(mediaView, adConfig.getMainImage());
        mediaView.addView(mediaViewContent, mediaParams);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-2, -2);
        logoParams.gravity = 85;
        mediaView.addView(infoLayout, logoParams);
        this.setGGLogo(infoLayout);
        // Template 15 also shifts the media down and rebalances the fad and caf blocks.
        if (templateType == 15) {
            setDialog15TopLayoutParams(mediaView);
        }
    }
}
