package app.ads.overlay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ad.cache.ActivityTracker;
import app.ui.toast.ViewUtil;

public class FloatingView {
    public final View contentView;
    public final long durationMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private FloatingView(View contentView, long durationMillis) {
        this.contentView = contentView;
        this.durationMillis = durationMillis;
    }

    public static FloatingView create(View contentView, long durationMillis) {
        return new FloatingView(contentView, durationMillis);
    }

    public void show() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || contentView.getParent() != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(contentView, params);
        if (durationMillis > 0) {
            handler.postDelayed(hideTask, durationMillis);
        }
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        ViewUtil.removeFromParent(contentView);
    }
}
