package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.be.analytics.AnalyticsManager;

import ad.bridge.dispatch.AdController;
import app.analytics.core.SdkManager;

public final class AdTrackingEvent {

    private static final AdTrackingEvent INSTANCE = new AdTrackingEvent();

    private Application application;
    private Context baseContext;
    private Activity currentActivity;

    private AdTrackingEvent() {
    }

    public static AdTrackingEvent getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        this.application = application;
        this.baseContext = context;
        AdController.sharedInstance().applicationAttachBaseContext(application, context);
        AnalyticsManager.getInstance().applicationAttachBaseContext(application, context);
        SdkManager.getInstance().applicationAttachBaseContext(application, context);
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        AdController.sharedInstance().applicationOnCreate(application);
        AnalyticsManager.getInstance().applicationOnCreate(application);
        SdkManager.getInstance().applicationOnCreate(application);
    }

    public void setReportEnabled(boolean enabled) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void init() {
        AnalyticsManager.getInstance().init(getSource());
    }

    public void activityOnCreate(Activity activity) {
        currentActivity = activity;
        AdController.sharedInstance().activityOnCreate(activity);
        AnalyticsManager.getInstance().activityOnCreate(activity);
        SdkManager.getInstance().activityOnCreate(activity);
    }

    public void activityOnResume(Activity activity) {
        currentActivity = activity;
        AdController.sharedInstance().activityOnResume(activity);
        AnalyticsManager.getInstance().activityOnResume(activity);
        SdkManager.getInstance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        AdController.sharedInstance().activityOnPause(activity);
        AnalyticsManager.getInstance().activityOnPause(activity);
        SdkManager.getInstance().activityOnPause(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Context getSource() {
        if (application != null) {
            return application;
        }
        if (currentActivity != null) {
            return currentActivity.getApplicationContext();
        }
        return baseContext;
    }

    public void openUrl(String url) {
        view(url);
    }

    public void openInnerUrl(String url) {
        view(url);
    }

    public void openWeb(String title, String url) {
        view(url);
    }

    public void openDialogWeb(String url, String title) {
        view(url);
    }

    public void openClientCenter(String url, String title, boolean landscape) {
        view(url);
    }

    public void openMarketPlus(String url, String title) {
        view(url);
    }

    public void showPage() {
    }

    public void showNotice() {
    }

    public void showRank() {
    }

    public void showFeedback(String title, String content) {
    }

    public void showPrivacyPolicy() {
    }

    public void showUserAgreement() {
    }

    private void view(String url) {
        Context context = currentActivity != null ? currentActivity : getSource();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
