/*
 * Handles the action button of the update dialog that has no close button. It follows the same 0,
 * 1, 2 routing on the config's poll-interval value as InstallOnClick, but calls the progress-view
 * refresh, which also receives the title view. Routes 1 and 2 try AppLauncher first and fall back
 * to the refresh only when the launch call returns false.
 */
package app.update.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.welrovan.AppLauncher;

import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;

public class OpenOnClick implements View.OnClickListener {

    public final UpdateCheckTask task;
    public final TextView leftButton;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final int choice;

    public OpenOnClick(UpdateCheckTask task, TextView leftButton, TextView titleView, ProgressBar progressBar, int choice) {
        this.task = task;
        this.leftButton = leftButton;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        // The path defaults to an empty string when nothing is stored for the API key, and it is
        // passed on without any check.
        String apkPath = PrefsStore.getStringPref(
                HexDecryptUtils.decrypt(new byte[]{}, 84),
                task.config.getApiKey(),
                "");
        // The dialog is not dismissed here, so it stays on screen while its views are refreshed;
        // other values do nothing.
        if (task.config.getPollInterval() == 0) {
            task.updateDialog.refreshProgressView(task.activity, apkPath, task.config, leftButton, titleView, progressBar, choice);
        } else if (task.config.getPollInterval() == 1) {
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 221));
            String packageName = task.activity.getPackageName();
            AppLauncher.init(task.activity);
            if (!AppLauncher.openDeepLink(packageName)) {
                task.updateDialog.refreshProgressView(task.activity, apkPath, task.config, leftButton, titleView, progressBar, choice);
            }
        } else if (task.config.getPollInterval() == 2) {
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 155));
            if (!AppLauncher.openUriIntent(task.config.getApiKey())) {
                task.updateDialog.refreshProgressView(task.activity, apkPath, task.config, leftButton, titleView, progressBar, choice);
            }
        }
    }
}
