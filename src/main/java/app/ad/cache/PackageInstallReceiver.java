/*
 * Handles a package broadcast whose data URI names a package, and turns a just-installed app into
 * a popup request. It takes the ad info cached for that package from the shared PopupAdManager.
 * The info is queued only if its download began within windowMillis of now.
 */
package app.ad.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.util.Logger2;
import app.ad.util.TimeUtils;

public class PackageInstallReceiver extends BroadcastReceiver {
    public static final long windowMillis = TimeUtils.POPUP_WINDOW_MILLIS;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        // For a data URI such as "package:com.example.app", the scheme-specific part is
        // "com.example.app".
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{}, 110), packageName);

        PopupAdManager manager = PopupAdManager.getInstance();

        // Removing rather than reading means each cached info can trigger at most once, so a
        // repeated broadcast for the same package finds nothing.
        BaseAdInfo info = manager.removePendingInfo(packageName);
        if (info == null) {
            return;
        }

        long now = System.currentTimeMillis();
        long downloadTime = info.getDownloadStartTime();

        // Only downloads started recently enough lead to a popup.
        long downloadElapsedMillis = now - downloadTime;
        // The check is strict, so a download exactly windowMillis old still passes.
        if (downloadElapsedMillis > windowMillis) {
            return;
        }

        manager.enqueuePopup(info, now);
    }
}
