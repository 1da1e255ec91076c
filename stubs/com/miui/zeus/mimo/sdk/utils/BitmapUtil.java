// Stand-in for the Mimo ad SDK's utils.BitmapUtil (SDK not on Maven Central): rounds a bitmap's corners
// (all of them, or the top or bottom half) with the given radius.
package com.miui.zeus.mimo.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class BitmapUtil {

    public enum HalfType {
        ALL, TOP, BOTTOM
    }

    public static Bitmap a(Bitmap source, int radius, HalfType type) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (type == HalfType.TOP) {
            canvas.drawRect(0, height / 2f, width, height, paint);
        } else if (type == HalfType.BOTTOM) {
            canvas.drawRect(0, 0, width, height / 2f, paint);
        }
        return output;
    }
}
