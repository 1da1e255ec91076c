/*
 * Receives broadcasts and, when the action is one of two accepted values, picks one of two trigger
 * labels and writes it to the debug log. No other state changes.
 */
package com.xiaomi.onetrack.event2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244)) || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 220))) {
            String trigger;
            // This check uses its own HexDecryptUtils value. Any accepted action that differs from
            // it falls to the else branch.
            if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 137))) {
                trigger = HexDecryptUtils.decrypt(new byte[]{}, 241);
            } else {
                trigger = HexDecryptUtils.decrypt(new byte[]{}, 91);
            }
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 55), trigger);
        }
    }
}
