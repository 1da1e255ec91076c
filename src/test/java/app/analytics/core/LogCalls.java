package app.analytics.core;

import java.util.ArrayList;
import java.util.List;

import app.message.log.LogManager;
import app.message.log.LogPrinter;

/**
 * Records where each call into the app's LogManager came from (the messages themselves are mostly hidden strings),
 * so a test can tell which of the app's methods ran and through which callers.
 */
public final class LogCalls implements LogPrinter {
    private final List<StackTraceElement[]> calls = new ArrayList<>();

    public static LogCalls install() {
        LogCalls calls = new LogCalls();
        LogManager.getInstance().printer = calls;
        return calls;
    }

    public static void remove() {
        LogManager.getInstance().printer = null;
    }

    @Override
    public synchronized void println(int priority, String tag, String msg, Throwable tr) {
        calls.add(Thread.currentThread().getStackTrace());
    }

    public synchronized void clear() {
        calls.clear();
    }

    /** Whether {@code method} (class name + "." + method name) logged while each of {@code callers} was on the stack. */
    public synchronized boolean logged(String method, String... callers) {
        for (StackTraceElement[] stack : calls) {
            if (caller(stack).equals(method) && onStack(stack, callers)) {
                return true;
            }
        }
        return false;
    }

    private static String caller(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            String cls = frame.getClassName();
            if (!cls.equals(Thread.class.getName()) && !cls.equals(LogCalls.class.getName())
                    && !cls.equals(LogManager.class.getName()) && !cls.equals("app.net.ipcity.LogUtils")) {
                return cls + "." + frame.getMethodName();
            }
        }
        return "";
    }

    private static boolean onStack(StackTraceElement[] stack, String... callers) {
        for (String wanted : callers) {
            boolean found = false;
            for (StackTraceElement frame : stack) {
                found |= (frame.getClassName() + "." + frame.getMethodName()).equals(wanted);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
