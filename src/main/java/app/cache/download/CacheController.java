/*
 * Downloads URLs into a cache store and tells registered listeners how each one ended. startLoad
 * opens a store edit and hands its value to the downloader. The downloader reports back through
 * downloadListener, which clears the pending entry, finishes the edit and notifies listeners.
 * getPath answers from the store first and can fall back to a blocking request to the proxy
 * service. pendingUrls and the store are shared between callers and download callbacks.
 */
package app.cache.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import app.ad.util.AppContextHolder;
import app.ad.util.Logger2;
import app.ad.util.ThreadPools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class CacheController {
    public CacheStore store;
    public AbstractDownloader downloader;
    /**
     * URLs with a download in flight. startLoad adds an entry and either callback removes it, so
     * the same URL cannot start twice until its result arrives.
     */
    public List<String> pendingUrls = new ArrayList<String>();
    /**
     * A copy-on-write set lets the notify loops iterate while listeners are added or removed, and
     * a listener registered twice is kept only once.
     */
    public CopyOnWriteArraySet<CacheListener> listeners = new CopyOnWriteArraySet<CacheListener>();


    public CacheController(CacheStore store, AbstractDownloader downloader) {
        this.store = store;
        this.downloader = downloader;
        // Field initializers run before this body, so downloadListener is already built here even
        // though it is declared further down.
        downloader.setListener(downloadListener);
    }

    /**
     * 下载完成,通知业务代码
     */
    public final synchronized void notifySuccess(String url) {
        Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 31), new Object[0]);
        // Each listener runs in turn while this object's monitor is held, so a slow listener
        // delays other notifications and calls to addListener or removeListener.
        for (CacheListener listener : listeners) {
            if (listener != null) {
                listener.onSucceeded(url);
            }
        }
    }

    /**
     * 下载失败,通知业务代码
     */
    public final synchronized void notifyFailure(String url) {
        String errorMsg = HexDecryptUtils.decrypt(new byte[]{}, 193) + url;
        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 123), errorMsg);
        for (CacheListener listener : listeners) {
            if (listener != null) {
                listener.onFailed(url);
            }
        }
    }

    /**
     * 在后台把缓存文件路径交给代理 service,并记录结果
     */
    public final void download(final String url) {
        // Runs on the shared worker pool, so download returns at once and its outcome shows only
        // in the log. A result of 0 is logged as success, any other result is logged with the code
        // appended, and any throwable is caught and logged.
        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = store.pathOf(url);
                    MsaDiskLruCacheProxyService service = new MsaDiskLruCacheProxyService(AppContextHolder.getAppContext());
                    int result = service.a(path);
                    if (0 == result) {
                        Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 25));
                    } else {
                        Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 10) + result);
                    }
                } catch (Throwable throwable) {
                    Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 6) + throwable.getMessage());
                }
            }
        });
    }

    /**
     * 添加下载监听器
     */
    public synchronized void addListener(CacheListener cacheListener) {
        listeners.add(cacheListener);
    }

    /**
     * 删除下载监听器
     */
    public synchronized void removeListener(CacheListener cacheListener) {
        listeners.remove(cacheListener);
    }

    public void load(String url, boolean resumable) {
        startLoad(url, resumable, false);
    }

    /**
     * Returns null for a null or empty URL. A cached URL returns at once. When the URL is not
     * cached and waitEnd is false, the result is just a second store lookup.
     */
    public String getPath(String url, boolean waitEnd) {
        String path = null;
        if (TextUtils.isEmpty(url)) {
            return path;
        }
        // return if it is cached
        path = store.getCachedPath(url);
        if (null != path) {
            Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 29));
            return path;
        }
        // not cached: ask the proxy service for the file and commit the entry on success
        if (waitEnd) {
            try {
                MsaDiskLruCacheProxyService service = new MsaDiskLruCacheProxyService(AppContextHolder.getAppContext());
                int result = service.b(store.pathOf(url));
                // Only a zero result from service.b counts as success. In that case an edit is
                // opened and committed straight away so the store records an entry that the final
                // lookup can find. A nonzero code or an exception is only logged, and the final
                // lookup decides the return value.
                if (0 == result) {
                    Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 155));
                    store.startEdit(url);
                    store.finishEdit(url, true);
                } else {
                    Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 50) + result);
                }
            } catch (Throwable throwable) {
                Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 168) + throwable.getMessage());
            }
        }
        return store.getCachedPath(url);
    }

    /**
     * start downloading the resource unless the url is empty or already pending
     */
    public void startLoad(String url, boolean resumable, boolean isResume) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A URL already in flight is ignored rather than queued. For example, two calls for the
        // same URL before the first callback produce one download.
        if (pendingUrls.contains(url)) {
            return;
        }
        pendingUrls.add(url);
        Logger2.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 64), new Object[0]);
        // The value from startEdit is passed on even when it is null, which the disk store returns
        // when it has no cache or already holds an edit for this URL.
        downloader.download(url, store.startEdit(url), resumable, isResume);
    }

    // download result callback inner class object
    public DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onDownloadDone(String url, boolean success) {
            // Listeners hear success only if the store could finish the edit, not from the success
            // flag alone.
            if (success) {
                download(url);
            }
            // The URL leaves pendingUrls before the listeners below run, so a listener may start
            // the same URL again.
            pendingUrls.remove(url);
            if (store.finishEdit(url, true)) {
                notifySuccess(url);
            } else {
                notifyFailure(url);
            }
        }

        @Override
        public void onDownloadFailed(String url, int errCode) {
            // Passing false makes the store abort the open edit instead of committing it.
            pendingUrls.remove(url);
            store.finishEdit(url, false);
            notifyFailure(url);
        }
    };

    public interface CacheListener {
        void onFailed(String url);

        void onSucceeded(String url);
    }
}
