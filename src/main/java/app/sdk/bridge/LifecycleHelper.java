/*
 * Passes an activity's lifecycle callbacks both to a LifecycleRegistry, so getLifecycle can serve
 * as a Lifecycle source, and to SdkBootstrap hooks. On creation it also advances EventTracker and
 * applies the splash immersive setting. Resume and new-intent both run handleDeepLink, which
 * collects intent extras and URI query parameters into a map for GameSdkBridge when the intent
 * targets a class matching the SplashConfig URL. The host activity is expected to call each method
 * from its matching callback.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.bridge.dispatch.AdManager2;
import app.net.ipcity.LogUtils;
import app.bootstrap.EventTracker;
import app.bootstrap.SdkBootstrap;
import app.config.xml.SplashConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class LifecycleHelper {


    public LifecycleRegistry registry;


    /**
     * The owner passed here is the one whose state the returned Lifecycle reports.
     */
    public LifecycleHelper(LifecycleOwner lifecycleOwner) {
        registry = new LifecycleRegistry(lifecycleOwner);
    }

    public void onActivityCreated(Bundle savedInstanceState, Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        SdkBootstrap.dispatchActivityStarted(activity);
        EventTracker.advanceStage(4);
        SplashConfig.getInstance().applyImmersive(activity);
    }


    public void onActivityStarted() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{},137)
                ,HexDecryptUtils.decrypt(new byte[]{},19));
    }

    public void onActivityResumed(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        SdkBootstrap.onActivityReady(activity);
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{},103)
                ,HexDecryptUtils.decrypt(new byte[]{},168));
        // The launch intent is read on every resume, so the same parameters are sent to
        // GameSdkBridge again each time the activity returns to the foreground.
        handleDeepLink(activity.getIntent());
    }

    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        SdkBootstrap.dispatchActivityResult(activity,requestCode, resultCode, data);
    }

    public void maybeShowAd(boolean isLogin) {
        int hideAdFlag = GameSdkBridge.getInstance().getHideAdFlag();
        // Only a logged-in user with a hide-ad flag other than 1 triggers the pending-timeout
        // check; any other flag value, 0 included, allows it.
        if (isLogin && hideAdFlag != 1) {
            AdManager2.sharedInstance().checkPendingTimeout();
        }
    }

    public void onActivityPaused(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // SdkBootstrap's stop hook runs on pause; onActivityStopped only moves the registry.
        SdkBootstrap.dispatchActivityStopped(activity);
    }

    public void onActivityStopped() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onActivityDestroyed() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public Lifecycle getLifecycle() {
        return registry;
    }

    public void onNewIntent(Activity activity,Intent intent) {
        SdkBootstrap.dispatchNewIntent(activity,intent);
        LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{},163)
                ,HexDecryptUtils.decrypt(new byte[]{},28) +intent);
        // The new intent is parsed here directly because onActivityResumed reads
        // activity.getIntent(), which Android does not replace by itself on a new intent.
        handleDeepLink(intent);

    }

    public void onActivityReady() {

    }

    // Collects extras and query parameters of an intent aimed at the splash component
    public final void handleDeepLink(Intent intent) {
        if (intent == null) return;
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String className = componentName.getClassName();
            // This is a substring match, so any component class name that contains the configured
            // value qualifies.
            if (className.contains(SplashConfig.getInstance().getUrl())) {
                Bundle bundle = intent.getExtras();
                HashMap<String,String> result=new HashMap<>();

                // A null extras bundle yields an empty key set, so the loop is skipped instead of
                // failing.
                Set<String> keys = bundle != null ? bundle.keySet() : new HashSet<String>();
                for (String key : keys) {
                    LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{},82)
                            ,HexDecryptUtils.decrypt(new byte[]{},66)+
                                    key + Base64DecryptUtils.decrypt(new byte[]{},7) + bundle.get(key));
                    // getString gives null for extras that are not strings, so those keys are
                    // stored with null values while the log shows the real object.
                    result.put(key, bundle.getString(key));
                }
                Uri uri = intent.getData();
                if (uri != null) {
                    Set<String> names = uri.getQueryParameterNames();
                    for (String n : names) {
                        String v = uri.getQueryParameter(n);
                        // Query parameters are put after the extras, so a name present in both
                        // keeps the URI's value; a repeated name yields only its first value.
                        result.put(n, v);
                        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{},38)
                                ,HexDecryptUtils.decrypt(new byte[]{},76)+ n + Base64DecryptUtils.decrypt(new byte[]{},19) + v);
                    }

                }
                // GameSdkBridge is updated only when at least one entry was found, so an intent
                // without extras or query parameters leaves earlier params in place.
                if (result.size() > 0) {
                    GameSdkBridge.getInstance().setDeeplinkParams(result);
                }
            }
        }
    }

}
