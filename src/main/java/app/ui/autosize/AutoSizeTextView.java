/*
 * A TextView that picks its text size on each draw so the summed width of the characters fits the
 * measured width minus a margin, then clamps the size between a minimum and maximum.
 * initAttributes sets defaults in dp and lets XML attributes override them. onMeasure records the
 * available width, and onDraw uses it to compute and apply the size just before the superclass
 * draws.
 */
package app.ui.autosize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import app.net.ipcity.LogUtils;
import app.ad.util.device.DeviceUtils;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    public AutoSizeTextView(Context context) {
        // Constructors chain down to the three-argument one and each level also calls
        // initAttributes, so this constructor runs it three times, each time recomputing the same
        // values.
        this(context, null);
        initAttributes(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public float getmMargin() {
        return mMargin;
    }

    public float getmMaxTextSize() {
        return mMaxTextSize;
    }

    public float getmMinTextSize() {
        return mMinTextSize;
    }

    public void setmMargin(float mMargin) {
        this.mMargin = mMargin;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.mMaxTextSize = mMaxTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.mMinTextSize = mMinTextSize;
    }

    // 最小文字大小
    public float mMinTextSize = 4f;
    // 最大文字大小
    public float mMaxTextSize = 10f;
    // 控件可用宽度
    public int availableWidth;
    // 左右边的预留宽度
    public float mMargin = 6f;

    public final void initAttributes(Context context, AttributeSet attrs) {
        mMinTextSize = DeviceUtils.dpToPx(context, 8f);
        mMaxTextSize = DeviceUtils.dpToPx(context, 14f);
        mMargin = DeviceUtils.dpToPx(context, 6f);

        if (attrs != null) {
            // TypedArray indices follow this array's order: 0 is r4y for the margin, 1 is xyx for
            // the maximum, 2 is kw1 for the minimum.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.r4y, R.attr.xyx, R.attr.kw1});
            mMinTextSize = a.getDimension(2, mMinTextSize);
            mMaxTextSize = a.getDimension(1, mMaxTextSize);
            mMargin = a.getDimension(0, mMargin);
            a.recycle();
        }
    }

    /**
     * 测量字符串长度
     */
    public int measureTextWidth(Paint textPaint, String text) {
        if (text == null || text.length() <= 0)
            return 0;
        int iRet = 0;
        int len = text.length();
        float[] widths = new float[len];
        textPaint.getTextWidths(text, widths);
        for (int j = 0; j < len; j++) {
            // Each character width is rounded up before summing, so widths 3.2 and 4.1 give 4 + 5
            // = 9, never less than the exact total.
            iRet += (int) Math.ceil(widths[j]);
        }
        return iRet;
    }


    @Override
    public void onDraw(Canvas canvas) {
        Paint textPaint = getPaint();
        String text = getText().toString();
        float textSize = getTextSize();
        // 获得当前画笔的文字大小
        // 判断文字宽度是否大于控件宽度
        float textTrueWidth = measureTextWidth(textPaint, text);
        // Assumes width scales linearly with size: 300 px of text at size 30 with 200 px available
        // gives ratio 10 and a new size of 20.
        if (textTrueWidth > availableWidth) {
            float ratio = textTrueWidth / textSize;
            textSize = (availableWidth / ratio);
        }
        if (textSize < mMinTextSize) {
            textSize = mMinTextSize;
        }
        // The maximum is checked last, so if the minimum exceeds the maximum, the maximum wins.
        if (textSize > mMaxTextSize) {
            textSize = mMaxTextSize;
        }
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 201) + textSize);
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 214) + mMaxTextSize);
        // When the size actually changes, TextView lays out and redraws again, and the next pass
        // recomputes from the new size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The margin is subtracted from the spec size; if the spec is smaller than the margin the
        // width goes negative and any non-empty text falls to mMinTextSize.
        availableWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - mMargin);
    }
}
