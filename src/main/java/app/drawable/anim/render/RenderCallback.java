package app.drawable.anim.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Callbacks for drawing a bitmap frame. */
public interface RenderCallback {

    /**
     * Draws the current frame to a {@link Canvas}.
     *
     * @param canvas the canvas to draw on
     * @param paint the paint to apply
     * @param frame the frame to draw
     */
    void drawBitmap(Canvas canvas, Paint paint, Bitmap frame);

    /**
     * Sets the bounds of the animation.
     *
     * @param bounds destination bounds
     */
    void setBounds(Rect bounds);

}
