/*
 * Helpers that report whether an Activity can no longer be used and find the Activity hosting a
 * View by climbing its parent chain.
 */
package app.ad.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class ActivityUtils {

    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static Activity getActivity(View view) {
        // A context that is not itself an Activity does not match, so the walk moves up; it
        // returns null once a parent is null or not a View.
        while (view != null) {
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }

            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return null;
            }

            view = (View) parent;
        }
        return null;
    }
}
