/*
 * Hooks that Task.run calls around each task's execute.
 */
package app.message.task;

public interface TaskCallback {

    void onStart(Task task);
    void onEnd(Task task);

}
