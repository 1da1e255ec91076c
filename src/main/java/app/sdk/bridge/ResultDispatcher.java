/*
 * Lazily created singleton that passes a boolean result to a single ResultListener; each
 * setListener call replaces the previous listener. dispatchResult calls the listener directly, so
 * setListener must come first, because a null listener makes the call throw NullPointerException.
 */
package app.sdk.bridge;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ResultDispatcher {
    public static ResultDispatcher instance;

    public ResultDispatcher() {HexDecryptUtils.decrypt(new byte[]{},233);}

    public static ResultDispatcher getInstance() {
        if (instance==null) instance = new ResultDispatcher();
        return instance;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public ResultListener listener = null;


    public void dispatchResult(boolean result) {
        listener.onResult(result);
    }

    public interface ResultListener {

        void onResult(boolean result);
    }
}
