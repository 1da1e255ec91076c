/*
 * Base for an orientation-aware end-page ad layout that is itself the ad container (getAdContainer
 * returns this) and leaves each child view to subclasses through abstract getters. After inflation
 * it calls initViews so subclasses can bind those children, then rounds the app icon's corners.
 * setScreenOrientation records the orientation in a shared field and resizes the video background
 * view so it fills the height in landscape and the width otherwise.
 */
package app.ad.template.page;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.core.ad.reward.video.EndPageView;
import app.ad.util.device.DeviceUtils;
import app.ad.util.RoundOutlineProvider;

public abstract class AbstractOrientationTemplateView extends EventRecordRelativeLayout implements EndPageView {
    /**
     * Last value passed to setScreenOrientation; 0 (ORIENTATION_UNDEFINED) until the first call.
     */
    public int orientation;

    public AbstractOrientationTemplateView(Context context) {
        super(context);
    }

    public AbstractOrientationTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractOrientationTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getAppIconRoundingRadius() {
        // Corner radius in pixels for the icon outline, 15.3 dp converted for the current display
        // density.
        return DeviceUtils.dpToPx(getContext(), 15.3f);
    }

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
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // initViews must run before the outline step, because applyAppIconOutline reads the child
        // through getAppIconView and does nothing while it is still null.
        initViews();

        // Outline providers and clipToOutline exist only from API 21, so older devices keep square
        // icon corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAppIconOutline();
        }
    }

    public abstract void initViews();

    public void applyAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            // Clipping to the rounded outline cuts the flipper's children to the same corners as
            // it switches between them.
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        this.orientation = screenOrientation;

        ImageView imageView = getVideoBackgroundView();
        if (imageView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only ORIENTATION_LANDSCAPE gets the tall layout; portrait and any other value fall to
        // the full-width branch.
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
