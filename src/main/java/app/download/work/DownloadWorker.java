package app.download.work;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.common.util.concurrent.ListenableFuture;

import app.ad.util.device.DeviceUtils;
import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;
import app.notify.NotificationHelper;

import http.HttpCall;
import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest2;
import http.HttpResponse;
import http.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.greenrobot.eventbus.EventBus;

public class DownloadWorker extends ListenableWorker {

    public HttpClient httpClient;
    public RandomAccessFile outputFile;
    public HttpCall call;
    public int progressPercent;
    public long downloadedSize;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStopped() {
        super.onStopped();
        LogUtils.logDebugMessage( Base64DecryptUtils.decrypt(new byte[]{}, 249),  Base64DecryptUtils.decrypt(new byte[]{}, 107));
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer ->
                 runDownload(completer)
        );
    }

    private Object runDownload(CallbackToFutureAdapter.Completer<Result> completer) {
        HttpCallback callback = new HttpCallback() {

            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                completer.set(Result.success());
            }

            @Override
            public void onFailure(HttpCall call, IOException e) {
                completer.setException(e);
            }
        };

        Data data = getInputData();
        String url = data.getString( Base64DecryptUtils.decrypt(new byte[]{}, 188));
        String path = data.getString(Base64DecryptUtils.decrypt(new byte[]{}, 12));
        boolean showProgress = data.getBoolean( Base64DecryptUtils.decrypt(new byte[]{}, 127), false);
        int id = data.getInt( Base64DecryptUtils.decrypt(new byte[]{}, 55), 1);
        int diffType = data.getInt( Base64DecryptUtils.decrypt(new byte[]{}, 87), 1);
        long taskId = data.getLong( Base64DecryptUtils.decrypt(new byte[]{}, 254), -1);
        boolean isDiffChecked = data.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 64),true);
        String description = data.getString(HexDecryptUtils.decrypt(new byte[]{}, 224));
        String setOfDiff = data.getString( Base64DecryptUtils.decrypt(new byte[]{}, 152));

        downloadFile(url, path, taskId, description, setOfDiff, showProgress, isDiffChecked, id, diffType, callback);

        return callback;
    }

    public void downloadFile(String url,
                             String parentPath,
                             long taskId,
                             String description,
                             String setOfDiff,
                             boolean showProgress,
                             boolean isDiffChecked,
                             int id,
                             int diffType,
                             HttpCallback callback
                             ) {


        File file = new File(parentPath + Base64DecryptUtils.decrypt(new byte[]{}, 9));

        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 34)+file.getPath());

        try {
            if (!file.exists() || file.isDirectory()) {
                downloadedSize = 0;
            } else {
                outputFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 97));
                downloadedSize = outputFile.length();
            }
        } catch (FileNotFoundException e) {
            callback.onFailure(null, e);
        } catch (IOException e) {
            callback.onFailure(null, e);
        }
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 11)+downloadedSize);
        httpClient = new HttpClient();

        HttpRequest2.Builder requestBuilder = new HttpRequest2.Builder();
        requestBuilder.url(url);
        requestBuilder.header( Base64DecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 1)+downloadedSize+HexDecryptUtils.decrypt(new byte[]{}, 220));
        HttpRequest2 httpRequest2 = requestBuilder.build();

        call = httpClient.newCall(httpRequest2);
        call.enqueue(new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                postEvent(new ProgressEvent(taskId, 3, (int)taskId, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                int code = response.code();
                LogUtils.logDebugMessage( HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 58)+code);

                if (code == 206) {
                    long downloadedTotalSize = downloadedSize;
                    byte[] bytes = new byte[2048];
                    InputStream inputStream = null;
                    try {
                        long contentTotalSize = response.body().contentLength();

                        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 112),  Base64DecryptUtils.decrypt(new byte[]{}, 82) + contentTotalSize);

                        saveTask(showProgress, description, setOfDiff, id, diffType, url);

                        postEvent(new ProgressEvent(taskId, 0, 0, (int) (contentTotalSize * 1f / contentTotalSize * 100)));

                        inputStream = response.body().byteStream();
                        if (outputFile == null) {
                            outputFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 206));
                        }
                        contentTotalSize += downloadedSize;
                        outputFile.seek(downloadedSize);

                        int n;
                        while ((n = inputStream.read(bytes)) != -1) {
                            downloadedTotalSize += n;
                            outputFile.write(bytes, 0, n);
                            int percent =(int) (downloadedTotalSize* 1.0f / contentTotalSize * 100);
                            if (percent > progressPercent) {
                                progressPercent = percent;
                                long filePointer = outputFile.getFilePointer();
                                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 64),  Base64DecryptUtils.decrypt(new byte[]{}, 139) + percent);
                                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 227),  HexDecryptUtils.decrypt(new byte[]{}, 164) + filePointer);
                                updateProgress(percent, url, showProgress);
                                postEvent(new ProgressEvent(taskId, 1,  percent, filePointer));
                            }
                        }

                        finishDownload(file.getPath(), url, showProgress, isDiffChecked);
                        postEvent(new ProgressEvent(taskId, 2, file.getPath()));
                        callback.onResponse(call, response);
                    } catch (IOException e) {
                        postEvent(new ProgressEvent(taskId, 3, (int)taskId, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputFile != null) {
                                outputFile.close();
                            }
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    Logger2 logger = response.body();
                    if (logger != null) {
                        LogUtils.logDebugMessage( Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 74) + logger.toString());
                    }
                    IOException ioException = new IOException(response.message());
                    postEvent(new ProgressEvent(taskId, 3,  (int)taskId, ioException.getMessage()));
                    callback.onFailure(call, ioException);
                }
            }
        });
    }

    public final void saveTask(boolean showProgress, String description, String setOfDiff, int id, int diffType, String url) {
        if (showProgress) {
            NotificationHelper.getInstance(getApplicationContext())
                    .show(description, setOfDiff, url, id, diffType);
        }
    }

    public final void updateProgress(int progress, String url, boolean showProgress) {
        if (showProgress) {
            NotificationHelper.getInstance(getApplicationContext()).updateProgress(progress, url);
        }
    }

    public final void finishDownload(String downloadPath, String url, boolean showProgress, boolean isDiffChecked) {

        File file = new File(downloadPath);
        if (showProgress) {
            NotificationHelper.getInstance(getApplicationContext()).finishProgress(file, url);
        }

        PrefsStore.putStringPref( Base64DecryptUtils.decrypt(new byte[]{}, 80), url, downloadPath);
        if (isDiffChecked) {
            DeviceUtils.installApk(getApplicationContext(), file.getPath());
        }

    }

    public void postEvent(ProgressEvent event) {
        EventBus.getDefault().post(event);
    }
}
