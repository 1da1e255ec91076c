/*
 * Forwards app and activity lifecycle events, activity results and new intents to the single
 * PayManager instance, so that object sees each stage without the host calling it directly. Each
 * callback is a one-line delegation with no state of its own, so call order and arguments are
 * whatever the host framework delivers.
 */
package app.limit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.update.callback.IntentResultHandler;

@ServiceImpl
public class LifecycleServiceImpl implements IntentResultHandler {
    @Override
    public void init(Context context) {
        // The singleton is fetched again on every call and never cached in this class.
        PayManager.getInstance().init(context);
    }

    @Override
    public void onActivityCreate(Activity context) {
        PayManager.getInstance().activityOnCreate(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        PayManager.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityResume(Activity context) {
        PayManager.getInstance().activityOnResume(context);
    }

    @Override
    public void onActivityPause(Activity context) {
        PayManager.getInstance().activityOnPause(context);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PayManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onApplicationCreate(Application application) {
        PayManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onAttachBaseContext(Application context, Context baseContext) {
        PayManager.getInstance().applicationAttachBaseContext(context, baseContext);
    }

    @Override
    public void onInitialize() {
        // This only fetches the instance, so its effect is whatever creating or first accessing
        // the PayManager singleton does.
        PayManager.getInstance();
    }
}
