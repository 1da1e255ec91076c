/*
 * Sets a MiFloatView's status to RIGHT_HIDE when its animation starts. When it ends, a visible
 * icon is swapped to a drawable looked up by name, and the end is logged.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class RightHideAnimationListener implements android.view.animation.Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public RightHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set at start with no PatchProxy check, so status reads RIGHT_HIDE for the whole
        // animation.
        this.floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A supported dispatch skips both the icon swap and the log.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, void.class).isSupported) {
            return;
        }
        // An icon that is invisible or gone keeps its current image.
        if (MiFloatView.getIconView(this.floatView).getVisibility() == View.VISIBLE) {
            // The drawable is resolved by name at runtime through ResourceUtils, so the name must
            // match a drawable in the app's resources.
            int resId = ResourceUtils.getDrawableId(floatView.getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 159));
            MiFloatView.getIconView(this.floatView).setImageResource(resId);
        }

        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 51));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
