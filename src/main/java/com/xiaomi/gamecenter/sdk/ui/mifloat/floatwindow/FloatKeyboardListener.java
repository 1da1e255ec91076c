/*
 * Relays keyboard shown and hidden events, with their height, from the AndroidBug54971Workaround
 * callback to the keyboard listener held by a MiFloatView. Both methods follow the same steps:
 * return early on a supported PatchProxy dispatch, log the height, then forward only if a listener
 * is set.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

public class FloatKeyboardListener implements AndroidBug54971Workaround.KeyboardListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The keyboard listener is looked up through this view on every event, so a listener set or
     * replaced later is still reached.
     */
    public final MiFloatView floatView;

    public FloatKeyboardListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        if (PatchProxy.proxy(new Object[]{keyboardHeight}, this, changeQuickRedirect, false, 1303, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 197) + keyboardHeight);

        // With no listener, the event is only logged.
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onKeyboardShown(keyboardHeight);
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        if (PatchProxy.proxy(new Object[]{keyboardHeight}, this, changeQuickRedirect, false, 1304, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 206) + keyboardHeight);
        // The height is passed on unchanged, as in the shown case.
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onKeyboardHidden(keyboardHeight);
        }
    }

}
