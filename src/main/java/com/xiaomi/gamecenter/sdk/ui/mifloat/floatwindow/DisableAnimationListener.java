/*
 * Tracks an Animation on a MiFloatView. At start it marks the view as animating, sets status
 * DISABLE and turns off enabled and clickable. At end it re-enables the view, clears the animating
 * flag, sets status NORMAL, calls the float listener's onRestored and makes the background
 * transparent. Only the end callback restores input, so start and end must come as a pair.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DisableAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Float view whose status and input flags both callbacks change.
     */
    public final MiFloatView floatView;

    public DisableAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // When PatchProxy reports the call as supported, the body is skipped and none of the state
        // below changes.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, void.class).isSupported) {
            return;
        }

        Logger.i(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 6));
        // The view is marked animating and made unclickable before the animation runs, so touches
        // during it do nothing.
        MiFloatView.setAnimating(this.floatView, true);
        this.floatView.status = MiFloatView.STATUS.DISABLE;
        this.floatView.setEnabled(false);
        this.floatView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, void.class).isSupported) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 208));
        this.floatView.setEnabled(true);
        MiFloatView.setAnimating(this.floatView, false);
        this.floatView.status = MiFloatView.STATUS.NORMAL;
        // getFloatListener must return non-null here, because its result is dereferenced with no
        // check.
        MiFloatView.getFloatListener(this.floatView).onRestored();
        this.floatView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
