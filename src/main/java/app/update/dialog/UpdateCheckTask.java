/*
 * Decides whether and how to show the update prompt once update information is ready. When the
 * immediate flag is false it reposts itself through RetryTask after two seconds. Otherwise it
 * reads the update type from UpdateDialog: type 0 re-enables ads and stops, a found drawable
 * resource hands off to showDialog, and anything else builds its own dialog. Type 1 gets
 * OpenOnClick and ExitOnClick and no close button, type 2 gets InstallOnClick and DismissOnClick,
 * and each listener reads this task's fields.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;
import com.talmetec.report.EventReporter;

import app.config.xml.SplashConfig;
import app.net.ipcity.NativeWrapView;
import app.net.ipcity.PrefsStore;
import app.ad.util.device.DeviceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateCheckTask implements Runnable {

    public final UpdateDialog updateDialog;
    public final boolean immediate;
    public final Activity activity;
    public final AppConfig config;

    public UpdateCheckTask(UpdateDialog updateDialog, boolean immediate, Activity activity, AppConfig config) {
        this.updateDialog = updateDialog;
        this.immediate = immediate;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        if (immediate) {
            // Missing update info or type ends the check silently, leaving ads as they were.
            if (UpdateDialog.getUpdateInfo(updateDialog) == null || UpdateDialog.getUpdateInfo(updateDialog).getUpdateType() == null) {
                return;
            }
            // Integer.parseInt throws NumberFormatException if the type is not a decimal integer,
            // and nothing here catches it.
            final int updateStatus = Integer.parseInt(UpdateDialog.getUpdateInfo(updateDialog).getUpdateType());
            // Type 0 shows no prompt: ads are switched back on and no dialog is built.
            if (updateStatus == 0) {
                SplashConfig.getInstance().setAdsEnabled(true);
                return;
            }
            Resources resources = activity.getResources();
            String packageName = activity.getPackageName();
            // getIdentifier returns 0 when no resource matches, so only a positive id takes the
            // showDialog path.
            int drawableId = resources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 35), packageName);
            if (drawableId > 0) {
                UpdateDialog.showDialog(updateDialog, activity, drawableId, config, updateStatus);
            } else {
                LinearLayout dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.up, null);
                ImageView iconView = (ImageView) dialogView.findViewById(R.id.qvw);
                TextView titleView = (TextView) dialogView.findViewById(R.id.tv_tittle);
                TextView descView = (TextView) dialogView.findViewById(R.id.tv_desc);
                TextView leftButton = (TextView) dialogView.findViewById(R.id.tv_left_btn);
                TextView rightButton = (TextView) dialogView.findViewById(R.id.tv_right_btn);
                ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.tv_bar);
                Dialog dialog = new Dialog(activity, R.style.rxw);
                // Feature 1 is Window.FEATURE_NO_TITLE. Cancelable false means Back and outside
                // taps cannot close the dialog, so only the button listeners end it.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(false);

                // Limit the dialog to 90% of the screen width on narrow displays
                int dialogWidth = DeviceUtils.dpToPx(activity, 300.0f);
                // Example: at density 3 the 300 dp width is 900 px. On a 720 px wide screen that
                // is too wide, so 720 * 9 / 10 = 648 px is used. When the window is null the
                // unclamped width stays.
                if (dialog.getWindow() != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    if (dialogWidth > screenWidth) {
                        dialogWidth = (screenWidth * 9) / 10;
                    }
                }
                // -2 is WRAP_CONTENT for the height and gravity 17 is Gravity.CENTER.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, -2);
                layoutParams.gravity = 17;
                dialog.setContentView(dialogView, layoutParams);

                Drawable appIcon = activity.getPackageManager().getApplicationIcon(activity.getApplicationInfo());
                iconView.setImageDrawable(appIcon);
                titleView.setText(HexDecryptUtils.decrypt(new byte[]{}, 224));
                // A scrolling movement method lets long descriptions scroll inside the text view.
                descView.setMovementMethod(ScrollingMovementMethod.getInstance());
                descView.setText(UpdateDialog.getUpdateInfo(updateDialog).getDescription());

                // Type 1 has no dismiss button: the right button quits the app through
                // ExitOnClick.
                if (updateStatus == 1) {
                    String apkPath = PrefsStore.getStringPref(
                            Base64DecryptUtils.decrypt(new byte[]{}, 42),
                            config.getApiKey(),
                            "");
                    // A stored path only counts when it is non-empty and the file still exists.
                    // Then the config is marked active, the path is kept as the button's tag and
                    // the bar shows full.
                    if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
                        config.setActive(true);
                        leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 140));
                        leftButton.setTag(apkPath);
                        progressBar.setProgress(100);
                    } else {
                        // Without a usable file the config is marked inactive, and the verbose
                        // flag only picks which label is shown.
                        if (config.isVerbose()) {
                            config.setActive(false);
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 68));
                        } else {
                            config.setActive(false);
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 69));
                        }
                    }
                    leftButton.setOnClickListener(new OpenOnClick(this, leftButton, titleView, progressBar, updateStatus));
                    rightButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 226));
                    rightButton.setOnClickListener(new ExitOnClick(this, updateStatus));
                } else if (updateStatus == 2) {
                    String apkPath = PrefsStore.getStringPref(
                            Base64DecryptUtils.decrypt(new byte[]{}, 136),
                            config.getApiKey(),
                            "");
                    if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
                        progressBar.setProgress(100);
                        leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 209));
                        config.setActive(true);
                        leftButton.setTag(apkPath);
                    } else {
                        if (config.isVerbose()) {
                            leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 60));
                        } else {
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 82));
                        }
                        config.setActive(false);
                    }
                    leftButton.setOnClickListener(new InstallOnClick(this, dialog, leftButton, progressBar, updateStatus));
                    rightButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 161));
                    rightButton.setOnClickListener(new DismissOnClick(this, updateStatus, dialog));
                } else {
                    return;
                }

                // The shown event is reported only for types 1 and 2, with the type as its
                // parameter.
                Map<String, Object> params = new HashMap<>();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 119), updateStatus);
                EventReporter.reportEventMap(HexDecryptUtils.decrypt(new byte[]{}, 174), params);

                dialog.show();
                // The listener is attached after show() and covers every later dismissal, from
                // DismissOnClick or InstallOnClick, re-enabling ads; ExitOnClick never dismisses.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SplashConfig.getInstance().setAdsEnabled(true);
                    }
                });
            }
        } else {
            // Not ready yet: try again after a delay
            NativeWrapView.postDelayed2(new RetryTask(this), 2000L);
        }
    }
}
