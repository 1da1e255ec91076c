/*
 * Shows an ad as a floating overlay view over the currently tracked activity, with the ad's icon
 * and a brand-based title. Open and cancel clicks are forwarded to the listener, and display and
 * dismissal are reported when the view attaches to and detaches from a window. The ad's exposure
 * time is passed to the overlay when it is created. Each instance registers with the presenter
 * hub, and onClose hides the overlay only for a cancel-button close.
 */
package ad.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import app.ad.cache.CacheDatabaseHelper;
import app.ad.cache.ActivityTracker;
import ad.sdk.core.internal.impl.lifecycle.PresenterHost;
import ad.sdk.core.internal.impl.lifecycle.PresenterHub;
import app.ads.overlay.FloatingView;
import app.ad.util.ActivityUtils;

public class PopupAdPresenter implements AdPresenter, PresenterHost {

    /**
     * Holds the overlay from the latest show; dismiss hides it and clears it so later calls do
     * nothing.
     */
    public FloatingView presenter;

    public PopupAdPresenter() {
        // Registering lets the hub deliver onClose to this instance.
        PresenterHub.getInstance().register(this);
    }

    @Override
    public void onClose(boolean clickCancelBtn) {
        // Only a cancel-button close hides the overlay.
        if (clickCancelBtn) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (presenter != null) {
            presenter.hide();
            presenter = null;
        }
    }

    /**
     * Same shape as the dialog variant's title, but with its own leading and trailing pieces. A
     * null or empty brand adds nothing.
     */
    public final String buildTitle(CacheDatabaseHelper adInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 167)).append(Base64DecryptUtils.decrypt(new byte[]{}, 49));
        String adTitle = adInfo.getBrand();
        sb.append(TextUtils.isEmpty(adTitle) ? "" : adInfo.getBrand());
        sb.append(HexDecryptUtils.decrypt(new byte[]{-9}, 213)).append(Base64DecryptUtils.decrypt(new byte[]{}, 199));
        return sb.toString();
    }

    @Override
    public void show(CacheDatabaseHelper adInfo, AdListener listener) {
        // adInfo must be non-null: unlike the dialog variant there is no guard, and its fields are
        // read below.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null || ActivityUtils.isActivityDead(activity)) {
            return;
        }
        ActivatePopupStyleViewB popupView = ActivatePopupStyleViewB.a(activity);
        // The button listeners only notify the caller; they do not hide the overlay.
        popupView.setImage(adInfo.getIconUrl());
        popupView.setTitle(buildTitle(adInfo));
        popupView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenClicked(v);
                }
            }
        });
        popupView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked(v);
                }
            }
        });
        // Show and dismiss are tied to window attachment, so onDismissed fires whichever path
        // removes the view.
        popupView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onShown();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
        // The exposure time is handed to the overlay here instead of posting a delayed dismiss as
        // the dialog variant does.
        presenter = FloatingView.create(popupView, adInfo.getPopExposedTime());
        presenter.show();
    }
}
