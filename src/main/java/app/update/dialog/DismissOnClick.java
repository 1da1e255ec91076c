/*
 * Handles the dismiss button of the optional update dialog. It reports a dismiss event carrying
 * the update status, cancels any download registered under the config's API key, and then closes
 * the dialog.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.report.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class DismissOnClick implements View.OnClickListener {

    public final UpdateCheckTask task;
    public final int choice;
    public final Dialog dialog;

    public DismissOnClick(UpdateCheckTask task, int choice, Dialog dialog) {
        this.task = task;
        this.choice = choice;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params;
        String dismissEvent;
        // The verbose flag only switches which parameter key and event name are reported; the
        // value is always the status.
        if (task.config.isVerbose()) {
            params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 235), choice);
            dismissEvent = HexDecryptUtils.decrypt(new byte[]{}, 143);
        } else {
            params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), choice);
            dismissEvent = HexDecryptUtils.decrypt(new byte[]{}, 67);
        }
        EventReporter.reportEventMap(dismissEvent, params);

        // The downloader is null when no download exists, and then cancelling is skipped.
        // Dismissing afterwards fires the listener set by UpdateCheckTask, which re-enables ads.
        if (task.updateDialog.downloader != null) {
            task.updateDialog.downloader.cancelByName(task.config.getApiKey());
        }
        dialog.dismiss();
    }
}
