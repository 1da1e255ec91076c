/*
 * Runnable posted by the update check to re-enter the dialog's delayed show path with the same
 * activity, config and flag.
 */
package app.update.dialog;

public class RetryTask implements Runnable {
    public final UpdateCheckTask task;

    public RetryTask(UpdateCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UpdateDialog.showDelayed(task.updateDialog, task.activity, task.config, task.immediate);
    }
}
