/*
 * Decodes Base64 image text into Bitmaps, optionally rescaling to a requested size, and looks up
 * drawables by resource name in the caller's package. Empty or null input yields null rather than
 * an exception.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ImageUtil {

    public static Bitmap decodeBitmap(String base64) {
        if (!TextUtils.isEmpty(base64)) {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            if (data != null && data.length > 0) {
                // BitmapFactory returns null when the bytes are not a decodable image, so callers
                // must still check the result.
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        return null;
    }

    public static Bitmap decodeBitmap(String imageBase64, int width, int height) {
        Bitmap bitmap = decodeBitmap(imageBase64);
        // Scaling happens only for positive target dimensions that differ from the decoded size; a
        // zero or negative width or height returns the bitmap as decoded.
        if (bitmap != null && width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // createScaledBitmap can return the same instance, and recycling it would destroy the
            // result, so only a distinct original is recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        return bitmap;
    }

    public static Drawable getDrawable(Context context, String drawableId) {
        if (context == null || TextUtils.isEmpty(drawableId)) {
            return null;
        }

        Resources res = context.getResources();
        if (res == null) {
            return null;
        }
        String defDrawable = Base64DecryptUtils.decrypt(new byte[]{}, 221);
        try {
            // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
            // Resources.NotFoundException, which the catch turns into null.
            int drawableRes = res.getIdentifier(drawableId, defDrawable, context.getPackageName());

            return res.getDrawable(drawableRes);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 144));
        }
        return null;
    }
}
