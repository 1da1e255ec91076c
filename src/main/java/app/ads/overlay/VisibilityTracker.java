package app.ads.overlay;

import android.os.Handler;
import android.view.View;

import app.ad.util.ViewUtils;

public class VisibilityTracker implements Runnable {
    public static final long CHECK_INTERVAL_MILLIS = 500;
    public static final double VISIBLE_PERCENT = 0.5;

    public final Handler handler;
    public final View view;
    public final AdShowListener listener;
    public boolean shown;

    public VisibilityTracker(Handler handler, View view, AdShowListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (shown) {
            return;
        }
        if (ViewUtils.isVisibleEnough(view, VISIBLE_PERCENT)) {
            shown = true;
            if (listener != null) {
                listener.onAdShow();
            }
            return;
        }
        handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
    }

    public interface AdShowListener {
        void onAdShow();
    }
}
