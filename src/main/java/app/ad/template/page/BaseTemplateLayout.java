/*
 * Base for ad template pages: a relative layout that acts as its own ad container, has subclasses
 * bind their child views in initViews after inflation, and hands those views out through abstract
 * getters. After inflation it clips the app icon flipper to a rounded outline on API 21 and above.
 * The video view is built lazily on first request and placed into the image/video container. The
 * screen orientation is only stored here for getOrientation to read back.
 */
package app.ad.template.page;

import android.content.Context;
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

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.core.ad.reward.video.EndPageView;
import app.core.ad.reward.video.TemplateVideoListener;
import app.ad.util.RoundOutlineProvider;
import app.ad.util.device.DeviceUtils;

public abstract class BaseTemplateLayout extends EventRecordRelativeLayout implements TemplateVideoListener {

    /**
     * Holds the last value passed to setScreenOrientation and stays 0 until that is called.
     */
    public int orientation;

    /**
     * Null until the first getVideoView call, which creates it; later calls reuse it.
     */
    public VideoTemplateView videoView;

    public BaseTemplateLayout(Context context) {
        super(context);
    }

    public BaseTemplateLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseTemplateLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * initViews must run before roundAppIcon because rounding reads getAppIconView, which a
     * subclass can only answer once its views are bound. The API check is needed because outline
     * providers and setClipToOutline exist only from API 21.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        if (Build.VERSION.SDK_INT >= 21) {
            roundAppIcon();
        }
    }

    public abstract void initViews();

    /**
     * Does nothing when the subclass has no app icon view; otherwise clipping to the outline is
     * what makes the rounded corners show.
     */
    public void roundAppIcon() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    /**
     * The radius is 13.1 dp turned into pixels by DeviceUtils.dpToPx, so the pixel value depends
     * on screen density.
     */
    @Override
    public int getAppIconRoundingRadius() {
        return DeviceUtils.dpToPx(getContext(), 13.1f);
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Subclasses return these from their own layout; a null from getAppIconView skips rounding,
     * and a null from getImageVideoContainer leaves the video view unattached.
     */
    @Override
    public abstract RelativeLayout getAnimView();
    @Override
    public abstract ViewFlipper getAppIconView();
    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();
    @Override
    public abstract ViewGroup getBottomContentView();
    @Override
    public abstract TextView getBrandView();
    @Override
    public abstract TextView getDownloadView();
    @Override
    public abstract TextView getDspView();
    @Override
    public abstract EndPageView getEndPageView();
    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();
    @Override
    public abstract HandGuideBtn getHandGuideView();
    @Override
    public abstract FrameLayout getImageVideoContainer();
    @Override
    public abstract ViewGroup getMainPageView();
    @Override
    public abstract MimoTemplateMarkView getMarkView();
    @Override
    public abstract MimoTemplateScoreView getScoreView();
    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();
    @Override
    public abstract TextView getSummaryView();
    @Override
    public abstract ProgressBar getVideoProgressView();
    @Override
    public abstract ImageView getVolumeBtnView();

    /**
     * The container is emptied before the add, so it holds only this video view. The view matches
     * its parent (-1) in both directions and is centred. If the container is null, the view is
     * still created and cached but never attached.
     */
    @Override
    public VideoTemplateView getVideoView() {
        VideoTemplateView videoTemplateView = this.videoView;
        if (videoTemplateView == null) {
            videoTemplateView = new VideoTemplateView(getContext());
            this.videoView = videoTemplateView;
            FrameLayout imageVideoContainer = getImageVideoContainer();
            if (imageVideoContainer != null) {
                imageVideoContainer.removeAllViews();
                imageVideoContainer.addView(this.videoView, new FrameLayout.LayoutParams(
                        -1, -1, Gravity.CENTER));
            }
        }
        return videoTemplateView;
    }

    @Override
    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;
    }
}
