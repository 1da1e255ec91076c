package app.drawable.anim;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

/** Drawable states that can be stored along with a {@link View}'s state. */
public class SavedDrawableState extends View.BaseSavedState {

    /** The serialized drawable states of the wrapped drawables. */
    public final long[][] frameData;

    /**
     * Constructs a new state.
     *
     * @param parent the parent's instance state
     * @param drawables the drawables to store state for
     */
    public SavedDrawableState(Parcelable parent, Drawable... drawables) {
        super(parent);
        frameData = new long[drawables.length][];

        for (int i = 0; i < drawables.length; i++) {
            Drawable d = drawables[i];
            if (d instanceof AnimatedDrawable) {
                AnimatedDrawable ad = (AnimatedDrawable) d;
                frameData[i] = ad.frameSource.getFrameData();
            } else {
                frameData[i] = null;
            }
        }
    }

    /**
     * Constructs a new state.
     *
     * @param parent the parent's instance state
     * @param frameData the drawable states to save
     */
    public SavedDrawableState(Parcelable parent, long[] frameData) {
        super(parent);
        this.frameData = new long[1][];
        this.frameData[0] = frameData;
    }

    /**
     * Constructs a state from a parcel.
     *
     * @param parcel the parcel to read from
     */
    public SavedDrawableState(Parcel parcel) {
        super(parcel);
        frameData = new long[parcel.readInt()][];

        for (int i = 0; i < frameData.length; i++) {
            frameData[i] = parcel.createLongArray();
        }
    }

    /**
     * Restores the stored state into a drawable.
     *
     * @param d the drawable to restore the state into
     * @param idx the drawable index to restore
     */
    public void restoreDrawable(Drawable d, int idx) {
        if (frameData[idx] != null && d instanceof AnimatedDrawable) {
            AnimatedDrawable ad = (AnimatedDrawable) d;
            ad.setFrames(ad.frameSource.restoreFrames(frameData[idx], ad.frameIndex));
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(frameData.length);

        for (long[] data : frameData) {
            out.writeLongArray(data);
        }
    }

    /** The creator responsible for decoding {@link SavedDrawableState SavedDrawableStates}. */
    public static final Creator<SavedDrawableState> CREATOR =
            new Creator<SavedDrawableState>() {

                @Override
                public SavedDrawableState[] newArray(int size) {
                    return new SavedDrawableState[size];
                }

                @Override
                public SavedDrawableState createFromParcel(Parcel source) {
                    return new SavedDrawableState(source);
                }
            };
}
