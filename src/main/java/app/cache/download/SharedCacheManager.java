/*
 * Holds one process-wide cache controller, built on first init from a disk store in a files
 * subdirectory and a file downloader.
 */
package app.cache.download;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.ad.util.FileDirUtils;

public class SharedCacheManager extends CacheController {
    /**
     * Volatile lets the double-checked locking in init publish a fully built instance to other
     * threads.
     */
    public static volatile SharedCacheManager instance;

    public SharedCacheManager(CacheStore store, AbstractDownloader downloader) {
        super(store, downloader);
    }

    /**
     * Returns null until init has run.
     */
    public static SharedCacheManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (SharedCacheManager.class) {
                if (instance == null) {
                    // The size limit is 200 * 1024 * 1024 = 209,715,200 bytes.
                    instance = new SharedCacheManager(
                            DiskCacheStore.open(FileDirUtils.getFilesSubDir(context, Base64DecryptUtils.decrypt(new byte[]{}, 99)), 200 * 1024 * 1024),
                            new FileDownloader(context));
                }
            }
        }
    }
}
