/*
 * Passes activity lifecycle events to the SDK's floating window, message and connection managers,
 * and records the current foreground activity. On resume it may open ForceInterceptActivity when
 * MiCommplatform.crashNotice has type 1. On pause it dismisses the timeout dialog and notifies the
 * connection and the float window. On app exit it clears the MiAntiSDK activity and releases the
 * message, float window and menu singletons. Page start and page end events do nothing.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleCallback;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

/**
 * Activity生命周期监听
 */
public class ActivityLifecycleWatcher implements LifecycleCallback {
    public final MiCommplatform commplatform;

    public ActivityLifecycleWatcher(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public void onActivityResumed( Activity activity) {
        MiFloatManager.getInstance().onActivityResumed(activity);
        MiMsgManager.getInstance().onActivityResumed(activity);
        // The WeakReference stops this static field from keeping the activity alive after the
        // system destroys it, so readers must allow get() to return null.
        MiCommplatform.foregroundActivity = new WeakReference<Activity>(activity);
        // show the force intercept page while a crash notice is active, unless it is already in front
        if (!activity.getLocalClassName().equals(HexDecryptUtils.decrypt(new byte[]{}, 68)) && MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getType() == 1) {
            MiCommplatform.startInterceptActivity(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
        }
    }

    @Override
    public void onPageStart(String name) {
    }

    @Override
    public void onActivityPaused( Activity activity) {
        DialogConnectionCallback.getInstance().dismissTimeoutDialog();
        SDKConnection.getInstance().onActivityPaused();
        MiFloatManager.getInstance().onActivityPaused();

    }

    @Override
    public void onPageEnd(String name) {
    }


    @Override
    public void onAppExit() {
        // The MiAntiSDK activity is cleared before the managers are released, so no stale activity
        // stays in that static holder.
        MiAntiSDK.setActivity((Activity) null);
        SDKMessageManager.getInstance().release();
        MiFloatManager.getInstance().destroy();
        FloatMenuConfig.getInstance().release();
    }


}
