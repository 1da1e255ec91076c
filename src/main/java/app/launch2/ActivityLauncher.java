package app.launch2;

import android.app.Activity;
import android.content.Intent;

import com.vi.db.DBDebugActivity;

import java.lang.ref.WeakReference;

public class ActivityLauncher {
    private static final ActivityLauncher instance = new ActivityLauncher();

    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static ActivityLauncher getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void launch() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.startActivity(new Intent(activity, DBDebugActivity.class));
        }
    }
}
