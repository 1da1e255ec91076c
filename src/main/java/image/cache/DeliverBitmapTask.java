/*
 * Posted by DiskLoadTask to the handler, it gives the decoded bitmap and the task's key to the
 * task's callback and prints any exception the callback throws instead of propagating it.
 */
package image.cache;

import android.graphics.Bitmap;

public  class DeliverBitmapTask implements Runnable{
    public final DiskLoadTask diskTask;
    public final Bitmap bitmap;

    public DeliverBitmapTask(DiskLoadTask diskTask, Bitmap bitmap) {
        this.diskTask = diskTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            diskTask.callback.onBitmapLoaded(diskTask.key, bitmap);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
}
