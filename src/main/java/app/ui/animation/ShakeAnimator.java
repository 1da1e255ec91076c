/*
 * Shake animation that moves one float property of the view through 0, 10, -10, 6, -6, 3, -3, 0,
 * so the swings shrink and it ends at rest.
 */
package app.ui.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * 抖动的动画
 */
public class ShakeAnimator extends BaseAnimator {
    @Override
    public void animate(View view) {
        getAnimatorSet().playTogether(
            ObjectAnimator.ofFloat(view, Base64DecryptUtils.decrypt(new byte[]{}, 61),
                    new float[]{0, 10, -10, 6, -6, 3, -3, 0}
            )
        );
    }

}
