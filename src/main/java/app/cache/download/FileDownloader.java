/*
 * Downloads a URL's body to a file path on a fixed pool of four worker threads and reports the
 * outcome through the inherited listener callbacks. download filters each request, records the URL
 * in the shared pendingUrls set, then queues a DownloadTask. The task fetches the URL, writes the
 * body to disk, removes the URL from the set and calls notifySuccess or notifyFailure, so the same
 * URL can be requested again once its earlier attempt ends.
 */
package app.cache.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import net.jalvovia.sync.DefaultHttpExecutor;
import net.jalvovia.sync.HttpResponse;
import app.ad.util.Logger2;
import app.ad.util.TimeUtils;
import app.net.util.NetworkUtils;
import app.io.StreamUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载器
 *
 */
public class FileDownloader extends AbstractDownloader {
    public static final int CONNECT_TIMEOUT = 3 * TimeUtils.BASE_TIMEOUT;

    public Context appContext;
    /**
     * Four worker threads, so at most four downloads run at once; later tasks wait in the pool's
     * queue.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Read by the calling thread and written by the workers, hence synchronized; it holds URLs
     * that are queued or running, so repeated requests for them are dropped.
     */
    public Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<String>());

    public FileDownloader(Context context) {
        // Keeps the application context rather than the one passed in, so the downloader does not
        // hold a shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Not static, so run can reach the outer pendingUrls and the inherited notify methods.
     */
    public class DownloadTask implements Runnable { // 内部类，绑定 FileDownloader 对象
        public String url;
        public String filePath;
        public boolean notifySuccess;

        public DownloadTask(String url, String filePath, boolean notifySuccess) {
            this.url = url;
            this.filePath = filePath;
            this.notifySuccess = notifySuccess;
        }

        @Override
        public void run() {
            DefaultHttpExecutor httpExecutor = new DefaultHttpExecutor();
            // Blocks this worker thread for the whole request, bounded by CONNECT_TIMEOUT.
            HttpResponse httpResponse = httpExecutor.executeRequest(HttpRequest.create(url), CONNECT_TIMEOUT);

            if (httpResponse != null && httpResponse.isOk()) {
                InputStream in = httpResponse.getBody();
                if (in != null) {
                    FileOutputStream fos = null;
                    try {
                        // Files and Paths are available only from API 26, so older devices copy
                        // the stream by hand.
                        if (Build.VERSION.SDK_INT >= 26) {
                            // REPLACE_EXISTING overwrites a file already at filePath instead of
                            // failing.
                            Files.copy(in, Paths.get(filePath), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            byte[] buf = new byte[8192];
                            int len;
                            fos = new FileOutputStream(filePath);
                            while ((len = in.read(buf, 0, 1024)) != -1) {
                                fos.write(buf, 0, len);
                            }
                        }
                    } catch (Exception e1) {
                        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 255) + e1.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 71) + url);
                        // The listener gets -1 for both write failures and HTTP failures, so it
                        // cannot tell them apart by code.
                        notifyFailure(url, -1);
                        // 写入失败时不再回调成功
                        return;
                    } finally {
                        // Runs on the early return too, so both streams close and the URL leaves
                        // the pending set even when writing fails.
                        StreamUtils.closeQuietly(fos);
                        StreamUtils.closeQuietly(in);
                        if (FileDownloader.this.pendingUrls != null && !FileDownloader.this.pendingUrls.isEmpty()) {
                            FileDownloader.this.pendingUrls.remove(url);
                        }
                    }
                }
                FileDownloader.this.pendingUrls.remove(url);
                // Echoes back the supportReplay flag given to download.
                notifySuccess(url, notifySuccess);
            } else {
                // Removed before notifying, so a listener that retries from its failure callback
                // is not rejected as a duplicate.
                FileDownloader.this.pendingUrls.remove(url);
                if (httpResponse == null) {
                    Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 52));
                } else {
                    if (TextUtils.isEmpty(httpResponse.getStatusMessage())) {
                        Logger2.errorChunked(Base64DecryptUtils.decrypt(new byte[]{}, 44),
                                Base64DecryptUtils.decrypt(new byte[]{}, 167) + httpResponse.getStatusCode() + Base64DecryptUtils.decrypt(new byte[]{}, 78) + url);
                    } else {
                        Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 102),
                                HexDecryptUtils.decrypt(new byte[]{}, 180) + httpResponse.getStatusCode() + HexDecryptUtils.decrypt(new byte[]{}, 22) + httpResponse.getStatusMessage() + HexDecryptUtils.decrypt(new byte[]{}, 218) + url);
                    }
                }
                notifyFailure(url, -1);
            }
        }
    }

    @Override
    public void download(String url, String filePath, boolean notifySuccess, boolean onlyInWifi) {
        // Such requests are ignored with no listener callback: a URL already pending, Wi-Fi
        // required but absent, or an empty target path.
        if (pendingUrls.contains(url) || (onlyInWifi && !NetworkUtils.isWifi(appContext))
                || TextUtils.isEmpty(filePath)) {
            return;
        }
        // Added before queuing, so a later call made before this task runs is rejected.
        pendingUrls.add(url);
        executor.execute(new DownloadTask(url, filePath, notifySuccess));
    }
}
