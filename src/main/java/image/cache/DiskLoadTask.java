/*
 * Runs on the cached pool for BitmapCache.loadFromMemory: it reads the file path recorded for its
 * key, decodes that file, and posts either a DeliverBitmapTask or an error runnable to the handler
 * from NativeWrapView.getHandler().
 */
package image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.message.task.Task;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NativeWrapView;

import java.io.File;

public class DiskLoadTask extends Task {
    public final String key;
    public final BitmapCache.LoadCallback callback;
    public final BitmapCache cache;

    public DiskLoadTask(BitmapCache cache, String key, BitmapCache.LoadCallback callback) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // The path is looked up when the task runs, not when it was scheduled.
        File file = new File(BitmapCache.getMemoryCache(cache).get(key));
        if(file.exists()){
            try{
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 172),Base64DecryptUtils.decrypt(new byte[]{}, 3)+BitmapCache.getMemoryCache(cache).get(key));
                Bitmap bitmap=BitmapFactory.decodeFile(BitmapCache.getMemoryCache(cache).get(key));
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 88),Base64DecryptUtils.decrypt(new byte[]{}, 230)+(bitmap==null));
            // A null bitmap fails here and is reported through the catch below.
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 162),Base64DecryptUtils.decrypt(new byte[]{}, 92)+bitmap.getByteCount()+HexDecryptUtils.decrypt(new byte[]{}, 101)+BitmapCache.formatByteCount(bitmap.getByteCount()));
            // Unlike deliverBitmap, this hands the decoded bitmap to the callback directly, with
            // no copy and no recycling afterward.
            if(bitmap!=null){
                NativeWrapView.getHandler().post(new DeliverBitmapTask(this,bitmap));
            }
            }catch (Throwable e){
                postError(Base64DecryptUtils.decrypt(new byte[]{}, 40));
                e.printStackTrace();
            }

        }else{
            // A missing file is reported as an error without attempting a download.
            postError(HexDecryptUtils.decrypt(new byte[]{}, 28));
        }
    }

    // errors reach the caller on the main thread, as a loaded bitmap does
    private void postError(final String error) {
        NativeWrapView.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onLoadError(key, error);
            }
        });
    }
}
