/*
 * Shows a native banner ad pinned to the bottom of its frame. initView inflates the layout, fills
 * the title, description and action text from adConfig, and sets the media area to a 16:9 width
 * for the banner height. It must run first, because it sets mediaContainer, bottomBar and
 * titleText, which the other methods use. The host then supplies the media through
 * setImageViewParams (a bitmap) or setMediaViewParams (a view). Both go through loadImageInto and
 * then add the ad badge to bottomBar. The bitmap field is shared by setImageViewParams, the async
 * load callback and close, which recycles it.
 */
package ad.nativeview.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import app.ads.view.AdViewImpl;
import app.sdk.ads.view.nativead.NativeAdView;
import app.ads.view.AdViewHolder;
import app.ads.view.NativeAdView.AdEventListener;
import image.cache.BitmapCache;
import app.net.ipcity.LogUtils;
import app.ad.util.device.DeviceUtils;

/**
 * Banner Native Ad View
 */
public class BannerAdView extends NativeAdView {
    /**
     * Static, so one value is shared by every instance. It sets both the media width in initView
     * and the view height in isAdReady.
     */
    public static int bannerHeightDp = 100;

    public ViewGroup rootView;
    public RelativeLayout contentLayout;

    public LinearLayout bottomBar;
    public TextView titleText;
    public MediaView mediaContainer;

    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the
     * async load. close recycles whichever one is stored.
     */
    public Bitmap bitmap; // 加载到的图片

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 225);
    }

    public BannerAdView(@NonNull Context context, AdViewImpl ii1i) {
        super(context, ii1i);
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 108);
    }

    @Override
    public void initView() {
        // Root
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.q17, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With bottom gravity, the root keeps its
        // natural height and sits at the bottom of this frame.
        FrameLayout.LayoutParams iparams = new FrameLayout.LayoutParams(-1, -2);
        iparams.gravity = Gravity.BOTTOM;
        addView(rootView, iparams);

        // These lookups search the tree under this view, so they only find the inflated children
        // after the addView above.
        contentLayout = findViewById(R.id.so6);
        // Left：Title + Subheading
        titleText = findViewById(R.id.jqp);
        TextView subText = findViewById(R.id.fqj);
        TextView action = findViewById(R.id.u8l);

        // 指定控件用以显示媒体内容
        mediaContainer = findViewById(R.id.lpi);
        ImageView closeView = findViewById(R.id.y_a);

        // 底部：广告标识等
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setId(R.id.vs9);
        RelativeLayout.LayoutParams leparam = new RelativeLayout.LayoutParams(-2, -2);
        leparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        leparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.addView(bottomBar, leparam);

        // The builder maps layout ids for the inherited presenter, and the whole builder object is
        // stored there.
        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        builder.setMediaId(R.id.jqp);
        builder.setPaddingBottom(R.id.lpi);
        builder.setDescId(R.id.vs9);
        builder.setIconId(R.id.fqj);
        builder.setTitleId(R.id.u8l);
        presenter = builder;

        // 调整图片尺寸比例
        ViewGroup.LayoutParams param = mediaContainer.getLayoutParams();
        // Integer arithmetic. For example, if dpToPx returns 300, the width is 300 * 16 / 9 = 533,
        // because the fraction is dropped.
        param.width = DeviceUtils.dpToPx(getContext(), bannerHeightDp) * 16 / 9;
        mediaContainer.setLayoutParams(param);

        attachedViews.add(contentLayout);
        attachedViews.add(mediaContainer);
        attachedViews.add(titleText);
        attachedViews.add(subText);

        // The ternary turns a null or empty action text into "". An empty value then hides the
        // button with INVISIBLE, so it still takes up its space in the layout.
        String temp = !TextUtils.isEmpty(adConfig.getActionText()) ? adConfig.getActionText() : "";
        if (!TextUtils.isEmpty(temp)) action.setText(temp);
        else action.setVisibility(View.INVISIBLE);

        temp = adConfig.getTitle();
        if (!TextUtils.isEmpty(temp)) titleText.setText(temp);
        else {
            titleText.setText(HexDecryptUtils.decrypt(new byte[]{}, 128));
        }

        temp = adConfig.getDescription();
        subText.setText(!TextUtils.isEmpty(temp) ? temp : Base64DecryptUtils.decrypt(new byte[]{}, 134));

        // 点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) { }
        });

        // Goes through this class's close, so the stored bitmap is recycled as well as the base
        // close running.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        setDownloadListener(titleText);
    }

    @Override
    public void setImageViewParams(Bitmap data) {
        // The image is added above the media layers as an overlay. A square image under 150 px on
        // a side keeps its pixel size and is centred: 100x100 stays 100x100, while 200x200 or
        // 120x90 fills the container.
        ImageView logo = new ImageView(getContext());
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logo.setImageBitmap(data);
        logo.setId(R.id.bqz);

        int width = data.getWidth();
        int height = data.getHeight();
        FrameLayout.LayoutParams iparams = new FrameLayout.LayoutParams(-1, -1);
        iparams.gravity = Gravity.CENTER;
        if (width == height && (width < 150 || height < 150)) {
            iparams.width = width;
            iparams.height = height;
        }

        // Set Media
        bitmap = data.copy(Bitmap.Config.RGB_565, true);
        loadImageInto(mediaContainer, bitmap);
        // Added after loadImageInto, so in the FrameLayout it is drawn above the image and its
        // cover.
        mediaContainer.addView(logo, iparams);

        setGGLogo(bottomBar);
    }

    /**
     * Layers into mif a full-size image with a FIT_XY cover drawable on top. A given bitmap is
     * shown at once. Otherwise an empty image is laid out now and filled when loadImage calls
     * back, and with no URL only a background colour is set. The closing log runs in every branch,
     * before any async load finishes.
     */
    public final void loadImageInto(final FrameLayout mif, final Bitmap bmp) {
        if (null != bmp) { // 全量图片，不需再加载网络数据
            mif.addView(createImageView(getContext(), bmp), new FrameLayout.LayoutParams(-1, -1));

            ImageView cover = new ImageView(getContext());
            cover.setScaleType(ImageView.ScaleType.FIT_XY);
            cover.setImageResource(R.drawable.s9g);
            mif.addView(cover, new FrameLayout.LayoutParams(-1, -1));
        } else { // 否则加载云端的图片数据
            // 图片URL
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                final ImageView logo = createImageView(getContext(), null);
                mif.addView(logo, new FrameLayout.LayoutParams(-1, -1));

                ImageView cover = new ImageView(getContext());
                cover.setScaleType(ImageView.ScaleType.FIT_XY);
                cover.setImageResource(R.drawable.s9g);
                mif.addView(cover, new FrameLayout.LayoutParams(-1, -1));

                loadImage(url, new BitmapCache.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        // If currentSlot is null when the load returns, the result is dropped and
                        // nothing in the view changes.
                        if (null == getAdModel(BannerAdView.this)) {
                            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 101),
                                    HexDecryptUtils.decrypt(new byte[]{}, 227));
                            return;
                        }

                        // A successful callback that carries no bitmap is treated like an error:
                        // only the background colour changes.
                        if (null == bitmap) {
                            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                                    HexDecryptUtils.decrypt(new byte[]{}, 37));
                            mif.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 251)));
                            return;
                        }

                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 101),
                                HexDecryptUtils.decrypt(new byte[]{}, 61));
                        // Stores the bitmap through the static accessor so that close can recycle
                        // it. The image is then set from the field that was just written.
                        setBitmap(BannerAdView.this, bitmap);
                        logo.setImageBitmap(getBitmap(BannerAdView.this));
                    }

                    @Override
                    public void onLoadError(String url, String msg) {
                        // Same currentSlot guard as on success; the error is only logged and
                        // applied while a slot is present.
                        if (null == getAdModelRef(BannerAdView.this)) {
                            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 136),
                                    HexDecryptUtils.decrypt(new byte[]{}, 238));
                            return;
                        }

                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                                HexDecryptUtils.decrypt(new byte[]{}, 95) + msg);
                        mif.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 233)));
                    }
                });
            } else {
                mif.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 162)));
            }
        }
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 132),
                Base64DecryptUtils.decrypt(new byte[]{}, 206));
    }

    @Override
    public void setMediaViewParams(View view) {
        // Set Media
        FrameLayout.LayoutParams iparams = new FrameLayout.LayoutParams(-1, -1);
        // Uses the config's main image, which may be null, in which case the URL branch runs. The
        // supplied view is then added above the image and cover.
        loadImageInto(mediaContainer, adConfig.getMainImage());
        mediaContainer.addView(view, iparams);

        setGGLogo(bottomBar);
    }

    @Override
    public boolean isAdReady() {
        // Forces this view to full width and a height of bannerHeightDp. It returns true whatever
        // the content state.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(getContext(), bannerHeightDp));
        setLayoutParams(layoutParams);
        return true;
    }

    /**
     * 关闭时回收图片
     */
    @Override
    public void close() {
        // The base close runs first. The field is then nulled, so a second close skips the
        // recycle.
        super.close();
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void reportError(AdViewHost iadViewHost, String message) {
        super.reportError(iadViewHost, message);

        AnimatorSet animatorSet = new AnimatorSet();
        animator = animatorSet;
        // The 13 values swing the property between +15 and -15 around 0 during each 1000 ms cycle.
        // The repeat is set on the ObjectAnimator itself, so it loops until the stored animator is
        // cancelled.
        ObjectAnimator oa = ObjectAnimator.ofFloat(titleText, Base64DecryptUtils.decrypt(new byte[]{}, 140),
                0, 15, 0, -15, 0, 15, 0, -15, 0, 15, 0, -15, 0);
        oa.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(oa);
        animatorSet.start();
    }

    @Override
    public void setDownloadListener(TextView downloadText) {
        adConfig.setListener(new AdEventListener() {
        });
    }

    /**
     * Static accessors that the anonymous load callback uses to reach instance state.
     */
    public static Bitmap getBitmap(BannerAdView bannerAdView) {
        return bannerAdView.bitmap;
    }

    public static Bitmap setBitmap(BannerAdView bannerAdView, Bitmap adModel) {
        bannerAdView.bitmap = adModel;
        return adModel;
    }

    public static AdSlot getAdModel(BannerAdView bannerAdView) {
        return bannerAdView.currentSlot;
    }

    /**
     * Returns the same currentSlot as getAdModel.
     */
    public static AdSlot getAdModelRef(BannerAdView bannerAdView) {
        return bannerAdView.currentSlot;
    }
}
