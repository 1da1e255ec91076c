package app.sdk.task;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.Logger2;
import app.ad.util.StringUtils2;

public abstract class LoggingTask implements Runnable {
    public String tag;
    public String taskName;
    public boolean flag;

    public LoggingTask(String tag, String taskName) {
        this(tag, taskName, false);
    }

    public LoggingTask(String tag, String taskName, boolean flag) {
        super();
        this.tag = StringUtils2.nullToEmpty(tag);
        this.taskName = StringUtils2.nullToEmpty(taskName);
        this.flag = flag;
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Throwable e) {
            Object[] formatArgs = new Object[]{this.taskName};
            String message = String.format(HexDecryptUtils.decrypt(new byte[]{}, 100), formatArgs);
            Logger2.logError(this.tag, message, e);
        }
    }
}
