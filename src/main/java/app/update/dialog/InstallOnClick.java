/*
 * Handles the action button of the optional update dialog. It closes the dialog, reads the stored
 * file path for the config's API key, and picks a route by the config's poll-interval value. Value
 * 0 goes straight to the dialog's download-state refresh. Value 1 first tries to open the app's
 * own package through AppLauncher, and value 2 first tries a URI intent built from the API key; in
 * both cases the refresh runs only when the launch call returns false.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.welrovan.AppLauncher;

import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;

public class InstallOnClick implements View.OnClickListener {

    public final UpdateCheckTask task;
    public final Dialog dialog;
    public final TextView leftButton;
    public final ProgressBar progressBar;
    public final int choice;

    public InstallOnClick(UpdateCheckTask task, Dialog dialog, TextView leftButton, ProgressBar progressBar, int choice) {
        this.task = task;
        this.dialog = dialog;
        this.leftButton = leftButton;
        this.progressBar = progressBar;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first runs the dismiss listener, which re-enables ads, before any route is
        // taken.
        dialog.dismiss();
        String apkPath = PrefsStore.getStringPref(
                Base64DecryptUtils.decrypt(new byte[]{}, 215),
                task.config.getApiKey(),
                "");
        // Any value other than 0, 1 or 2 does nothing beyond the dismissal above.
        if (task.config.getPollInterval() == 0) {
            task.updateDialog.refreshDownloadState(task.activity, apkPath, task.config, leftButton, progressBar, choice);
        } else if (task.config.getPollInterval() == 1) {
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 129));
            AppLauncher.init(task.activity);
            if (!AppLauncher.openDeepLink(task.activity.getPackageName())) {
                task.updateDialog.refreshDownloadState(task.activity, apkPath, task.config, leftButton, progressBar, choice);
            }
        } else if (task.config.getPollInterval() == 2) {
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 69));
            if (!AppLauncher.openUriIntent(task.config.getApiKey())) {
                task.updateDialog.refreshDownloadState(task.activity, apkPath, task.config, leftButton, progressBar, choice);
            }
        }
    }
}
