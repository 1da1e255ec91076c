/*
 * Holds a float window's width, height and x/y position, with a toString that joins the four
 * values between fixed label strings and ends with a closing brace.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class FloatWindowBounds {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public mutable fields. Callers write them directly and no range is enforced.
     */
    public int width;
    public int height;
    public int x;
    public int y;

    @Override
    public String toString() {
        // A supported PatchProxy result replaces the built string with the result it carries, cast
        // to String.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The values appear in the order width, height, x, y, each preceded by its own label.
        return HexDecryptUtils.decrypt(new byte[]{}, 161)
                + width
                + Base64DecryptUtils.decrypt(new byte[]{}, 94)
                + this.height
                + HexDecryptUtils.decrypt(new byte[]{}, 224)
                + x
                + HexDecryptUtils.decrypt(new byte[]{}, 3)
                + y
                + "}";
    }
}
