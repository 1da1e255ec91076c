/*
 * Base for a rewarded-ad page layout, building on BaseTemplateLayout, whose child views are
 * supplied by subclasses through abstract getters. Its setScreenOrientation first lets the parent
 * class react, then resizes three groups for the new orientation: the bottom content panel gets a
 * width, a bottom margin and a background drawable, the five-elements row's container gets a
 * height and side margins, and the volume button and skip countdown get a top margin. Each group
 * is skipped when its getter returns null.
 */
package app.ad.template.page;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import app.core.ad.reward.video.EndPageView;
import app.ad.util.device.DeviceUtils;
import app.ad.util.ResourceIds;

import java.util.Arrays;

public abstract class AbstractPageTemplateView extends BaseTemplateLayout {
    public AbstractPageTemplateView(Context context) {
        super(context);
    }

    public AbstractPageTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractPageTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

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
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public HandGuideBtn getHandGuideView() {
        // Returns null, so this page has no hand-guide button unless a subclass overrides this
        // getter.
        return null;
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        // The parent implementation runs first, so for any field it also sets on these views, the
        // values below win.
        super.setScreenOrientation(screenOrientation);

        ViewGroup bottomContentView = getBottomContentView();
        if (bottomContentView != null) {
            // The cast requires the panel to sit in a RelativeLayout; when no params exist yet, a
            // full-width, wrap-height set is created before its fields are overwritten.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomContentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            Drawable drawable;
            Context context = getContext();
            // Any value other than ORIENTATION_PORTRAIT, including ORIENTATION_UNDEFINED, takes
            // the landscape sizes.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait width is the screen width less 14.5 dp on each side; for instance, if
                // 14.5 dp converts to 29 px, a 1080 px screen gives 1080 - 58 = 1022 px.
                layoutParams.width = DeviceUtils.getScreenWidth(context)
                        - DeviceUtils.dpToPx(getContext(), 14.5f) * 2;
                layoutParams.bottomMargin = DeviceUtils.dpToPx(getContext(), 50.9f);

                // Each orientation has its own background drawable, resolved by name through
                // ResourceIds.
                drawable = getResources().getDrawable(ResourceIds.getDrawableId(Base64DecryptUtils.decrypt(new byte[] {},145)));
            } else {
                // Landscape uses a fixed 436.4 dp width instead of the screen width, with a
                // smaller 16.7 dp bottom margin.
                layoutParams.width = DeviceUtils.dpToPx(context, 436.4f);
                layoutParams.bottomMargin = DeviceUtils.dpToPx(getContext(), 16.7f);

                drawable = getResources().getDrawable(ResourceIds.getDrawableId(HexDecryptUtils.decrypt(new byte[] {},65)));
            }

            bottomContentView.setLayoutParams(layoutParams);
            bottomContentView.setBackground(drawable);
        }

        LinearLayout fiveElementsView = getFiveElementsView();
        if (fiveElementsView != null) {
            // Sizing applies to the row's parent, not the row itself, and that parent's params
            // must be RelativeLayout.LayoutParams for the cast to succeed.
            ViewGroup fiveElementsContainer = (ViewGroup) fiveElementsView.getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fiveElementsContainer.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Portrait makes the container 41.45 dp tall with 14.5 dp sides, matching the bottom
            // panel's side inset; landscape uses 29.1 dp and 21.8 dp.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.height = DeviceUtils.dpToPx(getContext(), 41.45f);
                layoutParams.leftMargin = DeviceUtils.dpToPx(getContext(), 14.5f);
                layoutParams.rightMargin = DeviceUtils.dpToPx(getContext(), 14.5f);
            } else {
                layoutParams.height = DeviceUtils.dpToPx(getContext(), 29.1f);
                layoutParams.leftMargin = DeviceUtils.dpToPx(getContext(), 21.8f);
                layoutParams.rightMargin = DeviceUtils.dpToPx(getContext(), 21.8f);
            }

            fiveElementsContainer.setLayoutParams(layoutParams);
        }

        // Arrays.asList accepts null entries, so a missing volume button or countdown is skipped
        // by the check below.
        for (View availableViews : Arrays.asList(
                getVolumeBtnView(),
                getSkipCountDownView())) {
            if (availableViews == null) {
                continue;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) availableViews.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Both controls share one top margin: 29.8 dp in portrait, 21.8 dp otherwise.
            layoutParams.topMargin = screenOrientation == Configuration.ORIENTATION_PORTRAIT
                    ? DeviceUtils.dpToPx(getContext(), 29.8f) : DeviceUtils.dpToPx(getContext(), 21.8f);

            availableViews.setLayoutParams(layoutParams);
        }
    }
}
