/*
 * Builds a full-screen splash ad. initView inflates one of two layouts, chosen by the configured
 * screen mode, fills in the title, description, action button and this app's own info, and
 * registers views in attachedViews. It also prepares a four-second countdown that closes the view
 * when it runs out. The parent class later supplies either a bitmap to setImageViewParams or a
 * media view to setMediaViewParams. Each of these fills adContainer and puts logoLayout over its
 * bottom-right corner. The countdown is started only by reportError, and close cancels it.
 */
package ad.nativeview.layout;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.MediaView;
import com.ex.qmdzz.mi.R;
import com.ryeoty.RippleButtonView;

import app.config.xml.SplashConfig;
import image.cache.BitmapCache;
import app.net.ipcity.LogUtils;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import app.ads.view.AdViewImpl;
import app.ads.view.AdViewHolder;
import app.sdk.ads.view.nativead.NativeAdView;

public class SplashAdView extends NativeAdView {

    /**
     * Created in initView, started by reportError and cancelled by close; it stays null until
     * initView runs, which is why both callers check for null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Stays hidden until the first tick with under four whole seconds left; tapping it closes the
     * ad early.
     */
    public TextView countdownText;

    /**
     * Holds the creative; the background, overlay, image or media view and logo row are stacked in
     * it as frame children in the order they are added.
     */
    public MediaView adContainer;
    /**
     * Built in initView with id vs9, which the holder builder registers through setDescId;
     * setGGLogo fills it after it is placed in adContainer.
     */
    public LinearLayout logoLayout;
    /**
     * Root of the inflated layout; loadAppInfo looks up its views here, so it must run after
     * initView has inflated it.
     */
    public ViewGroup contentView;

    /**
     * Cancelling first stops the pending countdown, so onFinish does not call close again after
     * the parent has closed the view.
     */
    @Override
    public void close() {
        if (null != countDownTimer)
            countDownTimer.cancel();
        super.close();
    }

    public SplashAdView(Context context, AdViewImpl adView) {
        super(context, adView);
    }

