/*
 * Draws a circular countdown: a filled disc sized to the smaller side, a ring arc running
 * clockwise from the top whose sweep grows from 0 to 360 degrees, and a centered seconds label.
 * Colors, stroke width, label text and text size come from layout attributes and are copied into
 * paints once at construction. startCountDown builds a CountDownTimer that ticks every 50 ms; each
 * tick updates sweepAngle and text and calls invalidate, so onDraw repaints from those fields. An
 * optional CountDownListener is told when a countdown starts and when its timer finishes.
 */
package com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import app.net.ipcity.LogUtils;

public class CircleCountDownView extends View {


	private static final float DEFAULT_STROKE_WIDTH = 5;
	private static final int DEFAULT_FILL_COLOR = 0x50555555;
	private static final int DEFAULT_STROKE_COLOR = 0xff6adbfe;
	private static final int DEFAULT_TEXT_COLOR = 0xffffffff;
	private static final float DEFAULT_TEXT_SIZE = 50;
	private static final String TAG = CircleCountDownView.class.getSimpleName();
	private int fillColor;
	private float strokeWidth;
	private int strokeColor;
	private Paint fillPaint;
	private Paint strokePaint;
	private TextPaint textPaint;
	private StaticLayout textLayout;
	private String text;
	private float textSize;
	private int textColor;
	private CountDownListener listener;
	/**
	 * Label used when the layout gives no text attribute; an empty label measures to zero width in
	 * initPaints.
	 */
	private String defaultEndText = "";


	// 扇形中的弧形所占的角度
	private float sweepAngle = 0f;
	// 倒计时总时长（毫秒）
	private long timeLength = 5000L;
	/**
	 * Replaced on each startCountDown after the old timer is cancelled; it stays non-null after
	 * cancelCountDown.
	 */
	public CountDownTimer countDownTimer = null;


	public CircleCountDownView(Context context) {
		this(context, null);
	}

