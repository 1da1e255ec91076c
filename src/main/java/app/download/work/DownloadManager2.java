package app.download.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;
import app.notify.NotificationHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2 {

    public static DownloadManager2 instance;
    public Context context;
    public HashMap<String, Boolean> overwriteMap;
    public HashMap<String, Boolean> resumableMap;
    public HashMap<Long, DownloadTask> tasks;

    public HashMap<Long, ProgressListener> listeners;

    public DownloadManager2(Context context) {
        this.context = context;
        tasks = new HashMap<>();
        resumableMap = new HashMap<>();
        overwriteMap = new HashMap<>();
        listeners = new HashMap<>();
        EventBus.getDefault().register(this);
    }

    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager2(context);
        }
        return instance;
    }

    public void addListener(long taskId, ProgressListener progressListener) {
        listeners.put(taskId, progressListener);
    }

    public void cancelByName(String fileName) {

        try {
            long taskIdValue = 0;
            if (null != tasks) {
                Iterator<Long> keyValueIterator = tasks.keySet().iterator();
                while (keyValueIterator.hasNext()) {
                    long taskId = keyValueIterator.next().longValue();
                    String value = DownloadTask.getUrl(tasks.get(taskId));

                    if (!TextUtils.isEmpty(value) && fileName.equals(value)) {
                        taskIdValue = taskId;
                        break;
                    }
                }
            }

            if (null != overwriteMap && overwriteMap.containsKey(fileName)) {
                if (overwriteMap.get(fileName)) {
                    NotificationHelper.getInstance(context).cancelByTag(fileName);
                }
            }

            WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(taskIdValue));
            if (null != listeners && listeners.containsKey(taskIdValue))
                listeners.remove(taskIdValue);

            if (null != tasks && tasks.containsKey(taskIdValue))
                tasks.remove(taskIdValue);

            if (null != resumableMap && resumableMap.containsKey(fileName))
                resumableMap.remove(fileName);

            if (null != overwriteMap && overwriteMap.containsKey(fileName))
                overwriteMap.remove(fileName);

        } catch (IllegalArgumentException ignored) {
        }

    }

    public final void cancelTask(long uuid) {
        WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(uuid));
        if (null != listeners && listeners.containsKey(uuid))
            listeners.remove(uuid);
    }

    public final String getDownloadDir(@NonNull Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        return (null != externalCacheDir ?
                externalCacheDir.getPath() :
                context.getCacheDir().getPath())+ HexDecryptUtils.decrypt(new byte[] {},145);
    }


    public long enqueue(DownloadTask task) {
        long uuid = 0;

        if (null != task) {
            // Save resumable and overwrite flags per URL
            resumableMap.put(DownloadTask.getUrl(task), DownloadTask.isResumable(task));
            overwriteMap.put(DownloadTask.getUrl(task), DownloadTask.isOverwrite(task));
            if (TextUtils.isEmpty(DownloadTask.getFileName(task))) {
                task.setFileName(String.valueOf(System.currentTimeMillis()));
            }
            uuid = scheduleTask(task);
        }

        return uuid;
    }


    public final long scheduleTask(DownloadTask task) {
        String fileName = DownloadTask.getFileName(task);
        String saveToDir = DownloadTask.getSaveDir(task);
        String url = DownloadTask.getUrl(task);

        String sURL = "";
        if (url.indexOf(HexDecryptUtils.decrypt(new byte[] {},2)) != -1) {
            sURL = url.substring(url.lastIndexOf(Base64DecryptUtils.decrypt(new byte[] {},38)) + 1);
        }
        if (sURL.contains(HexDecryptUtils.decrypt(new byte[] {},84))) {
            sURL = sURL.replaceAll(Base64DecryptUtils.decrypt(new byte[] {},164), "");
        }
        String fU = Base64DecryptUtils.decrypt(new byte[] {},69) + sURL;
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[] {},129), fU);

        File saveToDirFile;
        if (!TextUtils.isEmpty(saveToDir)) {
            saveToDirFile = new File(saveToDir, sURL);
        } else {
            saveToDirFile = new File(getDownloadDir(context), sURL);
        }
        if (!saveToDirFile.exists())
            saveToDirFile.mkdirs();
        // Task id is the hash of the URL, narrowed to a signed int
        long uuid = (int) NotificationHelper.getInstance(context).hashBytes(url.getBytes());
        if (tasks.containsKey(uuid))
            cancelTask(uuid);
        // Save to HashMap
        tasks.put(uuid, task);

        // Create data
        Data inputData = new Data
                .Builder()
                .putString(HexDecryptUtils.decrypt(new byte[] {},74), url)
                .putString(Base64DecryptUtils.decrypt(new byte[] {},59), saveToDirFile.getPath())
                .putLong(Base64DecryptUtils.decrypt(new byte[] {},255), uuid)
                .putBoolean(HexDecryptUtils.decrypt(new byte[] {},4), DownloadTask.isOverwrite(task))
                .putInt(HexDecryptUtils.decrypt(new byte[] {},44), DownloadTask.getPriority(task))
                .putInt(HexDecryptUtils.decrypt(new byte[] {},108), DownloadTask.getConnections(task))
                .putBoolean(HexDecryptUtils.decrypt(new byte[] {},98), DownloadTask.isResumable(task))
                .putString(HexDecryptUtils.decrypt(new byte[] {},67), fileName)
                .putString(HexDecryptUtils.decrypt(new byte[] {},58), DownloadTask.getUserAgent(task))
                .build();

        // Create Request
        OneTimeWorkRequest downloadWorkRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .addTag(String.valueOf(uuid))
                .setInputData(inputData)
                .build();

        // Request Download Enqueue
        WorkManager.getInstance(context)
                .enqueueUniqueWork(String.valueOf(uuid), ExistingWorkPolicy.KEEP, downloadWorkRequest);
        String uuidText = String.valueOf(uuid);
        PrefsStore.putStringPref(HexDecryptUtils.decrypt(new byte[] {},2),HexDecryptUtils.decrypt(new byte[] {},193), uuidText);
        return uuid;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(app.download.work.ProgressEvent event) {
        if (null != event) {
            ProgressListener progressListener = listeners.get(event.getTaskId());

            if (null != progressListener) {
                progressListener.onProgress(event);
            }
        }
    }

  

    public interface ProgressListener {
        void onProgress(ProgressEvent event);
    }


    public static class DownloadTask {
        public String url;
        public String title;
        public int priority = 1;
        public int connections = 1;
        public String fileName;
        public String saveDir = "";
        public String userAgent = "";
        public boolean resumable;
        public boolean overwrite;

        public DownloadTask(String url) {
            this.url = url;
        }

        //Getters

        public static String getUrl(DownloadTask task) {
            return task.url;
        }

        public static int getPriority(DownloadTask task) {
            return task.priority;
        }

        public static int getConnections(DownloadTask task) {
            return task.connections;
        }

        public static String getFileName(DownloadTask task) {
            return task.fileName;
        }

        public static String getSaveDir(DownloadTask task) {
            return task.saveDir;
        }

        public static String getUserAgent(DownloadTask task) {
            return task.userAgent;
        }

        public static boolean isResumable(DownloadTask task) {
            return task.resumable;
        }

        public static boolean isOverwrite(DownloadTask task) {
            return task.overwrite;
        }

        //Setters

        public DownloadTask setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadTask setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadTask setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public DownloadTask setConnections(int connections) {
            this.connections = connections;
            return this;
        }

        public DownloadTask setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public DownloadTask setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public DownloadTask setOverwrite(boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

    }
}
