package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ad.util.device.DeviceUtils;
import app.download.work.DownloadManager2;
import app.download.work.ProgressEvent;

/** The update the check found, and the download of its APK that UpdateCheckTask's buttons start. */
public class UpdateDialog {
    public DownloadManager2 downloader;
    private final UpdateInfo updateInfo;

    public UpdateDialog(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public static UpdateInfo getUpdateInfo(UpdateDialog dialog) {
        return dialog.updateInfo;
    }

    /** RetryTask calls this once its delay has passed: the check runs again, now to show. */
    public static void showDelayed(UpdateDialog dialog, Activity activity, AppConfig config, boolean immediate) {
        new UpdateCheckTask(dialog, true, activity, config).run();
    }

    /** Shows the update picture the app ships; a forced update (1) can't be dismissed. */
    public static void showDialog(UpdateDialog dialog, Activity activity, int drawableId, AppConfig config, int updateStatus) {
        ImageView image = new ImageView(activity);
        image.setImageResource(drawableId);
        Dialog window = new Dialog(activity);
        window.setCancelable(updateStatus != 1);
        window.setContentView(image);
        window.show();
    }

    /** Installs the APK when it is already downloaded, else downloads it from the config's address showing the progress. */
    public void refreshDownloadState(Activity activity, String apkPath, AppConfig config, TextView button, final ProgressBar progressBar, int updateStatus) {
        if (config.isActive()) {
            DeviceUtils.installApk(activity, apkPath);
            return;
        }
        downloader = DownloadManager2.getInstance(activity);
        long taskId = downloader.enqueue(new DownloadManager2.DownloadTask(config.getApiKey()));
        downloader.addListener(taskId, new DownloadManager2.ProgressListener() {
            @Override
            public void onProgress(ProgressEvent event) {
                progressBar.setProgress(event.getProgress());
            }
        });
    }

    public void refreshProgressView(Activity activity, String apkPath, AppConfig config, TextView button, TextView titleView, ProgressBar progressBar, int updateStatus) {
        refreshDownloadState(activity, apkPath, config, button, progressBar, updateStatus);
    }

    /** The update's type ("0" none, "1" forced, "2" optional) and its description. */
    public static class UpdateInfo {
        private final String updateType;
        private final String description;

        public UpdateInfo(String updateType, String description) {
            this.updateType = updateType;
            this.description = description;
        }

        public String getUpdateType() {
            return updateType;
        }

        public String getDescription() {
            return description;
        }
    }
}
