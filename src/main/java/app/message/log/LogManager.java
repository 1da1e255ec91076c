/*
 * Central logging entry point, shared through a lazily created singleton. Each call goes in full
 * to an optional custom printer, then to the built-in logcat printer, which receives non-empty
 * messages in pieces of about 3000 characters. setEnabled only affects the built-in printer.
 */
package app.message.log;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class LogManager {
    public volatile static LogManager instance;
    public LogcatPrinter defaultPrinter = new LogcatPrinter();
    public LogPrinter printer;
    public static ReentrantLock lock = new ReentrantLock();

    public static LogManager getInstance() {
        // Double-checked creation: the volatile field makes a completed instance visible to other
        // threads, and the second null check under the lock stops two threads from each building
        // one.
        if (instance == null){
            lock.lock();
            if (instance == null) {
                instance = new LogManager();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * The custom printer gets the message unsplit, including when it is null or empty; the default
     * printer skips those.
     */
    public void log(int priority, String tag, String msg, Throwable tr) {
        // custom
        if (printer != null) {
            printer.println(priority, tag, msg, tr);
        }

        // default, long messages are split into chunks; the last chunk takes the remainder
        if (defaultPrinter != null && !TextUtils.isEmpty(msg)) {
            int max_str_length = 3000;
            // len counts whole 3000-character blocks. 2999 characters gives 0, so the message
            // prints once. 7500 characters gives 2: [0,3000) and then [3000,7500), so the last
            // piece can run up to almost 6000 characters. The same throwable is passed with every
            // piece.
            int len = msg.length() / max_str_length;

            if (len < 1) {
                defaultPrinter.println(priority, tag, msg, tr);
            } else {
                for (int i = 0; i < len; i++) {
                    int start = i * max_str_length;
                    String logContent;
                    if (i == len - 1) {
                        logContent = msg.substring(start);
                    } else {
                        int end = (i + 1) * max_str_length;
                        logContent = msg.substring(start, end);
                    }

                    defaultPrinter.println(priority, tag, logContent, tr);
                }
            }
        }
    }

    /**
     * Has no effect on the custom printer.
     */
    public void setEnabled(boolean enabled) {
        if (defaultPrinter != null) {
            defaultPrinter.setEnabled(enabled);
        }
    }
}
