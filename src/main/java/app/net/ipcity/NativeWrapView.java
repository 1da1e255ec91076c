/*
 * Static shortcuts that post runnables, at once or after a delay, to the one Handler returned by
 * MessageDispatcher.getInstance(), which the nested holder fetches once when first used.
 */
package app.net.ipcity;

import android.os.Handler;

import app.message.MessageDispatcher;

public class NativeWrapView {

    public static  void postDelayed2(Runnable r, long delayMillis) {
        HandlerHolder.getHandler().postDelayed(r, delayMillis);
    }

    public static void post2(Runnable r) {
        HandlerHolder.getHandler().post(r);
    }


    public static Handler getHandler() {
        return HandlerHolder.getHandler();
    }


    public static class HandlerHolder {
        public static final Handler HANDLER = MessageDispatcher.getInstance();

        public static Handler getHandler() {
            return HANDLER;
        }
    }
}
