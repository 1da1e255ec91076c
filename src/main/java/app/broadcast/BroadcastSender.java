/*
 * Sends one of two app-wide broadcasts through the application, choosing the intent action by the
 * boolean flag.
 */
package app.broadcast;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.AppContextHolder;

public class BroadcastSender {
    /**
     * true and false map to different intent actions, and each call sends exactly one intent.
     */
    public static void sendStatusBroadcast(boolean z) {
        AppContextHolder.getApplication().sendBroadcast(
                z ? new Intent(HexDecryptUtils.decrypt(new byte[]{}, 49)) :
                        new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 228)));
    }

    /**
     * Same pattern as sendStatusBroadcast, with its own pair of intent actions.
     */
    public static void sendStateBroadcast(boolean z) {
        AppContextHolder.getApplication().sendBroadcast(
                z ? new Intent(HexDecryptUtils.decrypt(new byte[]{}, 42)) :
                        new Intent(HexDecryptUtils.decrypt(new byte[]{}, 86)));
    }
}
