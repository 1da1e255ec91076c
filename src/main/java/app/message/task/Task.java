/*
 * Base for runnables that carry an integer priority. run brackets the subclass's execute with the
 * optional callback's onStart and onEnd.
 */
package app.message.task;

public abstract class Task implements Runnable {

    public abstract void execute();

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int priority = 0;

    @Override
    public void run() {
        if (callback != null) {
            callback.onStart(this);
        }

        // If execute throws, onEnd is never reached, because there is no try or finally.
        execute();

        if (callback != null) {
            callback.onEnd(this);
        }
    }

    public TaskCallback callback;
}
