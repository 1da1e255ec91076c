/*
 * Handles the exit button of the update dialog that has no close button. It reports an exit event
 * with the update status, cancels any download registered under the config's API key, then
 * finishes the activity and ends the process.
 */
package app.update.dialog;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.report.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class ExitOnClick implements View.OnClickListener {

    public final UpdateCheckTask task;
    public final int choice;

    public ExitOnClick(UpdateCheckTask task, int choice) {
        this.task = task;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params;
        String exitEvent;
        if (task.config.isVerbose()) {
            params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 158), choice);
            exitEvent = Base64DecryptUtils.decrypt(new byte[]{}, 34);
        } else {
            params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 153), choice);
            exitEvent = HexDecryptUtils.decrypt(new byte[]{}, 147);
        }
        EventReporter.reportEventMap(exitEvent, params);

        // Skipped when no downloader exists.
        if (task.updateDialog.downloader != null) {
            task.updateDialog.downloader.cancelByName(task.config.getApiKey());
        }
        // The dialog is never dismissed here, so its dismiss listener does not run; System.exit(0)
        // ends the whole process, not only this activity.
        task.activity.finish();
        System.exit(0);
    }
}
