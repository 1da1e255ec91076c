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
        NativeSplashView.getInstance().init(context);
    }

    @Override
    public void onActivityCreate(Activity context) {
        NativeSplashView.getInstance().activityOnCreate(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        NativeSplashView.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityResume(Activity context) {
        NativeSplashView.getInstance().activityOnResume(context);
    }

    @Override
    public void onActivityPause(Activity context) {
        NativeSplashView.getInstance().activityOnPause(context);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        NativeSplashView.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onApplicationCreate(Application application) {
        NativeSplashView.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onAttachBaseContext(Application context, Context baseContext) {
        NativeSplashView.getInstance().applicationAttachBaseContext(context, baseContext);
    }

    @Override
    public void onInitialize() {
        NativeSplashView.getInstance();
    }
}