    /**
     * Replaces any click handler on the root view with one that ignores taps, turns the countdown
     * text into a skip control, and passes the ripple button's inner view to setDownloadListener.
     */
    private void setListener(final RippleButtonView rippleBtn) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        countdownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        setDownloadListener(rippleBtn.getButtonView());

    }


    /**
     * 添加广告的背景图
     *
     * @param mediaView 视频的容器
     * @param bitmap    默认的背景位图
     */
    public final void addBackgroundImage(final MediaView mediaView, Bitmap bitmap) {
        // Both branches build the same two layers: a full-size image, then a FIT_XY overlay from
        // s9g added after it so it draws on top. When a bitmap is given, the image shows it at
        // once.
        if (bitmap != null) {
            ImageView bgView = createImageView(getContext(), bitmap);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mediaView.addView(bgView, layoutParams);
            ImageView grayView = new ImageView(getContext());
            grayView.setScaleType(ImageView.ScaleType.FIT_XY);
            grayView.setImageResource(R.drawable.s9g);
            FrameLayout.LayoutParams grayParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mediaView.addView(grayView, grayParams);
        } else {
            // Without a bitmap, the image layer is added empty and filled later from getImageUrl.
            // If that URL is empty, nothing is added to mediaView.
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView bgView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mediaView.addView(bgView, layoutParams);
                ImageView grayView = new ImageView(getContext());
                grayView.setScaleType(ImageView.ScaleType.FIT_XY);
                grayView.setImageResource(R.drawable.s9g);
                FrameLayout.LayoutParams grayParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mediaView.addView(grayView, grayParams);
                // 加载广告图片
                loadImage(imageUrl, new BitmapCache.LoadCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        if (currentSlot == null) {
                            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 140));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 185));
                            return;
                        }

                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 154));
                        bgView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadError(String url, String error) {
                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 164) + error);
                    }
                });
            }
        }
        // Logged on every path, including when nothing was added.
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 245));
    }


    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 168);
    }


    private TextView getCountdownText() {
        return countdownText;
    }


    /**
     * Always reports ready. As a side effect it makes the view fill its frame parent and centres
     * it, so calling it changes the layout.
     */
    @Override
    public boolean isAdReady() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        setLayoutParams(layoutParams);
        return true;
    }

    /**
     * Starting the timer here means that once an error is reported, the splash closes itself about
     * four seconds later through onFinish.
     */
    @Override
    public void reportError(AdViewHost adViewHost, String errmsg) {
        super.reportError(adViewHost, errmsg);
        if (null != countDownTimer)
            countDownTimer.start();
    }

    @Override
    public void initView() {
        // Mode 0 selects layout w4g and screen orientation 0 for adContainer; any other value
        // selects xd8 and orientation 1.
        int splashMode = SplashConfig.getInstance().getScreenMode();
        if (splashMode == 0) {
            contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.w4g, null);
        } else {
            contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xd8, null);
        }
        TextView adTitle = contentView.findViewById(R.id.fqj);
        countdownText = contentView.findViewById(R.id.y_a);
        adContainer = contentView.findViewById(R.id.lpi);
        TextView adDescription = contentView.findViewById(R.id.u8l);

        RippleButtonView rippleBtn = contentView.findViewById(R.id.grx);
        // Gives the button's inner view the id jqp so the builder below can register it with
        // setMediaId.
        rippleBtn.getButtonView().setId(R.id.jqp);
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.vs9);
        // Ids are paired with builder roles as written: fqj (adTitle) as icon, u8l (adDescription)
        // as title, lpi (adContainer) through setPaddingBottom, and vs9 (logoLayout) as
        // description.
        AdViewHolder.Builder builder = new AdViewHolder.Builder(contentView);
        builder.setMediaId(R.id.jqp);
        builder.setIconId(R.id.fqj);
        builder.setTitleId(R.id.u8l);
        builder.setPaddingBottom(R.id.lpi);
        builder.setDescId(R.id.vs9);
        presenter = builder;

        if (splashMode == 0) {
            adContainer.setScreenOrientation(0);
        } else {
            adContainer.setScreenOrientation(1);
        }

        // Runs 4000 ms in total with a tick every 100 ms.
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 3950 ms gives 3 and displays 4, and 950 ms gives 0
                // and displays 1. The second < 4 check keeps a tick that reports the full 4000 ms
                // from displaying 5.
                long second = millisUntilFinished / 1000;
                if (null != getCountdownText()) {
                    if (second < 4) {
                        getCountdownText().setVisibility(View.VISIBLE);
                        getCountdownText().setText(Base64DecryptUtils.decrypt(new byte[]{}, 179) + (second + 1) + Base64DecryptUtils.decrypt(new byte[]{}, 74));
                    }
                }
            }

            @Override
            public void onFinish() {
                close();
            }
        };

        // Forces view so6 to white with no padding or margins. The cast requires its layout parent
        // to be a FrameLayout.
        View backgroundView = contentView.findViewById(R.id.so6);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setPadding(0, 0, 0, 0);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        backgroundView.setLayoutParams(layoutParams);

        // Registered before the adConfig check, so the background is in attachedViews even when
        // there is no config.
        attachedViews.add(backgroundView);

        // Without adConfig the method returns before texts, listeners and app info are set, and
        // before contentView is added to this view, so the inflated layout never appears.
        if (null == adConfig) {
            return;
        }

        if (null != rippleBtn) {
            rippleBtn.setButtonColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 84)));
            rippleBtn.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 9)));
        }

        // Description and button text fall back to decoded defaults when empty; title has no
        // fallback.
        String title = "";
        String description = "";
        String buttonText = "";
        if (!TextUtils.isEmpty(adConfig.getTitle())) {
            title = adConfig.getTitle();
        }
        if (!TextUtils.isEmpty(adConfig.getDescription())) {
            description = adConfig.getDescription();
        } else {
            description = Base64DecryptUtils.decrypt(new byte[]{}, 77);
        }
        if (!TextUtils.isEmpty(adConfig.getActionText())) {
            buttonText = adConfig.getActionText();
        } else {
            buttonText = Base64DecryptUtils.decrypt(new byte[]{}, 7);
        }

        // adTitle shows the description, not the title.
        if (null != adTitle && !TextUtils.isEmpty(description)) {
            adTitle.setText(description);
        }
        // adDescription shows the title, or the description when the title is empty. For example,
        // title "" and description "Sale" puts "Sale" in both text views.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description)) {
            if (TextUtils.isEmpty(title)) {
                title = description;
            }
            adDescription.setVisibility(View.VISIBLE);
            adDescription.setText(title);
        }
        attachedViews.add(adContainer);
        attachedViews.add(rippleBtn);

        rippleBtn.getButtonView().setText(buttonText);

        // Needs contentView, which was assigned above.
        loadAppInfo();

        setListener(rippleBtn);
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{}, 100));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // contentView is attached last, after every child view has been configured.
        addView(contentView, layoutParams1);
    }

    /**
     * Reads this app's own package info: its label from labelRes, its versionName and its icon. If
     * the package lookup throws NameNotFoundException, the stack trace is printed and the three
     * views keep whatever the layout gave them.
     */
    public final void loadAppInfo() {
        // 获取应用信息
        TextView appName = contentView.findViewById(R.id.twk);
        TextView appVersion = contentView.findViewById(R.id.t83);
        ImageView appIcon = contentView.findViewById(R.id.pxh);

        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            String appLabel = getContext().getResources().getString(labelRes);
            appName.setText(appLabel);
            appVersion.setText(packageInfo.versionName);
            appIcon.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // With no bitmap, a slot error code other than -1 is logged as an event on the slot; a
        // code of -1 is sent through AdSlot.logError as a LOAD error with the slot's detail.
        // Either path clears clickable and adds nothing.
        if (null == bitmap) {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 88));
            // 上报错误
            if (currentSlot.getErrorCode() != -1) {
                currentSlot.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 138), "", "", "");
            } else {
                AdSlot.logError(currentSlot.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 124)), AdSlot.ErrorCode.LOAD, currentSlot.getErrorDetail());
            }
            clickable = false;
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.bqz);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.gravity = Gravity.CENTER;
        // Images under 150 px on either side keep their native pixel size instead of filling the
        // frame. For example, 120x300 stays 120x300, centred.
        if (w < 150 || h < 150) {
            layoutParams.width = w;
            layoutParams.height = h;
        }
        // Only landscape bitmaps set the container ratio: 1280x720 gives 1280/720 ≈ 1.78, and
        // square or portrait images leave the ratio unchanged. Multiplying by 1.0f forces float
        // division; integer division would give 1.
        if (w > h) {
            float ratio = (w * 1.0f) / h;

            adContainer.setRatio(ratio);
        }
        adContainer.addView(imageView, layoutParams);

        // The logo row is added after the image, so it draws above it in the bottom-right corner.
        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        adContainer.addView(logoLayout, logoLp);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(final View mediaView) {
        // The media view fills the width and wraps its height, centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Fixed 4:3 ratio (≈1.333), whatever the video's own size.
        float ratioVideo = 4.0f / 3.0f;
        adContainer.setRatio(ratioVideo);
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 187) + ratioVideo);
        // Background layers from getImageUrl are added before the media view, so the video draws
        // above them and the logo row draws above all.
        addBackgroundImage(adContainer, null);
        adContainer.addView(mediaView, layoutParams);
        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        adContainer.addView(logoLayout, logoLp);
        setGGLogo(logoLayout);
    }
}
