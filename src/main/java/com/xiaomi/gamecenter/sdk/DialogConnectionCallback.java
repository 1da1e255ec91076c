/*
 * Singleton that reacts to connection events from SDKConnection. On connect it sends the
 * anti-addiction and heartbeat-report switches to the service. On timeout it shows a reusable
 * dialog that can't be cancelled, and when the timeout is cancelled it hides that dialog. On
 * failure it shows a new dialog that also can't be cancelled. init must run before a connection
 * arrives, because applyAntiSettings reads the stored application context. Dialogs are built on
 * the activity from MiAntiSDK.getActivity() and are skipped when that is null. Their buttons are
 * wired to separate listener classes that receive this callback plus the dialog or activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class DialogConnectionCallback implements SDKConnection.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Timeout dialog kept across calls, so repeated timeouts reshow one dialog instead of stacking
     * new ones; only showTimeoutDialog creates it.
     */
    private AlertDialog dialog;
    /**
     * Activity the stored dialog was built on; it is compared with the current activity to decide
     * whether the dialog must be rebuilt.
     */
    private Activity dialogActivity;
    /**
     * Application context set by init; it is null until init runs.
     */
    private Context context;
    private static final DialogConnectionCallback instance = new DialogConnectionCallback();

    private DialogConnectionCallback() {
    }

    public static DialogConnectionCallback getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (PatchProxy.a(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class}, Void.TYPE).a) {
            return;
        }
        // Keeping the application context rather than the passed one means this singleton never
        // holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public void applyAntiSettings(IGameCenterSDK iSDK) {
        if (PatchProxy.a(new Object[]{iSDK}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class}, Void.TYPE).a) {
            return;
        }
        // A null service is skipped with no log and no error.
        if (iSDK != null) {
            try {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 101) + MiAntiConstants.antiEnabled);
                // The version is filled from AppInfo only while it is unknown (zero or negative),
                // so a value already set elsewhere is kept.
                if (MiAppInfo.sServiceVerCode <= 0L) MiAppInfo.sServiceVerCode = AppInfo.getGameVersionCode(this.context);
                String packageName = this.context.getPackageName();
                // Newer service versions take the anti-addiction flags directly
                if (MiAppInfo.sServiceVerCode > 6010100L) {
                    // Example: with version 7000600 both the anti flag and the heartbeat flag are
                    // sent as the negation of antiEnabled. With exactly 6010100 the strict
                    // comparison fails and control goes to the older branches below.
                    iSDK.disableAnti(packageName, !MiAntiConstants.antiEnabled);
                    if (MiAppInfo.sServiceVerCode >= 7000500L) {
                        // The local reporter is switched off before the remote call, so it stays
                        // off even if that call throws.
                        if (!MiAntiConstants.antiEnabled)
                            HeartBeatTimeReporter.reportEnabled = false;
                        iSDK.disableHeartBeatReport(packageName, !MiAntiConstants.antiEnabled);
                    }
                } else if (MiAntiConstants.antiEnabled) {
                    iSDK.disableAnti(packageName, false);
                    if (MiAppInfo.sServiceVerCode >= 7000500L)
                        iSDK.disableHeartBeatReport(packageName, false);
                } else {
                    // Older services get no remote call when anti-addiction is off; only the local
                    // heartbeat reporter is disabled.
                    HeartBeatTimeReporter.reportEnabled = false;
                }
            } catch (RemoteException remoteException) {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 242));
            }
        }
    }

    @Override
    public void connected(IGameCenterSDK iSDK) {
        if (PatchProxy.a(new Object[] { iSDK }, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class}, Void.TYPE).a)
            return;
        // Connecting does nothing beyond applying the anti settings; the service object is not
        // stored.
        applyAntiSettings(iSDK);
    }

    @Override
    public void onTimeout() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).a)
            return;
        showTimeoutDialog();
    }

    @Override
    public void onTimeoutCanceled() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).a)
            return;
        dismissTimeoutDialog();
    }

    @Override
    public void onConnectFailed() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).a)
            return;
        showConnectFailedDialog();
    }

    private void showTimeoutDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).a)
            return;
        // This runs before any dialog check, so it happens even when no activity is available and
        // nothing is shown.
        MiCommplatform.getInstance().setTouch(false);
        // Rebuild when no dialog exists yet or it belongs to a different activity than the current
        // one; otherwise reuse it.
        if (this.dialog == null || this.dialogActivity != MiAntiSDK.getActivity()) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 246));
            if (MiAntiSDK.getActivity() == null)
                return;
            Activity activity = MiAntiSDK.getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity)
                    .inflate(ResourceUtils.getLayoutId(activity, HexDecryptUtils.decrypt(new byte[]{}, 4)), null);
            Button button = (Button)view.findViewById(ResourceUtils.getId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 123)));
            Button button2 = (Button)view.findViewById(ResourceUtils.getId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 38)));
            Button button3 = (Button)view.findViewById(ResourceUtils.getId(activity, HexDecryptUtils.decrypt(new byte[]{}, 249)));
            // The builder gets no content; the inflated view is put on the window after show.
            this.dialog = builder.create();
            this.dialogActivity = activity;
            // show() must come before setContentView, because AlertDialog installs its own layout
            // when first shown and would replace a view set earlier.
            this.dialog.show();
            this.dialog.getWindow().setContentView(view);
            // 17 is Gravity.CENTER.
            this.dialog.getWindow().setGravity(17);
            // Back presses and outside taps can't close it, so only the buttons or
            // dismissTimeoutDialog do.
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            button.setOnClickListener(new TimeoutPrimaryClickListener(this, this.dialog));
            button2.setOnClickListener(new TimeoutSecondaryClickListener(this, this.dialog));
            button3.setOnClickListener(new HelpClickListener(this, activity));
        } else if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public void dismissTimeoutDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).a)
            return;
        // Does nothing when no dialog was built yet or it is already hidden; the dialog object is
        // kept for later reuse.
        if (this.dialog != null && this.dialog.isShowing())
            this.dialog.dismiss();
    }

    public void showConnectFailedDialog() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE).a)
            return;
        if (MiAntiSDK.getActivity() == null)
            return;
        Activity activity = MiAntiSDK.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity)
                .inflate(ResourceUtils.getLayoutId(activity, HexDecryptUtils.decrypt(new byte[]{}, 191)), null);
        Button button = (Button)view.findViewById(ResourceUtils.getId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 38)));
        Button button2 = (Button)view.findViewById(ResourceUtils.getId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 36)));
        // A new dialog on every call, held only in a local, so dismissTimeoutDialog cannot reach
        // it; the primary button's listener receives it instead.
        AlertDialog connectFailedDialog = builder.create();
        connectFailedDialog.show();
        connectFailedDialog.getWindow().setContentView(view);
        connectFailedDialog.getWindow().setGravity(17);
        connectFailedDialog.setCancelable(false);
        connectFailedDialog.setCanceledOnTouchOutside(false);
        button.setOnClickListener(new ConnectFailedPrimaryClickListener(this, activity, connectFailedDialog));
        button2.setOnClickListener(new SupportClickListener(this, activity));
    }
}
