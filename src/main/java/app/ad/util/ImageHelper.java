/*
 * Decides whether a path points at an image whose decoded MIME type appears in supportedMimeTypes,
 * reading only the file header.
 */
package app.ad.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageHelper {
    public static final String[] supportedMimeTypes = {};
    
    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outMimeType without allocating pixels. A missing or
        // unreadable file leaves it null, which TextUtils.equals matches to no entry.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        for (String mimeType : supportedMimeTypes) {
            if (TextUtils.equals(options.outMimeType, mimeType)) {
                return true;
            }
        }
        return false;
    }
}
