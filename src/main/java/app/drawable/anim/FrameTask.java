package app.drawable.anim;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/** Task that advances an {@link AnimatedDrawable} and schedules its next frame. */
public class FrameTask extends FrameTaskBase {

    /** @param drawable the associated {@link AnimatedDrawable} */
    public FrameTask(AnimatedDrawable drawable) {
        super(drawable);
    }

    @Override
    public void advanceFrame() {
        AnimatedDrawable d = drawable;
        long ms = d.frameSource.getFrameDuration(d.frameIndex);

        if (ms >= 0) {
            d.nextFrameTime = SystemClock.uptimeMillis() + ms;

            if (d.isVisible() && d.running && !d.paused) {
                d.scheduler.remove(this);
                d.scheduledTask = d.scheduler.schedule(this, ms, TimeUnit.MILLISECONDS);
            }

            // notify once the last frame is reached
            if (!d.listeners.isEmpty() && (d.getCurrentFrame() == (d.frameSource.getFrameCount() - 1))) {
                drawable.handler.sendEmptyMessageAtTime(drawable.getMessageWhat(), d.nextFrameTime);
            }
        } else {
            d.nextFrameTime = Long.MIN_VALUE;
            d.running = false;
        }

        if (d.isVisible() && !d.handler.hasMessages(-1)) {
            d.handler.sendEmptyMessageAtTime(-1, 0);
        }
    }

}
