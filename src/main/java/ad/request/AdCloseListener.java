package ad.request;

import android.content.Context;

import model.AdConfig;
import model.ReportEvent;
import net.jalvovia.sync.Result;

public final class AdCloseListener {
    private static final AdCloseListener INSTANCE = new AdCloseListener();

    public static AdCloseListener getInstance() {
        return INSTANCE;
    }

    public Result<AdConfig> requestAds(Context context, ReportEvent event) {
        return AnimatorFactory.createAnimator().loadAd(context, event);
    }
}
