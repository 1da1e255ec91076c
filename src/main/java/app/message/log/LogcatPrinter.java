/*
 * Writes log lines to Android logcat under a fixed tag prefix. When that prefix is loggable at the
 * given priority, it adds the caller's class, method and line to the message. It routes each line
 * to the Log method that matches its priority.
 */
package app.message.log;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LogcatPrinter implements LogPrinter {

    public boolean enabled = true;
    /**
     * Prefix used both for the Log.isLoggable check and as the start of every emitted tag.
     */
    public String tag = HexDecryptUtils.decrypt(new byte[]{}, 237);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void println(int priority, String tag, String msg, Throwable tr) {
        boolean loggable = Log.isLoggable(this.tag, priority);
        // A line is dropped only when this printer is disabled and the prefix is not loggable. A
        // loggable prefix therefore still prints while disabled.
        if (!enabled && !loggable) {
            return;
        }

        String message;
        if (loggable) {
            // prefix the message with the caller's class, method and line number
            StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[5];
            String className = targetStackTraceElement.getClassName();
            String methodName = targetStackTraceElement.getMethodName();
            int lineNumber = targetStackTraceElement.getLineNumber();
            StringBuilder builder = new StringBuilder();
            // Keeps the class name after the last separator match. If there is no match,
            // lastIndexOf gives -1, and adding 1 keeps the whole name.
            builder.append(className.substring(className.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 215)) + 1));
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 129));
            builder.append(methodName);
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 89));
            builder.append(lineNumber);
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 112));
            builder.append(msg);
            message = builder.toString();
        } else {
            message = msg;
        }
        // The final tag is the printer's prefix followed by the caller's tag.
        String tagLabel = this.tag + tag;
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tagLabel, message, tr);
                break;
            case Log.DEBUG:
                Log.d(tagLabel, message, tr);
                break;
            case Log.INFO:
                Log.i(tagLabel, message, tr);
                break;
            case Log.WARN:
                Log.w(tagLabel, message, tr);
                break;
            case Log.ERROR:
                Log.e(tagLabel, message, tr);
                break;
            // Unknown priorities are logged at info level, and the throwable is not passed on.
            default:
                Log.i(tagLabel, message);
                break;
        }
    }
}
