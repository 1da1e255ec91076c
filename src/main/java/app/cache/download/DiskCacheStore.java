/*
 * Implements the cache store on a disk LRU cache with one value per entry, keyed by a digest of
 * the URL. startEdit opens an editor and keeps it in editors under the URL until finishEdit
 * commits or aborts it and flushes the cache. getCachedPath reads a snapshot for the URL. The edit
 * and lookup methods return null or false when the cache failed to open or a disk call throws.
 */
package app.cache.download;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.DigestUtils;
import app.ad.util.Logger2;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class DiskCacheStore implements CacheStore {
    /**
     * Maps each URL to its open editor. Because startEdit uses putIfAbsent, at most one editor is
     * registered per URL.
     */
    public ConcurrentHashMap<String, DiskLruCache.Editor> editors = new ConcurrentHashMap<String, DiskLruCache.Editor>();

    public DiskLruCache diskCache;

    /**
     * Opens the cache with version 1, one value per entry and maxSize as the size limit. If
     * opening throws, the method returns null, so callers receive no store.
     */
    public static DiskCacheStore open(String cacheDir, long maxSize) {
        try {
            DiskCacheStore store = new DiskCacheStore();
            store.diskCache = DiskLruCache.open(new File(cacheDir), 1, 1, maxSize);
            return store;
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 123), 
                Base64DecryptUtils.decrypt(new byte[]{}, 197), e);
            return null;
        }
    }

    @Override
    public String startEdit(String url) {
        try {
            if (diskCache == null)
                return null;

            DiskLruCache.Editor editor = diskCache.edit(toKey(url));
            // If an editor is already registered for this URL, the new one is neither stored nor
            // used, and the caller gets null. The method also returns null when edit yields no
            // editor.
            if (editor != null && editors.putIfAbsent(url, editor) == null) {
                return editor.iIiIiI11(0);
            }
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 42), 
                Base64DecryptUtils.decrypt(new byte[]{}, 175), e);
        }

        return null;
    }

    @Override
    public boolean finishEdit(String url, boolean success) {
        // A URL with no registered editor, such as on a second finish call, still returns true.
        // False comes only from a missing cache after the commit or abort, or from an exception.
        DiskLruCache.Editor editor = editors.get(url);
        editors.remove(url);
        try {
            if (editor != null) {
                if (success) {
                    editor.commit();
                } else {
                    editor.abort();
                }

                if (diskCache == null)
                    return false;

                diskCache.flush();
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 191), 
                HexDecryptUtils.decrypt(new byte[]{}, 148), e);
            return false;
        }
        return true;
    }

    @Override
    public String getCachedPath(String url) {
        String path = null;

        try {
            if (diskCache == null)
                return null;

            DiskLruCache.Snapshot snapshot = diskCache.get(toKey(url));

            // The snapshot is closed once the value at index 0 is read, so only the string leaves
            // this method. A missing entry leaves path null.
            if (snapshot != null) {
                path = snapshot.iIIIIiii(0);
                snapshot.close();
                diskCache.flush();
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 104), 
                HexDecryptUtils.decrypt(new byte[]{}, 11), e);
        }

        return path;
    }

    @Override
    public String pathOf(String url) {
        // Appends a fixed suffix to the digest from toKey, so the same URL always maps to the same
        // name.
        return toKey(url) + Base64DecryptUtils.decrypt(new byte[]{}, 101);
    }

    public final String toKey(String url) {
        return DigestUtils.digestString(url);
    }
}
