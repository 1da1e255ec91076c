/*
 * Contract for a log sink taking priority, tag, message and throwable.
 */
package app.message.log;

public interface LogPrinter {

    void println(int priority, String tag, String msg, Throwable tr);
}
