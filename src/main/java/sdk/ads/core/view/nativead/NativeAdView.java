/*
 * Builds and sizes a native ad view inside a FrameLayout subclass. initView picks a layout from
 * the slot's style number, inflates it, looks up its child views, fills in title, description and
 * action text from adConfig, and registers views with the holder builder and attachedViews.
 * isAdReady must run after initView, because it reads the screen size, layoutStyle and child views
 * that initView sets. It reads width and margins from the slot's JSON, fits the ad box to the
 * screen, resizes text and buttons for the style, and writes the final geometry back into the
 * slot. setImageViewParams and setMediaViewParams stack a background layer, a mask and then the
 * main content inside mediaView, and close recycles the background bitmap.
 */
package sdk.ads.core.view.nativead;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.Glide;
import com.ex.qmdzz.mi.R;

import app.ad.util.device.DeviceUtils;
import image.cache.BitmapCache.LoadCallback;
import app.net.ipcity.LogUtils;
import ad.bridge.dispatch.AdViewHost;
import app.ads.view.AdViewImpl;
import app.ads.view.AdViewHolder;

public class NativeAdView extends app.sdk.ads.view.nativead.NativeAdView {
    /**
     * Ad box width in pixels. It comes from the slot JSON in isAdReady, may be shrunk to fit the
     * screen, and is the screen width for style 1.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Display size in pixels, measured in initView. It stays zero until initView runs, and
     * isAdReady's fitting checks depend on it.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Style number from the slot, normalized by selectLayout to 0..6. It selects both the layout
     * resource and the sizing branch in isAdReady.
     */
    public int layoutStyle;
    public int layoutResId;
    /**
     * Offsets of the ad box inside this FrameLayout. They are recentred when the box is shrunk and
     * written back to the slot.
     */
    public int leftMargin;
    public int topMargin;
    /**
     * Inflated layout. Views absent from a given layout come back null from findViewById, which is
     * why most lookups are null-checked. closeButton and mediaView are used unguarded, so every
     * layout chosen by selectLayout must contain them.
     */
    public ViewGroup rootView;
    public ImageView closeButton;
    public MediaView mediaView;
    public LinearLayout logoContainer;
    public TextView descriptionView;
    public TextView titleView;
    public TextView actionButton;
    public ImageView iconView;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap loaded in
     * renderBackground, and close recycles it.
     */
    public Bitmap backgroundBitmap;

    /**
     * Only forwards to the superclass; the child views are created later, in initView.
     */
    public NativeAdView(@NonNull Context context, @NonNull AdViewImpl slot) {
        super(context, slot);
    }

