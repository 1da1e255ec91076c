/*
 * Forwards app startup and activity lifecycle events to the SocialManager singleton, and is
 * registered as a service implementation through the ServiceImpl annotation. warmUp only calls
 * getInstance, touching the singleton without initialising it. init, onActivityCreated,
 * onActivityResumed and onActivityPaused each pass the call straight through. SocialManager sees
 * these events in the order the host delivers them.
 */
package app.ads.lifecycle;

import android.app.Activity;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.torletor.agent.SocialManager;

import app.ads.core.base.service.callback.AppContextHolder;

@ServiceImpl
public class SdkLifecycleService implements AppContextHolder {

    @Override
    public void warmUp() {
        SocialManager.getInstance();
    }

    @Override
    public void init(Context context) {
        SocialManager.getInstance().init();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        SocialManager.getInstance().activityOnCreate(activity);
    }
    @Override
    public void onActivityResumed(Activity activity) {
        SocialManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SocialManager.getInstance().activityOnPause(activity);
    }
}
