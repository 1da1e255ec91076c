/*
 * Builds a banner ad view whose layout is chosen in initView from the configured title text:
 * either a bare white frame holding only the MediaView, or an inflated layout with a content area
 * and several close controls. bindClicks then wires those controls. isAdReady reads width, height,
 * x and y from the current slot, sizes and styles the views by ad type and slot format, writes the
 * adjusted geometry back into the slot, and applies the layout params. It returns false after
 * reporting an error if anything fails. The creative is later placed into mediaView, and onClick
 * can enlarge the small close control that isAdReady revealed.
 */
package ad.nativeview.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.MediaView;
import com.ex.qmdzz.mi.R;

import ad.bridge.dispatch.AdController;
import app.ads.image.ViewWidthHelper;
import app.ads.view.AdViewHolder;
import app.ads.view.AdViewImpl;
import app.sdk.ads.view.nativead.NativeAdView;
import app.config.xml.SplashConfig;
import app.bootstrap.LauncherSdk;
import app.ad.util.device.DeviceUtils;
import app.net.ipcity.DeviceInfo;
import app.net.ipcity.IntPair;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NetworkUtils;
import ad.bridge.dispatch.AdSlot;

public class BannerAdView2 extends NativeAdView {

    /**
     * The tag is decoded once per instance. Listeners reach it through getLogTag.
     */
    public String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 0x13);

    public RelativeLayout contentLayout; // 内容区域
    public ViewGroup rootLayout;
    public MediaView mediaView;
    public ImageView dismissView;
    public ImageView closeButton;
    public ImageView touchArea;
    public ImageView miCloseView, extraView;
    /**
     * Set to true only in isAdReady, and only when the small close control is made visible.
     * onClick reads it so the enlargement happens only after that reveal. The shown code never
     * resets it.
     */
    public boolean shown = false;

    /**
     * Copied from the config title in initView. The fallback branch of isAdReady overwrites it,
     * which changes what onClick later compares against, while getAdType keeps reading the config.
     */
    public String adType;

    public BannerAdView2(@NonNull Context context, AdViewImpl container) {
        super(context, container);
    }

    @Override
    public void initView() {
        // In the plain branch only rootLayout and mediaView are created. contentLayout and every
        // close view stay null, so later code that touches them only works after the inflated
        // branch.
        FrameLayout.LayoutParams layoutParams;
        adType = adConfig.getTitleText();
        if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 0xE9))) {
            rootLayout = new FrameLayout(getContext());
            rootLayout.setBackgroundColor(Color.WHITE);
            mediaView = new MediaView(getContext());
            rootLayout.addView(mediaView);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            rootLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.d36, null);
            contentLayout = rootLayout.findViewById(R.id.so6);
            mediaView = rootLayout.findViewById(R.id.lpi);
            dismissView = rootLayout.findViewById(R.id.y_a);
            closeButton = rootLayout.findViewById(R.id.jnh);
            touchArea = rootLayout.findViewById(R.id.f22);
            extraView = rootLayout.findViewById((R.id.ny3));
            miCloseView = rootLayout.findViewById(R.id.cnt);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // R.id.lpi is the same id mediaView is looked up by in the inflated branch.
        AdViewHolder.Builder viewHolder = new AdViewHolder.Builder(rootLayout);
        viewHolder.setPaddingBottom(R.id.lpi);
        presenter = viewHolder;
        // This must run after the lookups above, because bindClicks null-checks each view. In the
        // plain branch it only ends up setting the root listener.
        bindClicks();
        // In the plain branch contentLayout is null here and is added as is.
        attachedViews.add(contentLayout);
        attachedViews.add(mediaView);
        layoutParams.gravity = Gravity.CENTER;
        addView(rootLayout, layoutParams);
    }

    /**
     * The size is in dp and is converted to pixels for both width and height. At 10 or less, the
     * params are first replaced by a copy with 22-pixel top and left margins (raw pixels, not dp).
     * isAdReady calls this with a value clamped to 10..20, and onClick calls it with 20.
     */
    private void setMiColseClick(float size) {
        if (size <= 10) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(miCloseView.getLayoutParams());
            layoutParams.setMargins(22, 22, 0, 0);
            miCloseView.setLayoutParams(layoutParams);
        }
        miCloseView.getLayoutParams().width = DeviceUtils.dpToPx(
                LauncherSdk.getInstance().getApplication(), size
        );
        miCloseView.getLayoutParams().height = DeviceUtils.dpToPx(
                LauncherSdk.getInstance().getApplication(), size
        );
        miCloseView.requestLayout();
    }

    @Override
    public String getAdType() {
        return adConfig.getTitleText();
    }

    /**
     * The dismiss, close and small close views all end in close(). The touch area only logs and
     * returns true, so it consumes every touch and nothing beneath it receives one.
     */
    public final void bindClicks() {

        if (null != dismissView) {
            dismissView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        }

        if (null != closeButton) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        }


        if (null != touchArea) {
            touchArea.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    LogUtils.logDebugTagged(getLogTag(BannerAdView2.this), HexDecryptUtils.decrypt(new byte[]{}, 0xEE));
                    return true;
                }
            });
        }

        if (null != miCloseView) {
            miCloseView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logDebugTagged(getLogTag(BannerAdView2.this), Base64DecryptUtils.decrypt(new byte[]{}, 0xD));
                    close();
                }
            });
        }
        // Setting any click listener makes this view clickable, so taps on the container stop here
        // instead of reaching the parent.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点广告不关闭
            }
        });
    }

    /**
     * Precondition: initView has run, because the branches below dereference its views. Any
     * exception (a missing or non-numeric parameter, a null layout type or ad type, or a null
     * view) lands in the catch block, which reports an error and returns false.
     */
    @Override
    public boolean isAdReady() {
        final IntPair size = DeviceInfo.getScreenSize(AdController.sharedInstance().getApplication());
        try {
            // All four numbers are parsed up front, even for branches that ignore them, so one bad
            // value fails the whole call.
            int width = Integer.parseInt(currentSlot.getParam(HexDecryptUtils.decrypt(new byte[]{}, 56)));
            int height = Integer.parseInt(currentSlot.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 0x85)));
            int x = Integer.parseInt(currentSlot.getParam(HexDecryptUtils.decrypt(new byte[]{}, 0xB)));
            int y = Integer.parseInt(currentSlot.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 0xE5)));

            // 设置宽高
            FrameLayout.LayoutParams layoutParams;
            // These two layout types wrap in both directions. Every other layout type gets full
            // width and wrapped height.
            if (currentSlot.getParam(AdSlot.LAYOUT_TYPE).equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 0x7D))
                    || currentSlot.getParam(AdSlot.LAYOUT_TYPE).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 0xDA))) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            LogUtils.logDebug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 0x66) + currentSlot.getId());
            String format = "";
            // Format is lower-cased, or left empty when the slot has none, so each comparison
            // below is against lowercase text.
            if (!TextUtils.isEmpty(currentSlot.getFormat())) {
                format = currentSlot.getFormat().toLowerCase();
            }
            // the ad type's hash code selects between the two matching branches
            int hashCode = this.adType.hashCode();
            // The hash test is a quick prefilter and equals confirms the match. If both tests
            // fail, control moves to the next branch.
            if (hashCode == -985760068 && this.adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x36))) {
                //初始化卡片宽度的padding
                int pl = DeviceUtils.dpToPx(getContext(), 10);
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 0x41), HexDecryptUtils.decrypt(new byte[]{}, 0xEC) + currentSlot.getParam(AdSlot.LAYOUT_TYPE));
                // These layout types stay centered at wrapped height. Any other layout type gets a
                // background color and fills the parent's height.
                if (currentSlot.getParam(AdSlot.LAYOUT_TYPE).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 0xAA))
                        || currentSlot.getParam(AdSlot.LAYOUT_TYPE).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 0xB9))) {
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                } else {
                    this.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 0x6D)));
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                if (TextUtils.equals(format, HexDecryptUtils.decrypt(new byte[]{}, 0xDA))) {
                    ViewGroup.LayoutParams params2 = contentLayout.getLayoutParams();
                    // The content becomes a square of the screen's first dimension. For example,
                    // 1080 gives 1080 by 1080.
                    params2.width = params2.height = size.getFirst();
                    contentLayout.setLayoutParams(params2);
                }
                // 横屏样式
                String modes = currentSlot.getMode();
                int orientation = LauncherSdk.getInstance().getContext().getResources().getConfiguration().orientation;
                if (TextUtils.equals(format, Base64DecryptUtils.decrypt(new byte[]{}, 0xDD))
                        && modes.contains(Base64DecryptUtils.decrypt(new byte[]{}, 0x5F))
                        && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams params2 = contentLayout.getLayoutParams();
                    // Landscape sizing uses integer math at a 4:3 ratio. For example, a screen
                    // width of 1080 gives a width of 810 and a height of 3*810/4 = 607.
                    params2.width = size.getFirst() * 3 / 4;
                    params2.height = 3 * params2.width / 4;
                    contentLayout.setLayoutParams(params2);
                }

                if (TextUtils.equals(format, HexDecryptUtils.decrypt(new byte[]{}, 0x88))
                        || TextUtils.equals(format, Base64DecryptUtils.decrypt(new byte[]{}, 0xC0))
                        || TextUtils.equals(format, HexDecryptUtils.decrypt(new byte[]{}, 0x4A))) {
                    contentLayout.setPadding(pl, pl, pl, pl);
                    contentLayout.setBackgroundResource(R.drawable.om2);
                    // Screen mode 0 shows closeButton. Any other mode shows the R.id.tsr view and
                    // dismissView instead.
                    if (SplashConfig.getInstance().getScreenMode() == 0) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        rootLayout.findViewById(R.id.tsr).setVisibility(View.VISIBLE);
                        dismissView.setVisibility(View.VISIBLE);
                    }
                }

                if (TextUtils.equals(format, Base64DecryptUtils.decrypt(new byte[]{}, 0xE4))) {
                    // A zero or negative value leaves the small close views hidden and shown
                    // false.
                    int miCloseSize = currentSlot.getIntParam(Base64DecryptUtils.decrypt(new byte[]{}, 0x9A));
                    LogUtils.logDebugTagged(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 0x1E) + miCloseSize);
                    if (miCloseSize > 0) {
                        shown = true;
                        touchArea.setVisibility(View.VISIBLE);
                        extraView.setVisibility(View.VISIBLE);
                        miCloseView.setVisibility(View.VISIBLE);
                        // 关闭按钮尺寸限制在 10 到 20 之间
                        int closeSize = 10;
                        if (miCloseSize >= 20) {
                            closeSize = 20;
                        } else if (miCloseSize >= 10) {
                            closeSize = miCloseSize;
                        }
                        setMiColseClick(closeSize);
                    }
                }
            } else if (hashCode == -1396342996 && this.adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x36))) {
                // This branch discards the params built above and uses fresh centered full-width
                // ones, with no position or size from the slot.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                // The fallback overwrites adType, which affects the equality check in onClick.
                this.adType = Base64DecryptUtils.decrypt(new byte[]{}, 0xEF);
                // 设置位置
                if (y > size.getSecond()) {
                    currentSlot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 0x3D), Base64DecryptUtils.decrypt(new byte[]{}, 0xE8), "", "");
                    return false;
                } else if (y + height > size.getSecond()) {
                    //广告高度大于屏幕高度
                    height = size.getSecond() - y;
                    x = (size.getFirst() - width) / 2;
                }

                if (TextUtils.equals(format, Base64DecryptUtils.decrypt(new byte[]{}, 0x5B))) {
                    // For this format, narrower creatives are raised to a 240dp square.
                    if (width < DeviceUtils.dpToPx(LauncherSdk.getInstance().getActivity(), 240)) {
                        width = DeviceUtils.dpToPx(LauncherSdk.getInstance().getActivity(), 240);
                        height = width;
                    }
                }

                layoutParams.width = width;
                layoutParams.height = height;
                layoutParams.topMargin = y;
                layoutParams.leftMargin = x;
                // The cast relies on initView having added rootLayout with FrameLayout params. For
                // example, a width of 600 gives a height of 540 for both rootLayout and this view.
                if (TextUtils.equals(format, (HexDecryptUtils.decrypt(new byte[]{}, 0x48)))) {
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    //0.9：1
                    params1.height = layoutParams.height = (int) (width * 0.9);
                    rootLayout.setLayoutParams(params1);
                }

                // The adjusted width, height and position are written back, so later readers of
                // the slot see the clamped values rather than the originals.
                currentSlot.setParam(HexDecryptUtils.decrypt(new byte[]{}, 0xC5), "" + width);
                currentSlot.setParam(HexDecryptUtils.decrypt(new byte[]{}, 0x40), "" + height);
                currentSlot.setParam(HexDecryptUtils.decrypt(new byte[]{}, 0x0), "" + x);
                currentSlot.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 0xF), "" + y);

                if (TextUtils.equals(format, Base64DecryptUtils.decrypt(new byte[]{}, 0x8B))
                        || TextUtils.equals(format, Base64DecryptUtils.decrypt(new byte[]{}, 0x84))) {
                    // Padding here is 5dp, half of the card branch's 10dp.
                    int pl = DeviceUtils.dpToPx(getContext(), 5);
                    contentLayout.setPadding(pl, pl, pl, pl);
                    contentLayout.setBackgroundResource(R.drawable.om2);
                    closeButton.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams params2 = mediaView.getLayoutParams();
                // Phones get a 1.0 ratio and orientation 0 on mediaView. Tablets only get the full
                // width.
                if (!NetworkUtils.isTablet(LauncherSdk.getInstance().getContext())) {
                    params2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    mediaView.setRatio(1.0f);
                    mediaView.setScreenOrientation(0);
                } else {
                    params2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                }
                mediaView.setLayoutParams(params2);
            }

            // This is reached only on success, including the bare second branch, which applies its
            // own centered params.
            setLayoutParams(layoutParams);
            return true;
        } catch (Exception ex) {
            currentSlot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 0x37), Base64DecryptUtils.decrypt(new byte[]{}, 0x80), "", "");
            LogUtils.logDebugWithThrowable(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 0x8C) + currentSlot.getId() + Base64DecryptUtils.decrypt(new byte[]{}, 0x97), ex);
            return false;
        }
    }

    /**
     * Enlarges the small close control to 20dp only when the format, the shown flag and adType all
     * match.
     */
    @Override
    public void onClick() {
        String format = "";
        if (!TextUtils.isEmpty(currentSlot.getFormat())) {
            format = currentSlot.getFormat().toLowerCase();
        }
        if ((TextUtils.equals(format, Base64DecryptUtils.decrypt(new byte[]{}, 0xFE))) && shown &&
                Base64DecryptUtils.decrypt(new byte[]{}, 0xCE).equals(adType)) {
            LogUtils.logDebugTagged(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 0x1C));
            setMiColseClick(20);
        }
    }

    /**
     * Static so the anonymous listeners can pass in the outer instance and read its tag.
     */
    public static String getLogTag(BannerAdView2 context) {
        return context.logTag;
    }

    @Override
    public void setImageViewParams(Bitmap img) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(img);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.addView(imageView, layoutParams);
    }


    @Override
    public void setMediaViewParams(View media) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.addView(media, layoutParams);
        ViewWidthHelper.measureWidthOnLayout(media);
    }
}
