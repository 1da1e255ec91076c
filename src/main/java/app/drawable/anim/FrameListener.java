package app.drawable.anim;

/**
 * Callback that receives a frame index.
 */
public interface FrameListener {

    /**
     * @param index a frame index.
     */
    void onFrame(int index);

}
