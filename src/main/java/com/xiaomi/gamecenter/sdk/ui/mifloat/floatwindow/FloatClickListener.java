/*
 * Forwards clicks on a MiFloatView to its float listener's onClick, after logging the listener.
 * Nothing is forwarded while clicks are disabled or while status is NOTHING_CAN_DO.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FloatClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public FloatClickListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        // A supported PatchProxy dispatch skips both the log and the forwarding.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        Logger.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 78) + MiFloatView.getFloatListener(this.floatView));
        // Both gates must pass: clicks not disabled, and status anything other than
        // NOTHING_CAN_DO.
        if (!MiFloatView.isClickDisabled(this.floatView) && this.floatView.status != MiFloatView.STATUS.NOTHING_CAN_DO) {
            // With no listener set, the click is only logged.
            if (MiFloatView.getFloatListener(this.floatView) != null) {
                MiFloatView.getFloatListener(this.floatView).onClick();
            }
        }
    }
}
