/*
 * Bounce animation that animates two float properties of the view from 0 to 1 together. It loops
 * forever with a 1250 ms period, shaped by a piecewise-linear interpolator.
 */
package app.ui.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 弹跳动画
 */
public class BounceAnimator extends BaseAnimator {
    /**
     * When true, the curve holds 0 at first and climbs steeply in the second band, instead of
     * holding near 1.
     */
    public boolean reverse;

    public BounceAnimator(boolean reverse) {
        this.reverse = reverse;
        setDuration(1250);
        setRepeatCount(ObjectAnimator.INFINITE);
        setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    public void animate(View view) {

        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 77),
                        new float[]{0, 1}
                ),
                ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 221),
                        new float[]{0, 1}
                )

        );

        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float p) {
                float x;
                // Example: p=0.5 falls in the third band and gives 1.1 + 0.924*(0.48-0.5) =
                // 1.0815.
                if (p < 0.24) {
                    x = reverse ? 0 : 1;
                } else if (0.24 <= p && p < 0.48) {
                    x = reverse ? (4.583f * (p - 0.24f)) : (1 + (0.042f * (p - 0.24f)));
                } else if (0.48 <= p && p < 0.664f) {
                    x = 1.1f + (0.924f * (0.48f - p));
                } else if (0.664f <= p && p < 0.8f) {
                    x = 0.93f + (0.81f * (p - 0.664f));
                } else if (0.8f <= p && p < 0.88f) {
                    x = 1.04f + 1.06f * (0.8f - p);
                } else if (0.85f <= p && p <= 1) {
                    x = 0.955f + 0.3f * (p - 0.85f);
                } else {
                    x = p;
                }
                return x;
            }
        });
    }
}
