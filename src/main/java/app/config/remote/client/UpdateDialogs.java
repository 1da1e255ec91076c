/*
 * Builds two dark-themed AlertDialogs for a version update. showRetryDialog's positive button
 * opens showUpdateDialog, whose message is HTML formatted with the channel from RemoteConfig.
 * Confirming the update dialog clears cached data, runs a shell command built from the package
 * name, finishes the activity and ends the process; cancelling either dialog only dismisses it.
 * dpToPx converts the dialog height used by showUpdateDialog.
 */
package app.config.remote.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import app.net.ipcity.CacheCleaner;

import java.io.IOException;

public class UpdateDialogs {
    public static void showUpdateDialog(final Activity activity) {
        //构建一个弹出框
        AlertDialog.Builder versionDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        versionDialog.setTitle(activity.getResources().getString(R.string.bce));

        // The channel is placed between two decoded strings and inserted into the bdn format; the
        // result is parsed as HTML, so the format and inserted text can carry markup.
        String info = String.format(activity.getResources().getString(R.string.bdn), HexDecryptUtils.decrypt(new byte[]{}, 70) + RemoteConfig.getShared().getChannel() + Base64DecryptUtils.decrypt(new byte[]{}, 186));
        versionDialog.setMessage(Html.fromHtml(info));
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen height in pixels, read before the dialog is shown and used to size its window.
        int heightPixels = metrics.heightPixels;
        //点击确定的点击事件
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // Cache clearing and the command must come before System.exit, because nothing
                // after that call runs.
                CacheCleaner.clearAll(activity.getApplicationContext());
                try {
                    // exec starts the process without waiting for it; an IOException is only
                    // printed and the code still finishes the activity and exits.
                    Runtime.getRuntime().exec(Base64DecryptUtils.decrypt(new byte[]{}, 144) + activity.getPackageName());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activity.finish();
                // Ends the whole process with status 0, not just this activity.
                System.exit(0);
            }

        };
        versionDialog.setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 36), listener);
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            //点击取消的点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        };
        versionDialog.setNegativeButton(HexDecryptUtils.decrypt(new byte[]{}, 246), listener2);
        //创建并显示对话框
        AlertDialog dialog = versionDialog.create();
        dialog.show();
        // Sized after show() so the layout applies to the created window; the height treats a
        // quarter of the pixel height as dp, e.g. 1920 px gives 480, and at density 3.0 that
        // becomes 1440 px.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, UpdateDialogs.dpToPx(activity, heightPixels / 4.0F));
    }

    public static void showRetryDialog(final Activity activity) {
        //构建一个弹出框
        AlertDialog.Builder versionDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        versionDialog.setTitle(activity.getResources().getString(R.string.m_1));
        versionDialog.setMessage(activity.getResources().getString(R.string.nrv));

        //点击确定的点击事件
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The retry dialog is dismissed by the standard button handling and the update
                // dialog opens as a new dialog.
                UpdateDialogs.showUpdateDialog(activity);
            }

        };
        versionDialog.setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 19), listener);
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            //点击取消的点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        };
        versionDialog.setNegativeButton(HexDecryptUtils.decrypt(new byte[]{}, 13), listener2);
        //创建并显示对话框
        AlertDialog dialog = versionDialog.create();
        dialog.show();
    }

    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
