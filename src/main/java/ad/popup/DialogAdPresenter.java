/*
 * Shows an ad as a non-cancelable Dialog over the currently tracked activity. The popup view's
 * open and cancel buttons, and the dialog's show and dismiss events, are forwarded to the caller's
 * listener. Each instance registers itself with the presenter hub when constructed, and the hub's
 * onClose callback closes the dialog only for a cancel-button close. A task posted on the popup
 * view dismisses the dialog after the ad's exposure time.
 */
package ad.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import app.ad.cache.CacheDatabaseHelper;
import app.ad.cache.ActivityTracker;
import ad.sdk.core.internal.impl.lifecycle.PresenterHost;
import ad.sdk.core.internal.impl.lifecycle.PresenterHub;
import app.ad.util.ActivityUtils;
import app.ad.util.ResourceIds;
import app.ad.util.AppContextHolder;
import app.ad.util.device.DeviceUtils;

public class DialogAdPresenter implements AdPresenter, PresenterHost {

    /**
     * Set by show and cleared by dismiss, so it holds only the dialog from the latest show.
     */
    public Dialog dialog;

    public DialogAdPresenter() {
        // Registering lets the hub deliver onClose to this instance; each construction registers
        // once.
        PresenterHub.getInstance().register(this);
    }

    @Override
    public void onClose(boolean clickCancelBtn) {
        // Only a cancel-button close dismisses; any other close leaves the dialog showing.
        if (clickCancelBtn) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A dialog that is not showing keeps its reference. Clearing the field after dismissing
        // makes repeated calls do nothing, such as the timed task firing after a cancel.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // the dialog spans the shorter screen side minus a 12dp margin on each edge
    public final void adjustDialogWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog without a window or attributes keeps its default size.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        // For example, a 1080px short side at density 3 gives 1080 - 36 * 2 = 1008px.
        params.width = DeviceUtils.getMinScreenSide(AppContextHolder.getAppContext())
                - DeviceUtils.dpToPx(AppContextHolder.getAppContext(), 12.0F) * 2;
        // Only the width is fixed; the height follows the popup content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Wraps the ad's brand between fixed leading and trailing text pieces. A null or empty brand
     * adds nothing, so the title is then only those pieces.
     */
    public final String buildTitle(CacheDatabaseHelper adInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 185)).append(Base64DecryptUtils.decrypt(new byte[]{}, 70));
        String adTitle = adInfo.getBrand();
        sb.append(TextUtils.isEmpty(adTitle) ? "" : adInfo.getBrand());
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 65)).append(Base64DecryptUtils.decrypt(new byte[]{}, 105));
        return sb.toString();
    }

    @Override
    public void show(CacheDatabaseHelper adInfo, AdListener listener) {
        // Nothing is shown without an ad, without a tracked current activity, or when
        // ActivityUtils judges that activity dead.
        if (adInfo == null) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null || ActivityUtils.isActivityDead(activity)) {
            return;
        }
        ActivatePopupStyleViewA popupView = ActivatePopupStyleViewA.a(activity);
        popupView.setTitle(buildTitle(adInfo));
        // The buttons only notify the listener and do not close the dialog themselves. Closing is
        // left to the listener, the hub or the timer.
        popupView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked(v);
                }
            }
        });
        popupView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenClicked(v);
                }
            }
        });
        // closes the dialog on its own once the ad's duration has passed
        popupView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, adInfo.getPopExposedTime());
        // The dialog's style resource is looked up by name at runtime.
        dialog = new Dialog(activity, ResourceIds.getStyleId(HexDecryptUtils.decrypt(new byte[]{}, 197)));
        dialog.setContentView(popupView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShown();
                }
            }
        });
        // Fires for every dismissal path, including the timed one and hub closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
        // The width is set before show so the attributes apply when the window first appears.
        adjustDialogWidth(dialog);
        dialog.setCanceledOnTouchOutside(false);
        // With back-key and outside-touch cancelling off, the dialog closes only through dismiss
        // calls.
        dialog.setCancelable(false);
        dialog.show();
    }
}
