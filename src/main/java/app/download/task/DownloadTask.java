package app.download.task;

import android.content.Context;
import android.content.IntentFilter;

import java.io.File;

import app.ad.util.device.DeviceUtils;

public class DownloadTask {
    public final Context context;
    public InstallCallback callback;
    public InstallReceiver receiver;
    public boolean initialized;
    public boolean finished;
    public int status;
    public String apkPath;
    public String actionUrl;
    public String packageName;

    public DownloadTask(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setCallback(InstallCallback callback) {
        this.callback = callback;
        if (receiver != null) {
            receiver.setCallback(callback);
        }
    }

    public void init(String actionUrl, String packageName) {
        this.actionUrl = actionUrl;
        this.packageName = packageName;
        receiver = new InstallReceiver(packageName);
        receiver.setCallback(callback);
        IntentFilter filter = new IntentFilter("");
        context.registerReceiver(receiver, filter);
        initialized = true;
    }

    public void install() {
        if (apkPath == null || !new File(apkPath).exists()) {
            return;
        }
        DeviceUtils.installApk(context, apkPath);
    }
}
