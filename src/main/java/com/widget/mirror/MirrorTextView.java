/*
 * Wraps a second TextView, target, and keeps it in step with this view: each measure copies the
 * text across and measures target with the same specs, layout bounds and layout params are passed
 * on, and target is drawn onto the same canvas before this view's own content. target must be set
 * before the first measure, layout or draw.
 */
package com.widget.mirror;

import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * TextView for Mirror
 *
 */
public class MirrorTextView extends TextView {
    /**
     * 目标View
     */
    public TextView target;

    protected MirrorTextView() {
        super(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        target.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        target.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence currentText = this.target.getText();
        // Only a change in text triggers setText and postInvalidate, so repeated measures with
        // equal text cause no extra redraw.
        if (currentText == null || !currentText.equals(this.getText())) {
            this.target.setText(this.getText());
            this.postInvalidate();
        }
        // Measure the target with the same specs
        target.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        target.setLayoutParams(params);
    }
}
