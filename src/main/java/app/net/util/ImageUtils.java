/*
 * Converts dp sizes to pixels by screen density, and lazily builds one shared set of bitmap decode
 * options that give up color depth, and on older systems resolution, to save memory.
 */
package app.net.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class ImageUtils {
    public static BitmapFactory.Options decodeOptions;

    public static int dpToPx(Context context, int dp) {
        // Scales by display density and rounds to the nearest pixel; e.g. 15 dp at density 1.5 is
        // 22.5, which rounds to 23 px.
        return Math.round(context.getResources().getDisplayMetrics().density * ((float) dp));
    }

    public static BitmapFactory.Options getDecodeOptions() {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // Old devices decode at half size to save memory
            if (Build.VERSION.SDK_INT <= 19) {
                // Each dimension is halved, so a 1000x800 image decodes to 500x400.
                decodeOptions.inSampleSize = 2;
            }
        }
        return decodeOptions;
    }
}
