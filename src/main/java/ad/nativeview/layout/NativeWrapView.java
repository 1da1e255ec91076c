/*
 * Builds and drives a native ad view: initView first calls chooseLayout to inflate one of two
 * layouts by the slot's layout type, then binds title, subtitle and call-to-action text from
 * adConfig and registers click, close and layout listeners. The host later supplies either a still
 * image through setImageViewParams or a video view through setMediaViewParams. Both fill
 * mediaContainer via populateContainer, which may load a remote image asynchronously, and then pin
 * logoLayout bottom-right. reportError reveals the hidden close button, at once or after the
 * slot's timeout, and starts a pulsing animation. backgroundBitmap is shared by these paths and is
 * recycled in close.
 */
package ad.nativeview.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.MediaView;
import com.ex.qmdzz.mi.R;

import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import app.sdk.ads.view.nativead.NativeAdView;
import app.ads.view.AdViewHolder;
import app.ads.view.AdViewImpl;
import app.net.ipcity.LogUtils;
import image.cache.BitmapCache;

public class NativeWrapView extends NativeAdView {
    /**
     * Set first to the inflated layout root by chooseLayout, then replaced in initView by the
     * child with id so6; the layout listener and the animation lookup use that later value.
     */
    public View rootView;
    /**
     * Bitmap owned by this view and recycled in close; holds the RGB_565 copy from
     * setImageViewParams or the bitmap delivered by the async loader.
     */
    public Bitmap backgroundBitmap;
    public ImageView closeButton;
    public TextView ctaView;
    public TextView subtitleView;
    public TextView titleView;
    public MediaView mediaContainer;
    public LinearLayout logoLayout;
    /**
     * After chooseLayout this is 16 or 17; insertDelimiter only alters text when it is 16.
     */
    public int layoutType;
    public int layoutResId;