    /**
     * Called at the end of initView, after the lookups, because it dereferences closeButton.
     * Registering an empty listener makes this view clickable, so taps on blank areas are consumed
     * here instead of passing through.
     */
    public final void bindListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Only layouts that contain an action button get the superclass download listener.
        if (actionButton != null) {
            setDownloadListener(actionButton);
        }
    }

    /**
     * 获取实际宽高/距离上端距离
     * 判断裁剪方式布局
     */
    @Override
    public boolean isAdReady() {
        // Any parse failure (a missing or non-numeric JSON value) or layout cast failure below
        // falls into the catch block and returns false.
        try {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{},
                    74) + currentSlot.getPlacementId());
            adWidth = Integer.parseInt(currentSlot.getJsonValue(HexDecryptUtils.decrypt(new byte[]{}, 20)));
            leftMargin = Integer.parseInt(currentSlot.getJsonValue(Base64DecryptUtils.decrypt(new byte[]{}, 143)));
            topMargin = Integer.parseInt(currentSlot.getJsonValue(Base64DecryptUtils.decrypt(new byte[]{}, 237)));
            // A top offset below the screen cannot show any part of the ad, so the method reports
            // an event, disables clicks and refuses. A top offset exactly equal to screenHeight
            // passes this check and then shrinks the width to zero on the next branch.
            if (topMargin > screenHeight) {//广告位置在屏幕下方展示不完
                currentSlot.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 210),
                        "", "");
                clickable = false;
                return false;
            } else if (adWidth + topMargin > screenHeight) {//如果展示不完需要屏幕尽可能展示
                adWidth = screenHeight - topMargin;
                leftMargin = (screenWidth - adWidth) / 2;
            }
            adHeight = adWidth;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth, adHeight);
            lp.topMargin = topMargin;
            lp.leftMargin = leftMargin;
            // Styles 4 to 6 rescale the action button relative to the box. Example for style 4
            // with adWidth 630: width 630*3/7 = 270, height 270*4/9 = 120. Style 5 keeps the
            // layout's width and sets only the height to adHeight/6.
            if (layoutStyle > 3 && layoutStyle < 7) {
                ViewGroup.LayoutParams actionParams = actionButton.getLayoutParams();
                int actionBtnWidth = actionParams.width;
                int actionBtnHeight = actionParams.height;
                if (layoutStyle == 4) {
                    actionBtnWidth = adWidth * 3 / 7;
                    actionBtnHeight = actionBtnWidth * 4 / 9;
                } else if (layoutStyle == 5) {
                    actionBtnHeight = adHeight / 6;
                } else if (layoutStyle == 6) {
                    //媒体视图顶部留出间距
                    try {
                        // The cast assumes a RelativeLayout parent. Its own catch lets the button
                        // sizing continue if the cast fails.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
                        params.topMargin = adHeight / 20;
                        mediaView.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    actionBtnWidth = adWidth * 3 / 7;
                    actionBtnHeight = actionBtnWidth * 4 / 9;
                }
                // The height is only ever lowered toward the computed value, never raised, so a
                // smaller XML height is kept. The width is always overwritten.
                if (actionParams.height > actionBtnHeight) {
                    actionParams.height = actionBtnHeight;
                }
                actionParams.width = actionBtnWidth;

                // Font size is two fifths of the final button height converted to dp; the button
                // caps it at 18. The description gets the uncapped size, and the title (same id as
                // titleView) gets it plus 5.
                float actionBtnSize = DeviceUtils.pxToDp(getContext(), actionParams.height * 2 / 5);
                actionButton.setTextSize(actionBtnSize > 18 ? 18 : actionBtnSize);
                actionButton.setLayoutParams(actionParams);

                descriptionView.setTextSize(actionBtnSize);
                TextView name = rootView.findViewById(R.id.fqj);
                if (name != null) {
                    name.setTextSize(actionBtnSize + 5);
                }
            } else if (layoutStyle == 1) {
                // Style 1 fills the whole view (-1 is MATCH_PARENT), so the geometry recorded in
                // the slot becomes the screen size with zero margins.
                lp.width = -1;
                lp.height = -1;
                lp.topMargin = 0;
                lp.leftMargin = 0;
                adWidth = screenWidth;
                adHeight = screenHeight;
                leftMargin = 0;
                topMargin = 0;
                mediaView.setRatio(16 / 9f);
            } else if (layoutStyle == 3) {
                // lp.width still equals adWidth here, so the box becomes 4:3. Example with adWidth
                // 720: height 540, title 40 px, description 33 px, button 360x132.
                lp.height = adHeight = (lp.width * 3 / 4);
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 40 / 720);
                }
                if (descriptionView != null) {
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 33 / 720);
                }
                if (actionButton != null) {
                    ViewGroup.LayoutParams actionParams = actionButton.getLayoutParams();
                    actionParams.width = adWidth / 2;
                    actionParams.height = adWidth * 110 / 598;

                    // Button text size is 40% of the button height, expressed in dp.
                    float actionBtnSize = DeviceUtils.pxToDp(getContext(), adWidth * 110f / 598f);
                    actionButton.setTextSize(actionBtnSize * 4 / 10);
                    actionButton.setLayoutParams(actionParams);
                }
                ImageView iv = rootView.findViewById(R.id.z42);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(iv);
            } else if (layoutStyle != 2) {
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 30 / 720);
                }
                if (descriptionView != null) {
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 33 / 720);
                }
                if (iconView != null) {
                    ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
                    iconParams.width = iconParams.height = adWidth * 18 * 3 / 720;
                    iconView.setLayoutParams(iconParams);
                }
                if (actionButton != null) {
                    ViewGroup.LayoutParams actionParams = actionButton.getLayoutParams();
                    actionParams.width = adWidth / 2;
                    actionParams.height = adWidth * 110 / 598;

                    float actionBtnSize = DeviceUtils.pxToDp(getContext(), adWidth * 110f / 598f);
                    actionButton.setTextSize(actionBtnSize * 4 / 10);
                    actionButton.setLayoutParams(actionParams);
                }
                ImageView iv = rootView.findViewById(R.id.z42);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(iv);
            }
            // Applies the final box, then stores width, height and offsets in the slot as decimal
            // strings.
            setLayoutParams(lp);
            currentSlot.putValue(Base64DecryptUtils.decrypt(new byte[]{}, 97), adWidth + "");
            currentSlot.putValue(HexDecryptUtils.decrypt(new byte[]{}, 231), adHeight + "");
            currentSlot.putValue(Base64DecryptUtils.decrypt(new byte[]{}, 6), leftMargin + "");
            currentSlot.putValue(Base64DecryptUtils.decrypt(new byte[]{}, 250), topMargin + "");
            return true;
        } catch (Exception e) {
            // Any failure above reports an event and logs with the placement id instead of
            // throwing, and the ad is treated as not ready.
            currentSlot.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 17)
                    , HexDecryptUtils.decrypt(new byte[]{}, 69), "", "");
            LogUtils.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{},
                    164), HexDecryptUtils.decrypt(new byte[]{},
                    110) + currentSlot.getPlacementId() + Base64DecryptUtils.decrypt(new byte[]{}, 90), e);
            return false;
        }
    }

    /**
     * Adds two full-size layers to mediaView, a centre-cropped background image and then the s9g
     * mask drawn FIT_XY. Callers add the real content afterwards, so it sits on top.
     */
    public final void renderBackground(final MediaView mediaView, Bitmap backgroundBitmap) {
        if (backgroundBitmap != null) {
            int width = backgroundBitmap.getWidth();
            int height = backgroundBitmap.getHeight();

            ImageView backgroundView = createImageView(getContext(), backgroundBitmap);
            backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.addView(backgroundView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.s9g);
            mediaView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        } else {
            // No bitmap was given: a placeholder layer and the mask are added at once, so the
            // stacking order is fixed before the asynchronous load fills the placeholder.
            String mainImgUrl = getImageUrl();
            if (!TextUtils.isEmpty(mainImgUrl)) {
                ImageView backgroundView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                mediaView.addView(backgroundView, layoutParams);

                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.s9g);
                mediaView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(mainImgUrl, new LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        // If currentSlot is null by the time the load returns, the views are left
                        // untouched.
                        if (currentSlot == null) {
                            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{},
                                    5), Base64DecryptUtils.decrypt(new byte[]{}, 244));
                            return;
                        }

                        if (bitmap == null) {
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                                    106), Base64DecryptUtils.decrypt(new byte[]{}, 178));
                            // A null bitmap or a load error leaves the placeholder empty and
                            // paints mediaView with a solid colour instead.
                            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 75)));
                            return;
                        }
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 253));
                        // Storing the bitmap in the field lets close recycle it.
                        NativeAdView.this.backgroundBitmap = bitmap;
                        backgroundView.setImageBitmap(NativeAdView.this.backgroundBitmap);
                    }

                    @Override
                    public void onLoadError(String url, String msg) {
                        if (currentSlot == null) {
                            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{},
                                    68));
                            return;
                        }
                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 160),
                                Base64DecryptUtils.decrypt(new byte[]{}, 66) + msg);
                        mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{},
                                81)));
                    }
                });
            } else {
                // No bitmap and no image URL, so there is only a solid background colour.
                mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 69)));
            }
        }
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                        53), HexDecryptUtils.decrypt(new byte[]{},
                157));
    }

    @Override
    public void reportError(AdViewHost adLifeCallback, String errorMsg) {
        super.reportError(adLifeCallback, errorMsg);
        // The close button appears after the slot's timeout, or immediately when it is zero or
        // negative. new Handler() binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        int delay = getTimeoutOrDefault(currentSlot);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(VISIBLE);
                }
            }, delay);
        } else {
            closeButton.setVisibility(VISIBLE);

        }
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 237);
    }

    /**
     * 选择布局
     */
    public final void selectLayout() {
        // Maps the style to a layout resource. Unknown values are normalized to 0 (for example 9
        // becomes 0 with layout tze), so isAdReady treats them as the default style.
        layoutStyle = currentSlot.getLayoutStyle();
        switch (layoutStyle) {
            case 1:
                layoutResId = R.layout.tow;
                break;
            case 2:
                layoutResId = R.layout.c08;
                break;
            case 3:
                layoutResId = R.layout.uxm;
                break;
            case 4:
                layoutResId = R.layout.y7v;
                break;
            case 5:
                layoutResId = R.layout.wvq;
                break;
            case 6:
                layoutResId = R.layout.jav;
                break;
            case 0:
            default:
                layoutStyle = 0;
                layoutResId = R.layout.tze;
        }
    }


    @Override
    public void initView() {
        // Must come first, because the inflation below needs layoutResId.
        selectLayout();

        WindowManager wm = (WindowManager) getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 95));
        DisplayMetrics metrics = new DisplayMetrics();

        // Pixel size of the default display. isAdReady fits the ad against these values.
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);
        closeButton = rootView.findViewById(R.id.y_a);
        mediaView = rootView.findViewById(R.id.lpi);
        descriptionView = rootView.findViewById(R.id.u8l);
        actionButton = rootView.findViewById(R.id.jqp);
        iconView = rootView.findViewById(R.id.ldg);
        titleView = rootView.findViewById(R.id.fqj);
        logoContainer = rootView.findViewById(R.id.vs9);
        View logoView = rootView.findViewById(R.id.so6);

        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        builder.setPaddingBottom(R.id.lpi);
        builder.setDescId(R.id.vs9);
        // presenter refers to this same builder, so the later setIconId, setTitleId and setMediaId
        // calls add to it.
        presenter = builder;
        if (iconView != null) {
            builder.setPaddingTop(iconView.getId());
        }
        mediaView.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);

        attachedViews.add(logoView);
        attachedViews.add(mediaView);
        // Loads the icon only when the layout has an icon view and a URL is set. On success the
        // bitmap is also kept in cachedBitmap; on error the icon keeps whatever the layout
        // defines.
        if (iconView != null && !TextUtils.isEmpty(adConfig.getIconUrl())) {
            loadImage(adConfig.getIconUrl(), new LoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    if (currentSlot == null) {
                        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 200),
                                HexDecryptUtils.decrypt(new byte[]{},
                                        104));
                        return;
                    }
                    cachedBitmap = bitmap;
                    iconView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadError(String url, String msg) {

                }
            });
        }


        String title;
        // Empty config text falls back to a fixed default for the title and the action text, and
        // to an empty string for the description.
        if (!TextUtils.isEmpty(adConfig.getTitle())) {
            title = adConfig.getTitle();
        } else {
            title = Base64DecryptUtils.decrypt(new byte[]{}, 99);
        }

        String description;
        if (!TextUtils.isEmpty(adConfig.getDescription())) {
            description = adConfig.getDescription();
        } else {
            description = "";
        }

        String actionText;
        if (!TextUtils.isEmpty(adConfig.getActionText())) {
            actionText = adConfig.getActionText();
        } else {
            actionText = Base64DecryptUtils.decrypt(new byte[]{},
                    216);
        }

        if (titleView != null) {
            titleView.setText(title);
            presenter.setIconId(titleView.getId());
        }
        // The description view shows the description when there is one and otherwise the title,
        // reusing the title variable. Example: title "A" with an empty description shows "A".
        if (!TextUtils.isEmpty(description) || !TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(description)) {
                title = description;
            }
            if (descriptionView != null) {
                descriptionView.setVisibility(VISIBLE);
                descriptionView.setText(title);
                presenter.setTitleId(descriptionView.getId());
            }
        }


        if (actionButton != null) {
            attachedViews.add(actionButton);
            actionButton.setText(actionText);

            presenter.setMediaId(R.id.jqp);
        }

        // Starts hidden. In this class only reportError makes it visible.
        closeButton.setVisibility(INVISIBLE);
        bindListeners();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // The root fills this view and is centred; the ad box itself is placed later by
        // setLayoutParams in isAdReady.
        addView(rootView, lp);
    }


    @Override
    public void close() {
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{},
                76), HexDecryptUtils.decrypt(new byte[]{},
                        46) + currentSlot.getPlacementId());
        // The superclass runs first, then the bitmap is recycled. Nulling the field prevents a
        // second recycle on a repeated close.
        super.close();
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public void setImageViewParams(Bitmap cachedBitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(cachedBitmap);
        imageView.setId(R.id.bqz);
        int bitmapWidth = cachedBitmap.getWidth();
        int bitmapHeight = cachedBitmap.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        if (bitmapWidth < 150f || bitmapHeight < 150f) {
            lp.width = bitmapWidth;
            lp.height = bitmapHeight;
        }
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                178), HexDecryptUtils.decrypt(new byte[]{},
                227) + layoutStyle + Base64DecryptUtils.decrypt(new byte[]{}, 183) + mediaView.getRatio());
        // A mutable RGB_565 copy serves as the background layer and is what close later recycles.
        // The order matters: background and mask first, then the image, then the logo on top.
        backgroundBitmap = cachedBitmap.copy(Bitmap.Config.RGB_565, true);
        renderBackground(mediaView, backgroundBitmap);
        mediaView.addView(imageView, lp);
        setGGLogo(logoContainer);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        renderBackground(this.mediaView, adConfig.getMainImage());
        this.mediaView.addView(mediaView, lp);
        setGGLogo(logoContainer);
    }
}
