/*
 * Interface to the views of one interstitial template: the root, ad container, image and video
 * areas, close and volume buttons, app info, score and other detail views, and a skip countdown.
 * Callers get each view through a getter, and the screen orientation is passed in through
 * setScreenOrientation.
 */
package interstitial.ads.controller2;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.ad.template.video.TemplateVideoView;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface TemplateContainer {

    /**
     * Returns the template's root view group, which holds the views returned by the other getters.
     */
    ViewGroup get();

    EventRecordRelativeLayout getAdContainer();

    FrameLayout getImageVideoContainer();

    ImageView getVideoBackgroundView();

    TemplateVideoView getVideoView();

    ImageView getImageView();

    ImageView getCloseBtnView();

    TextView getSummaryView();

    /**
     * Returns a radius in pixels or another unit that the implementation decides.
     */
    int getAppIconRoundingRadius();

    ViewFlipper getAppIconView();

    InterstitialSkipCountDownView getSkipCountDownView();

    MimoTemplateAppInfoView getAppInfoView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateFiveElementsView getFiveElementsView();

    TextView getBrandView();

    TextView getDspView();

    ViewGroup getBottomContentView();

    ProgressBar getVideoProgressView();

    ImageView getVolumeBtnView();

    MimoTemplateMarkView getMarkView();

    TextView getDownloadView();

    void setScreenOrientation(int orientation);
}
