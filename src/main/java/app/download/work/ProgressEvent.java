package app.download.work;

public class ProgressEvent {

    public long taskId;
    public String message;
    public int progress;
    public int total;


    public ProgressEvent( long taskId,int progress,int total, int connections) {
        this.progress = progress;
        this.total = total;
        this.taskId = taskId;
    }

    public ProgressEvent( long taskId,int progress, int total,long size) {
        this.progress = progress;
        this.total = total;
        this.taskId = taskId;
    }

    public ProgressEvent( long taskId,int progress,int total,String message) {
        this.progress = progress;
        this.taskId = taskId;
    }

    public ProgressEvent( long taskId,int progress,String message) {
        this.message = message;
        this.progress = progress;
        this.taskId = taskId;
    }

    public int getProgress() {
        return progress;
    }

    public int getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    public long getTaskId() {
        return taskId;
    }
}
