package app.download.task;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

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
        IntentFilter filter = new IntentFilter(HexDecryptUtils.decrypt(new byte[]{}, 3));
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        initialized = true;
    }

    public void install() {
        if (apkPath == null || !new File(apkPath).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
