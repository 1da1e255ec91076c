/*
 * Base for an interstitial video template that acts as its own TemplateContainer and takes its
 * child views from abstract getters implemented by subclasses. One media container holds either a
 * picture or a video view, each created lazily on first request and cached in a field. On every
 * measure pass the container's height is recomputed from its measured width at a fixed aspect
 * ratio. After inflation, initViews binds the children, then the ad container and app icon get
 * rounded outlines; setScreenOrientation stores the orientation, which later video-view creation
 * reads, and sizes the ad container and background view.
 */
package app.ad.template.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import interstitial.ads.controller2.TemplateContainer;
import app.ad.util.device.DeviceUtils;
import app.ad.util.ResourceIds;
import app.ad.util.RoundOutlineProvider;

public abstract class AbstractVideoTemplateView extends RelativeLayout implements TemplateContainer {
    /**
     * Cached video view, created by getVideoView; null until then.
     */
    public TemplateVideoView videoView;
    /**
     * Cached picture view, created by getImageView; null until then.
     */
    public ImageView imageView;
    /**
     * Last orientation passed to setScreenOrientation, 0 (ORIENTATION_UNDEFINED) before the first
     * call.
     */
    public int screenOrientation;

    public AbstractVideoTemplateView(Context context) {
        super(context);
    }

    public AbstractVideoTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractVideoTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void initViews();

    public boolean isLandscape() {
        // Defaults to false, giving a wide 16:9 frame; a subclass returns true for the tall 9:16
        // frame.
        return false;
    }

    public abstract int getPortraitAdContainerWidth();

    public abstract int getLandscapeAdContainerWidth();

    @Override
    public int getAppIconRoundingRadius() {
        return DeviceUtils.dpToPx(getContext(), 13.1f);
    }

    public void adjustVideoContainerSize() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // Reads the width from the latest measure pass, so before the first measure it is 0 and
        // the height becomes 0 as well.
        int imageVideoContainerWidth = imageVideoContainer.getMeasuredWidth();
        boolean isLandscape = isLandscape();

        // Height follows the measured width: 16:9 frame, or 9:16 when isLandscape() is true
        layoutParams.width = imageVideoContainerWidth;
        if (isLandscape) {
            // Integer division truncates: a 1000 px width gives 1000 * 16 / 9 = 1777 px here and
            // 1000 * 9 / 16 = 562 px below.
            layoutParams.height = imageVideoContainerWidth * 16 / 9;
        } else {
            layoutParams.height = imageVideoContainerWidth * 9 / 16;
        }

        imageVideoContainer.setLayoutParams(layoutParams);
    }

    @Override
    public ViewGroup get() {
        return this;
    }

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public ImageView getImageView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }

        // Built only on the first call; later calls return the cached view without touching the
        // container.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The tag marks the picture as a picture-type click area, stored under an id resolved
            // through ResourceIds.
            imageView.setTag(ResourceIds.getId(HexDecryptUtils.decrypt(new byte[] {},127)),
                    ClickAreaType.TYPE_PICTURE.getTag());
            // Clearing the container first leaves the new picture as its only child, replacing a
            // video view if one was added.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }

        return imageView;
    }

    @Override
    public TemplateVideoView getVideoView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }

        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            // The video view takes the orientation stored at this moment, so setScreenOrientation
            // should run before the first call for the video to be laid out for it.
            videoView.applyOrientationLayout(getScreenOrientation());
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }

        return videoView;
    }

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // initViews runs before the outline steps because both read children through the getters
        // and skip them when null.
        initViews();

        // Outline clipping needs API 21 or later; older devices keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAdContainerOutline();
            applyAppIconOutline();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after the parent measure so the container's measured width is current; the new
        // height takes effect through the layout request that setLayoutParams issues.
        adjustVideoContainerSize();
    }

    public void applyAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    public void applyAdContainerOutline() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer != null) {
            // The ad container is rounded with a 6.54 dp radius and clipped so its content does
            // not draw past the corners.
            adContainer.setOutlineProvider(new RoundOutlineProvider(
                    DeviceUtils.dpToPx(getContext(), 6.54f)));
            adContainer.setClipToOutline(true);
        }
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;

        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // Portrait uses the subclass's portrait width; every other value, including
        // ORIENTATION_UNDEFINED, uses the landscape width.
        layoutParams.width = screenOrientation == Configuration.ORIENTATION_PORTRAIT
                ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
        adContainer.setLayoutParams(layoutParams);

        ImageView imageView = getVideoBackgroundView();
        if (imageView == null) {
            return;
        }

        layoutParams = imageView.getLayoutParams();
        // The background image fills the height only for ORIENTATION_LANDSCAPE and the width
        // otherwise, the reverse of the portrait test used for the container width above.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        imageView.setLayoutParams(layoutParams);
    }
}