	public CircleCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);


		// TypedArray indexes follow position in this array: 0 fill color, 1 stroke color, 2 stroke
		// width, 3 text, 4 text color, 5 text size.
		int[] mAttrs = new int[]{R.attr.du1, R.attr.ni2,
				R.attr.zlg, R.attr.s5e,
				R.attr.yai, R.attr.ess
		};

		TypedArray mTypeArray = context.obtainStyledAttributes(attrs, mAttrs);
		fillColor = mTypeArray.getColor(0, DEFAULT_FILL_COLOR);
		strokeWidth = mTypeArray.getDimension(2, DEFAULT_STROKE_WIDTH);
		strokeColor = mTypeArray.getColor(1, DEFAULT_STROKE_COLOR);
		text = mTypeArray.getString(3);
		if (text == null) {
			text = defaultEndText;
		}
		textSize = mTypeArray.getDimension(5, DEFAULT_TEXT_SIZE);
		textColor = mTypeArray.getColor(4, DEFAULT_TEXT_COLOR);
		// Recycle only after every value is read; the TypedArray must not be used afterwards.
		mTypeArray.recycle();
		//  ↑  读取布局中的自定义属性  ↑

		initPaints();

	}

	/**
	 * Must run after the attribute fields are set, because each paint copies its color, width or
	 * size at this moment. textLayout is built once here from the initial label, and its size is
	 * what onMeasure falls back to.
	 */
	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setDither(true);
		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Paint.Style.FILL);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.STROKE);

		// The cast truncates the measured width, so 87.6 px becomes a layout 87 px wide.
		int width = (int) textPaint.measureText(text);
		textLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
	}

	// 以下静态方法供计时器回调访问私有字段
	public static CountDownListener getListener(CircleCountDownView paramCircleCountDownView) {
		return paramCircleCountDownView.listener;
	}

	public static long getTimeLength(CircleCountDownView paramCircleCountDownView) {
		return paramCircleCountDownView.timeLength;
	}

	public static float setSweepAngle(CircleCountDownView paramCircleCountDownView, float paramFloat) {
		paramCircleCountDownView.sweepAngle = paramFloat;
		return paramFloat;
	}

	public static String getText(CircleCountDownView paramCircleCountDownView) {
		return paramCircleCountDownView.text;
	}

	public static String setText(CircleCountDownView paramCircleCountDownView, String paramString) {
		paramCircleCountDownView.text = paramString;
		return paramString;
	}

	/**
	 * Stops further ticks and onFinish, leaving sweepAngle and text at their last values; the
	 * listener is not told.
	 */
	public void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * millisInFuture is subtracted from timeLength and the timer runs for the remainder:
	 * timeLength 5000 with 1000 passed runs 4000 ms. The listener's start callback fires before
	 * any earlier timer is cancelled.
	 */
	public void startCountDown(long millisInFuture) {
		if (listener != null)
			listener.onCountDownStart();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Zero or negative input is clamped to 0, which runs the full timeLength starting from an
		// empty ring.
		if (millisInFuture > 0L) {
			// Example: timeLength 5000 and millisInFuture 1000 give (4000 / 5000) * 360 = 288
			// degrees, and the label becomes 1000 / 1000 = "1".
			sweepAngle = (float) (timeLength - millisInFuture) / timeLength * 360f;
			text =String.valueOf(millisInFuture / 1000L);
			// The label is swapped only when it equals the string returned by the decrypt call and
			// millisInFuture is at least 50, since 49 / 50 is 0.
			if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 20)) && millisInFuture / 50L > 0L)
				text = Base64DecryptUtils.decrypt(new byte[]{}, 84);
			invalidate();
		} else {
			millisInFuture = 0L;
			sweepAngle = 0f;
		}
		LogUtils.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 10) + timeLength + HexDecryptUtils.decrypt(new byte[]{}, 22) + millisInFuture);
		countDownTimer = new CountDownTimer(timeLength - millisInFuture, 50L) {
			@Override
			public void onFinish() {
				// A full 360 degree ring marks completion whatever angle the last tick left.
				CircleCountDownView.setSweepAngle(CircleCountDownView.this, 360.0F);
				CircleCountDownView.this.invalidate();
				if (CircleCountDownView.getListener(CircleCountDownView.this) != null)
					CircleCountDownView.getListener(CircleCountDownView.this).onCountDownFinish();
			}

			@Override
			public void onTick(long millisuntilFinished) {
				// The angle grows with elapsed time against the whole timeLength: with timeLength
				// 5000 and 2000 ms left, (3000 / 5000) * 360 = 216 degrees. timeLength is read on
				// every tick, so setTimeLength during a run changes the scale.
				CircleCountDownView.setSweepAngle(CircleCountDownView.this, (float) (CircleCountDownView.getTimeLength(CircleCountDownView.this) - millisuntilFinished) / CircleCountDownView.getTimeLength(CircleCountDownView.this) * 360.0f);
				// Integer division shows whole seconds, so 2999 ms reads "2".
				CircleCountDownView.setText(CircleCountDownView.this, String.valueOf(millisuntilFinished / 1000L));
				if (CircleCountDownView.getText(CircleCountDownView.this).equals(HexDecryptUtils.decrypt(new byte[]{}, 134)) && millisuntilFinished / 50L > 0L)
					CircleCountDownView.setText(CircleCountDownView.this, Base64DecryptUtils.decrypt(new byte[]{}, 181));
				CircleCountDownView.this.invalidate();
			}
		};
		countDownTimer.start();
	}

	@Override
	public void onDraw(Canvas canvas) {

		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();

		// The disc fits the smaller side: a 200 x 100 view gives radius 50 centered at (100, 50).
		int globalLength = Math.min(measuredWidth, measuredHeight);

		int centerX = measuredWidth / 2;
		int centerY = measuredHeight / 2;
		int radius = globalLength / 2;

		canvas.drawCircle(centerX, centerY, radius, fillPaint);
		// 接下来绘制弧形：
		float arcRadius = radius;
		// The arc box is inset by half the stroke width on every edge so the stroke, drawn
		// centered on its path, stays inside the disc.
		RectF arcRectF;
		// 根据centerX centerY位图全局长度来确定长方形的四个定点位置。
		if (measuredWidth > measuredHeight) {
			// Wide case example: 200 x 100 with stroke 10 gives the box (55, 5, 145, 95), a square
			// around the disc.
			arcRectF = new RectF(
					centerX - radius + strokeWidth / 2,         // 左上定点X: centerX - width/2 + strokeWidth/2
					0 + strokeWidth / 2,          // 左上定点Y: centerY - heigth/2 + strokeWidth/2
					centerX + radius - strokeWidth / 2,  // 右下定点X: centerX + width/2 - strokeWidth/2
					measuredHeight - strokeWidth / 2); // 右下定点Y: centerY + height/2 - strokeWidth/2
		} else {
			// In a tall or square view the width is the smaller side, so the box spans the full
			// width and centerY plus or minus radius vertically.
			arcRectF = new RectF(
					strokeWidth / 2,
					centerY - radius + strokeWidth / 2,
					measuredWidth - strokeWidth / 2,
					centerY - strokeWidth / 2 + arcRadius
			);
		}

		// 绘制一个弧形
		canvas.drawArc(arcRectF, -90f, sweepAngle, false, strokePaint);


		// x is the center because the paint aligns CENTER; the baseline is shifted down by half
		// the text size minus the descent so the label sits near the vertical middle.
		canvas.drawText(text, centerX, centerY - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);


		// Moves the origin so the StaticLayout's top sits half its height above centerY for the
		// draw below.
		canvas.translate(centerX, centerY - textLayout.getHeight() / 2);


		textLayout.draw(canvas);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		int width;
		int height;

		// Any mode other than EXACTLY, AT_MOST or UNSPECIFIED, falls back to the text layout's
		// size without clamping it to the spec size.
		if (widthSpecMode == MeasureSpec.EXACTLY) {//match_parent , accurate
			width = widthSpecSize;
		} else {
			width = textLayout.getWidth();
		}

		if (heightSpecMode == MeasureSpec.EXACTLY) {//match_parent , accurate
			height = heightSpecSize;
		} else {
			height = textLayout.getHeight();
		}

		setMeasuredDimension(width, height);

	}

	public void setCountDownTimerListener(CountDownListener listener) {
		this.listener = listener;
	}


	/**
	 * The new label lasts only until the next tick or setTimeLength overwrites it. When endText
	 * equals the string from the decrypt call, the text size drops to 35 and stays there;
	 * textLayout is not rebuilt.
	 */
	public void setEndText(String endText) {
		this.text = endText;
		if (textPaint != null && !TextUtils.isEmpty(endText)) {
			if (endText.equals(Base64DecryptUtils.decrypt(new byte[]{}, 71))) {
				textPaint.setTextSize(35);
			}
		}
		invalidate();
	}

	/**
	 * Also resets the label to whole seconds, 5500 giving "5"; a running timer is not restarted
	 * but reads the new length on its next tick.
	 */
	public void setTimeLength(long timeLength) {
		this.timeLength = timeLength;
		this.text = String.valueOf(timeLength / 1000L);
		invalidate();
	}

	/**
	 * onCountDownStart fires at the top of every startCountDown, and onCountDownFinish fires from
	 * the timer's onFinish.
	 */
	public interface CountDownListener {
		void onCountDownStart();

		void onCountDownFinish();
	}
}