    public NativeWrapView(@NonNull Context context, @NonNull AdViewImpl adView) {
        super(context, adView);
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 121);
    }

    @Override
    public void initView() {
        // Must run first: the findViewById calls below only succeed once the chosen layout has
        // been inflated and added.
        chooseLayout();
        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        builder.setMediaId(R.id.jqp);
        builder.setPaddingBottom(R.id.lpi);
        builder.setDescId(R.id.vs9);
        builder.setIconId(R.id.fqj);
        builder.setTitleId(R.id.u8l);

        this.presenter = builder;

        rootView = findViewById(R.id.so6);
        closeButton = (ImageView) findViewById(R.id.y_a);


        // Created in code rather than found in the layout; it gets the id also passed to the
        // builder as the desc id and is later placed in mediaContainer by the two params methods.
        logoLayout = new LinearLayout(getContext());
        titleView = (TextView) findViewById(R.id.fqj);
        mediaContainer = (MediaView) findViewById(R.id.lpi);
        subtitleView = (TextView) findViewById(R.id.u8l);
        ctaView = (TextView) findViewById(R.id.jqp);
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.vs9);
        // Title is added further down only when its view exists, so this list holds three or four
        // views.
        attachedViews.add(rootView);
        attachedViews.add(mediaContainer);
        attachedViews.add(ctaView);

        String subtitle = "";
        if (!TextUtils.isEmpty(adConfig.getSubTitle())) {
            subtitle = adConfig.getSubTitle();
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space so the surrounding layout does
            // not shift.
            subtitleView.setVisibility(INVISIBLE);
        }
        String cta = adConfig.getActionText();
        String finalCta;
        if (!TextUtils.isEmpty(cta)) {
            // Both the ad's own text and the fallback string go through insertDelimiter, so either
            // may be split.
            finalCta = insertDelimiter(cta);
        } else {
            finalCta = insertDelimiter(Base64DecryptUtils.decrypt(new byte[]{}, 174));
        }
        ctaView.setText(finalCta);
        if (titleView != null) {
            String title = "";
            if (!TextUtils.isEmpty(adConfig.getTitle())) {
                title = adConfig.getTitle();
            } else {
                title = Base64DecryptUtils.decrypt(new byte[]{}, 142);
            }
            titleView.setText(title);
            attachedViews.add(titleView);
        }
        setViewListener(ctaView);
        // Stays hidden until reportError makes it visible.
        closeButton.setVisibility(INVISIBLE);
    }

    public final void chooseLayout() {
        // Any value other than 16 or 17 falls to the default branch, which forces 16 and writes a
        // value back to the slot.
        layoutType = currentSlot.readLayoutType();
        switch (layoutType) {
            case 17 -> {
                layoutResId = R.layout.lpn;
            }
            case 16 -> {
                layoutResId = R.layout.i64;
            }
            default -> {
                // 默认
                layoutType = 16;
                currentSlot.writeValue(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 163));
                layoutResId = R.layout.i64;
            }
        }
        // Match parent width, wrap content height, centred; inflating with a null parent means
        // these params are the ones the root actually uses.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(-1, -2);
        rootParams.gravity = Gravity.CENTER;
        rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        addView(rootView, rootParams);
        setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 69)));
    }

    @Override
    public boolean isAdReady() {
        // Resizes this whole view to fill its parent in both dimensions before reporting ready;
        // the result is always true.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(-1, -1);
        rootParams.gravity = Gravity.CENTER;
        setLayoutParams(rootParams);
        return true;
    }

    @Override
    public void reportError(AdViewHost host, String contentProvider) {
        super.reportError(host, contentProvider);
        // A positive value delays showing the close button by that many milliseconds; zero or less
        // shows it at once.
        int delay = getTimeoutOrDefault(currentSlot);
        if (delay > 0) {
            // The no-argument Handler binds to the calling thread's Looper, so the Runnable runs
            // on that same thread.
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCloseButton(NativeWrapView.this).setVisibility(VISIBLE);
                }
            }, (long) delay);
        } else {
            closeButton.setVisibility(VISIBLE);
        }
        // 播放动画
        View call = rootView.findViewById(R.id.btn_layout);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();

        // Each animator goes 1 to 0.8 and back to 1; the set's 1000 ms duration applies to each
        // child, so one pulse lasts a second and repeats without end.
        ObjectAnimator scaleRepeatX = ObjectAnimator.ofFloat(call, HexDecryptUtils.decrypt(new byte[]{}, 229), 1f, 0.8f, 1f);
        ObjectAnimator scaleRepeatY = ObjectAnimator.ofFloat(call, Base64DecryptUtils.decrypt(new byte[]{}, 203), 1f, 0.8f, 1f);

        scaleRepeatX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleRepeatY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimatorSet.setDuration(1000);
        scaleAnimatorSet.play(scaleRepeatX).with(scaleRepeatY);
        // Kept in the inherited animator field as well as started.
        animator = scaleAnimatorSet;
        scaleAnimatorSet.start();
    }

    public final String insertDelimiter(String input) {
        // Only a non-empty string of exactly four characters under layout type 16 is changed; e.g.
        // "ABCD" becomes "AB", the separator string, then "CD". Anything else is returned
        // unchanged.
        if (!TextUtils.isEmpty(input) && input.length() == 4 && layoutType == 16) {
            String part1 = input.substring(0, 2);
            String part2 = input.substring(2);
            return part1 + Base64DecryptUtils.decrypt(new byte[]{}, 14) + part2;
        }
        return input;
    }

    private void setViewListener(TextView ctaView) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        adConfig.setListener(new app.ads.view.NativeAdView.AdEventListener() {

        });
        // Grows the inner content (id oan) to the root's measured size; e.g. root 1080x600 with
        // content 1000x600 gives content width 1080 and height 600, and on a later layout pass
        // where content is at least as large in both dimensions the listener removes itself.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast requires rootView's params to be FrameLayout.LayoutParams; the same
                // params object is then written to actualContent.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getRootContent(NativeWrapView.this).getLayoutParams();
                int w = getRootContent(NativeWrapView.this).getWidth();
                int h = getRootContent(NativeWrapView.this).getHeight();

                View actualContent = getRootContent(NativeWrapView.this).findViewById(R.id.oan);
                int actualW = actualContent.getWidth();
                int actualH = actualContent.getHeight();

                if (actualW < w || actualH < h) {
                    params.width = w;
                    params.height = h;
                    actualContent.setLayoutParams(params);
                } else {
                    // 解除监听
                    getRootContent(NativeWrapView.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

    }

    @Override
    public void close() {
        super.close();
        // Guards against a second close or a bitmap already recycled elsewhere; nulling it keeps
        // later calls a no-op.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public void setImageViewParams(Bitmap logoData) {
        ImageView logoView = new ImageView(getContext());
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setImageBitmap(logoData);
        logoView.setId(R.id.bqz);

        FrameLayout.LayoutParams imageViewLp = new FrameLayout.LayoutParams(-1, -1);
        imageViewLp.gravity = Gravity.CENTER;
        // A mutable RGB_565 copy serves as the background, so close recycles this copy and not the
        // logoData passed in.
        Bitmap copy = logoData.copy(Bitmap.Config.RGB_565, true);
        backgroundBitmap = copy;
        // Adds the background image and gradient overlay before the centred logo and the
        // bottom-right logoLayout, in that order.
        populateContainer(mediaContainer, copy);
        mediaContainer.addView(logoView, imageViewLp);
        FrameLayout.LayoutParams gparams = new FrameLayout.LayoutParams(-2, -2);
        gparams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoLayout, gparams);
        setGGLogo(logoLayout);
    }

    /**
     * Static accessors such as this let the anonymous listener classes reach the view's fields.
     */
    public static View getRootContent(NativeWrapView nativeWrapView) {
        return nativeWrapView.rootView;
    }

    @Override
    public void setMediaViewParams(View videoView) {
        FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(-1, -1);
        videoLp.gravity = Gravity.CENTER;
        // Fixed width-to-height ratio passed to the media container, also written to the debug
        // log.
        float aspectRatio = 1.6f;
        mediaContainer.setRatio(aspectRatio);
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 227) + aspectRatio);
        Bitmap img = adConfig.getMainImage();
        populateContainer(mediaContainer, img);
        // A ConstraintLayout is added without explicit params; any other view gets match-parent,
        // centred params.
        if (videoView instanceof ConstraintLayout) {
            mediaContainer.addView(videoView);
        } else {
            mediaContainer.addView(videoView, videoLp);
        }
        FrameLayout.LayoutParams gparams = new FrameLayout.LayoutParams(-2, -2);
        gparams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoLayout, gparams);
        setGGLogo(logoLayout);
    }

    public static AdSlot getViewState(NativeWrapView nativeWrapView) {
        return nativeWrapView.currentSlot;
    }

    public final void populateContainer(MediaView parentContainer, Bitmap backgroundImg) {
        // Three cases: a supplied bitmap is shown at once; otherwise a non-empty URL gets a
        // placeholder filled by an async load; otherwise only a background colour is set. The
        // first two both add a FIT_XY gradient overlay over the image.
        if (backgroundImg != null) {
            parentContainer.addView(createImageView(getContext(), backgroundImg), new FrameLayout.LayoutParams(-1, -1));
            ImageView gradientOverlay = new ImageView(getContext());
            gradientOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
            gradientOverlay.setImageResource(R.drawable.s9g);
            parentContainer.addView(gradientOverlay, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView placeholderImg = createImageView(getContext(), null);
                parentContainer.addView(placeholderImg, new FrameLayout.LayoutParams(-1, -1));

                ImageView gradientOverlay = new ImageView(getContext());
                gradientOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
                gradientOverlay.setImageResource(R.drawable.s9g);
                parentContainer.addView(gradientOverlay, new FrameLayout.LayoutParams(-1, -1));
                loadImage(imageUrl, new BitmapCache.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        // A null slot ends the callback early, so a result that arrives with no
                        // slot changes nothing.
                        if (getViewState(NativeWrapView.this) == null) {
                            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 133));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 199));
                            parentContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 177)));
                        } else {
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 196));
                            // The loaded bitmap becomes backgroundBitmap too, so close will
                            // recycle it.
                            setBackgroundBitmap(NativeWrapView.this, bitmap);
                            placeholderImg.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadError(String url, String error) {
                        if (getContentState(NativeWrapView.this) == null) {
                            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 231));
                            return;
                        }
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 57) + error);
                        parentContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 137)));
                    }
                });
            } else {
                parentContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 2)));
            }
        }
        // Runs in all three cases, before any async load has finished.
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 30));
    }

    /**
     * Returns its argument unchanged after storing it.
     */
    public static Bitmap setBackgroundBitmap(NativeWrapView nativeWrapView, Bitmap bitmap) {
        nativeWrapView.backgroundBitmap = bitmap;
        return bitmap;
    }

    public static AdSlot getContentState(NativeWrapView nativeWrapView) {
        return nativeWrapView.currentSlot;
    }

    public static ImageView getCloseButton(NativeWrapView nativeWrapView) {
        return nativeWrapView.closeButton;
    }

}
