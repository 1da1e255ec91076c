package net.jalvovia.sync;

import android.util.Pair;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * A String subclass of {@link android.util.Pair}.
 * Both of the String components must not be null.
 */

public class StringPair extends Pair<String, String> {
    /**
     * Constructor for a Pair.
     *
     */
    public StringPair(String mLabel, String value) {
        super(mLabel, value);
        if (mLabel == null) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 204));
        }
        if (value == null) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 198));
        }
    }

    /**
     * The second component must not be null.
     */
    public String getSecond() {
        return second;
    }

    /**
     * The first component must not be null.
     */
    public String getFirst() {
        return first;
    }
}
