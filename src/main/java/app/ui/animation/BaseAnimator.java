/*
 * Base class for view animations built on one shared AnimatorSet. play resets the view, then the
 * subclass's animate adds child animators to the set. start then applies the stored repeat count,
 * repeat mode and duration and runs the set. Those three setters only store values, so they must
 * be called before start to take effect, while setInterpolator2 changes the set at once.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 动画播放器的抽象
 *
 */
public abstract class BaseAnimator {
    /**
     * The defaults are one second, no repeats and restart mode.
     */
    public long duration = 1000;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;
    public AnimatorSet animatorSet;

    public BaseAnimator() {
        animatorSet = new AnimatorSet();
    }

    public void cancel(){
        animatorSet.cancel();
    }
    public BaseAnimator play(View target) {
        resetView(target);
        animate(target);
        return this;
    }

    public abstract void animate(View target);

    public BaseAnimator setInterpolator2(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    /**
     * Restores identity alpha, scale, translation and rotation so a replay starts from a neutral
     * state rather than where the last run stopped. A null view is ignored.
     */
    public void resetView(View view) {
        if (view != null) {
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotation(0);
            view.setRotationY(0);
            view.setRotationX(0);
        }
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Repeat settings are copied onto each ValueAnimator child, since the set itself is not given
     * them here.
     */
    public void start() {
        for (Animator a : animatorSet.getChildAnimations())
            if (a instanceof ValueAnimator) {
                ((ValueAnimator) a).setRepeatCount(repeatCount);
                ((ValueAnimator) a).setRepeatMode(repeatMode);
            }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public BaseAnimator setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public BaseAnimator setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }
}
