package app.core.ad.reward.video;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface EndPageView {
    EventRecordRelativeLayout getAdContainer();

    int getAppIconRoundingRadius();

    ViewFlipper getAppIconView();

    TextView getBrandView();

    TextView getSummaryView();

    MimoTemplateScoreView getScoreView();

    TextView getDownloadView();

    TextView getDspView();

    MimoTemplateMarkView getMarkView();

    RecyclerView getRecyclerView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    ViewGroup getContentInfoView();

    ImageView getVideoBackgroundView();

    ImageView getCloseBtnView();

    void setScreenOrientation(int orientation);
}
