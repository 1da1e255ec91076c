package app.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.config.xml.SplashConfig;
import app.ui.toast.ViewUtil;

public class AppUtils2 {

    public static AppUtils2 instance;

    public static AppUtils2 getInstance() {
        if (instance == null) {
            instance = new AppUtils2();
        }
        return instance;
    }

    public void showOverlay(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final View view = SplashConfig.getInstance().buildSplashView(activity, false);
        if (view == null) {
            return;
        }
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.removeFromParent(view);
            }
        }, SplashConfig.getInstance().getDuration());
    }
}
