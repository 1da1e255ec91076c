/*
 * A single Handler on the main looper that passes each Message it receives to every registered
 * Listener, so all listeners run on the main thread. handleMessage dispatches only when at least
 * one listener is present and logs an error otherwise. The one instance is built when Holder is
 * first initialized, which getInstance triggers.
 */
package app.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Vector;

public class MessageDispatcher extends Handler {
    public static final String TAG = MessageDispatcher.class.getSimpleName();
    /**
     * Public and without add or remove methods here, so callers register by changing this Vector
     * directly.
     */
    public Vector<Listener> listeners = new Vector<>();

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getListenerCount() > 0) {
            dispatch(msg);
        } else {
            Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 10));
        }
    }

    public final void dispatch(Message msg) {
        // most recently added listeners are notified first
        Object[] listenerArr = listeners.toArray();
        for (int i = listenerArr.length - 1; i >= 0; i--) {
            Listener listener = (Listener) listenerArr[i];
            listener.handleMsg(msg);
        }
    }


    public MessageDispatcher() {
        // Binding to the main looper means handleMessage runs on the main thread whichever thread
        // sent the message.
        super(Looper.getMainLooper());
        Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 76));
    }

    public static class Holder {
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return INSTANCE;
        }
    }


    public static MessageDispatcher getInstance() {
        return Holder.getInstance();
    }


    public interface Listener {
        void handleMsg(Message msg);
    }

    public synchronized int getListenerCount() {
        return listeners.size();
    }

}
