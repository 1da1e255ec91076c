/*
 * Decides whether and how to show the prompt after real-name auth. initAuthConfig skips all work
 * once the persisted health flag is set; otherwise it asks the launcher SDK for auth status, and
 * AuthCallback later calls showAuthIfNeeded. That method does nothing while auth UI is open and
 * needs the remote "healthFlag" config to equal "1". With firstAuth it takes only the vendor path,
 * which branches by device brand to a dedicated activity, a waiting thread or the in-app dialog;
 * otherwise it shows the in-app dialog. The singleton's plain boolean fields guard against repeat
 * handling.
 */
package pay.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.talmetec.report.EventReporter;
import com.app.ui.ConfirmActivity;
import com.device.DeviceInfo;
import com.ex.qmdzz.mi.R;
import com.auth.AuthActivity;
import com.settings.SettingsHelper;
import com.verify.VerifyActivity;

import app.bootstrap.LauncherSdk;
import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;
import pay.auth.dialog.AuthDialog;
import pay.auth.util.AuthUtils;

/**
 * 实名认证成功后，按厂商弹窗或自绘弹窗展示认证提示
 */
public class HealthAuthManager {

    /**
     * KvStore key that AuthWaitTask polls to learn whether the game screen has been shown.
     */
    public static String gameOpenActivityKey = "game_open_activity_has_show";


    public static HealthAuthManager INSTANCE = new HealthAuthManager();

    /**
     * Written by AuthCallback through setAuthSucceeded so that only the first successful result is
     * handled.
     */
    public boolean authSucceeded;

    /**
     * Set once showVendorAuth passes its guards and never cleared here, so the vendor path runs at
     * most once for this instance.
     */
    public boolean dialogShown = false;

    public static HealthAuthManager getInstance() {
        return INSTANCE;
    }

    public void initAuthConfig(boolean firstAuth) {
        LogUtils.logDebugTagged("pay-common", "begin initAuthCfg");
        // Written by showVendorAuth and AuthDialogTask once a prompt path has run.
        boolean isHealthFlag = PrefsStore.getBooleanPref("healthFlag", "isHealthFlag", false);
        LogUtils.logDebugMessage("pay-common", "isHealthFlag:" + isHealthFlag);
        if (isHealthFlag) {
            return;
        }

        LauncherSdk.getInstance().queryAuthStatus(new AuthCallback(HealthAuthManager.this, firstAuth));
    }

    /**
     * 封装的弹窗
     * 厂商弹窗以及自绘弹窗的判断都放在这里
     * firstAuth 用于区分实名认证的弹窗时机，两种弹窗不会同时弹出
     */
    public void showAuthIfNeeded(boolean firstAuth) {
        String healthKey = SettingsHelper.fetchConfig("healthFlag");
        final boolean authOpen = AuthUtils.isAuthOpen();
        LogUtils.logDebugMessage("pay-common", "authOpen:" + authOpen + " healthKey =" + healthKey);
        if (authOpen) {
            return;
        }
        boolean canShowDialog = true;
        // When firstAuth is true, the in-app dialog is never used from here, whatever the config
        // value.
        if (firstAuth) {// firstAuth 时只走厂商弹窗
            if (!TextUtils.isEmpty(healthKey) && healthKey.equals("1")) {
                showVendorAuth();
            }
            canShowDialog = false;
        }

        if (canShowDialog && !TextUtils.isEmpty(healthKey) && healthKey.equals("1")) {
            // 17 is JELLY_BEAN_MR1, the level showAuthDialog declares because it calls
            // isDestroyed.
            if (Build.VERSION.SDK_INT >= 17) {
                showAuthDialog();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showAuthDialog() {
        Activity activity = LauncherSdk.getInstance().getCurrentActivity();
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // The dialog is shown before its window attributes are adjusted.
        Dialog dialog = new AuthDialog(activity, R.style.ios);
        dialog.show();
        EventReporter.reportEvent("app_frealname_authed_pop");

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Uses the shorter screen side: for a 2400x1080 screen, width becomes 1080 and the dialog
        // is 864 px wide.
        if (width > height) {
            width = height;
        }
        lp.width = (int) (width * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void showVendorAuth() {
        String model = DeviceInfo.getBrand().toLowerCase();

        Activity activity = LauncherSdk.getInstance().getCurrentActivity();

        LogUtils.logDebugTagged("pay-common", " model = " + model + " activity =" + activity + " started = " + dialogShown);

        if (TextUtils.isEmpty(model) || activity == null || dialogShown) {
            return;
        }

        // Set before the switch, so the login-open early returns still count as shown.
        dialogShown = true;

        boolean loginOpen = AuthUtils.isLoginOpen();
        LogUtils.logDebugTagged("pay-common", "show virtual diaog loginOpen = " + loginOpen);

        // Three brand groups open a dedicated activity unless login UI is open, one group waits on
        // a polling thread, and any other brand gets the in-app dialog.
        switch (model) {
            case "oppo":
            case "oneplus":
            case "realme":
                waitForGameActivity();
                break;
            case "vivo":
                // Returning here skips the health flag write below, so a later initAuthConfig can
                // query again.
                if (loginOpen) {
                    return;
                }
                EventReporter.reportEvent("app_frealname_authed_pop");
                Intent vivo = new Intent(activity, AuthActivity.class);
                activity.startActivity(vivo);
                break;
            case "xiaomi":
            case "redmi":
            case "mi":
                if (loginOpen) {
                    return;
                }
                EventReporter.reportEvent("app_frealname_authed_pop");
                Intent xiaomi = new Intent(activity, ConfirmActivity.class);
                activity.startActivity(xiaomi);
                break;
            case "huawei":
            case "honor":
            case "nova":
                if (loginOpen) {
                    return;
                }
                EventReporter.reportEvent("app_frealname_authed_pop");
                Intent huawei = new Intent(activity, VerifyActivity.class);
                activity.startActivity(huawei);
                break;
            default:
                if (Build.VERSION.SDK_INT >= 17) {
                    showAuthDialog();
                }
                break;
        }

        // Also reached on the waiting path, before the wait thread has shown anything.
        PrefsStore.putBooleanPref("healthFlag", "isHealthFlag", true);
    }

    public final void waitForGameActivity() {
        Activity activity = LauncherSdk.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Each call starts a new polling thread bound to the current activity.
        new Thread(new AuthWaitTask(HealthAuthManager.this, activity)).start();
    }


    /**
     * 记录认证结果，避免回调重复处理
     */
    public static boolean setAuthSucceeded(HealthAuthManager authManager, boolean authSucceeded) {
        authManager.authSucceeded = authSucceeded;
        return authSucceeded;
    }

    public static boolean isAuthSucceeded(HealthAuthManager authManager) {
        return authManager.authSucceeded;
    }
}
