/*
 * Resolves directories under the app's internal and external files dirs, creating them when
 * absent, and returns their absolute paths.
 */
package app.ad.util;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public final class FileDirUtils {

    public static String getFilesSubDir(Context context, String subDir) {
        File file = new File(context.getFilesDir(), subDir);
        if (!file.exists()) {
            // The path is returned whether or not mkdirs succeeds.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getExternalDir(Context context) {
        File file = new File(context.getExternalFilesDir(null).getAbsolutePath(), HexDecryptUtils.decrypt(new byte[]{}, 125));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
