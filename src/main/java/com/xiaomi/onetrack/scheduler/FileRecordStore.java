/*
 * Keeps a file-based cache of records under the app's files directory, with one file per day named
 * from the current date. writeRecord wraps each key and record in a JSON object, encrypts it,
 * encodes it to text and appends it as one line; readRecords reverses these steps for today's file
 * only. Two volatile flags gate flushing: busy is set by scheduleFlush and cleared by
 * CacheFlushTask, and enabled is set by a successful write or a non-empty read and cleared when
 * clearRecords leaves the directory empty or missing. The write, read, clear and flush methods are
 * synchronized static methods, so no two of them run at the same time.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.RecordCallback;
import com.xiaomi.onetrack.crypto.AppInfo;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FileRecordStore {

    public static final long STATE_IDLE = 0;
    public static final long STATE_PENDING = 1;
    public static final long STATE_DONE = 2;

    // 私有变量
    private static String fileNameFormat = HexDecryptUtils.decrypt(new byte[]{}, 230);
    /**
     * Formats the current date into the changing part of the file name; writeRecord, readRecords
     * and clearRecords all build the name from it, so they agree on which file is today's.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 68));
    private static boolean initialized = false;
    /**
     * Stays true until clearRecords finds nothing left; a later write, or a read that returns
     * records, sets it back to true.
     */
    private static volatile boolean enabled = true;
    /**
     * Set by scheduleFlush before a CacheFlushTask is queued and cleared by that task when it
     * ends, so scheduleFlush queues no second flush while one is running.
     */
    private static volatile boolean busy = false;

    private final static String logTagPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 167);
    private final static String logTagSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 186);

    public final static String FLAG_FILE_ONE = HexDecryptUtils.decrypt(new byte[]{}, 249);
    public final static String FLAG_FILE_TWO = HexDecryptUtils.decrypt(new byte[]{}, 105);

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Writes synchronously on the caller's thread, whereas enqueueRecord hands the pair to a
     * LogRecordTask on the async executor.
     */
    public static void saveRecord(String key, String record) {
        writeRecord(key, record);
    }

    /**
     * 将一条记录加密后追加到当天的缓存文件中
     */
    private synchronized static void writeRecord(String key, String record) {
        SimpleDateFormat sdf = FileRecordStore.dateFormat;
        // 获取系统当前时间
        Date now = new Date();
        // Because the name comes from the current date, a record written just after midnight goes
        // into a new file, and readRecords no longer sees the previous day's file.
        String timeStr = sdf.format(now);
        //文件名称为具体的日期
        String curFileName = String.format(FileRecordStore.fileNameFormat, timeStr);
        //存放缓存的文件
        File dataFile = new File(getCacheDirPath(), curFileName);
        FileWriter fw = null;
        BufferedWriter writer = null;
        try {
            // 如果当天的缓存文件没有创建，则创建文件
            if (!dataFile.exists()) {
                // A missing parent directory is created with mkdirs first, because createNewFile
                // throws an IOException when the parent does not exist.
                if (dataFile.getParentFile().exists()) {
                    dataFile.createNewFile();
                } else {
                    new File(dataFile.getParentFile().getAbsolutePath()).mkdirs();
                    dataFile.createNewFile();
                }
            }
            // The key is stored next to the record string, so a reader gets both back from a
            // single line.
            JSONObject obj = new JSONObject();
            //每一条数据会存放一个key
            obj.put(Base64DecryptUtils.decrypt(new byte[]{}, 133), key);
            //存放事件内容字符串
            obj.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), record);
            //加密event之后的缓存数据
            byte[] data = EventStore.encrypt(obj.toString());
            //写入文件操作
            fw = new FileWriter(dataFile, true);
            // The FileWriter on the line above is opened in append mode, so earlier records in
            // today's file are kept.
            writer = new BufferedWriter(fw);
            /* encode the data as text */
            String textData = AppInfo.encode(data);
            writer.write(textData);
            // The line break ends each record so readRecords can split the file with readLine;
            // this relies on the encoded text containing no line breaks of its own.
            writer.newLine();
            // A successful write re-enables the cache, undoing an earlier clearRecords that had
            // turned it off.
            enabled = true;
        } catch (Exception e) {
            // Failures are logged and swallowed, so the caller cannot tell whether the record was
            // stored.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 12),
                    HexDecryptUtils.decrypt(new byte[]{}, 188)
                            + e.toString());
            e.printStackTrace();
        } finally {
            // The buffered writer is closed first, which flushes its buffered text into the file
            // before the underlying FileWriter is closed.
            IoUtils.closeQuietly(writer);
            IoUtils.closeQuietly(fw);
        }
    }


    public static boolean setBusy(boolean value) {
        // Returns the value just assigned.
        return busy = value;
    }

    private static String getCacheDirPath() {
        return AppContext.getContext().getFilesDir().getAbsolutePath()
                + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 234);
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    /**
     * 状态标志文件不存在时返回 true
     */
    public static boolean isMarkerAbsent() {
        return !new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 141)).exists();
    }

    /**
     * 不繁忙且文件缓存可用时返回 true
     */
    public static boolean isAvailable() {
        // scheduleFlush checks this first, so a flush starts only when none is running and the
        // cache has not been disabled.
        return !busy && enabled;
    }

    public static void enqueueRecord(String key, String record) {

        // Returns at once; the LogRecordTask runs on the executor thread.
        AsyncExecutor.execute(new LogRecordTask(key, record));
    }

    /**
     * 开始将文件中存放的事件取出
     *
     * @param callback 事件回调
     */
    public static synchronized void scheduleFlush(RecordCallback callback) {
        // Returns without doing anything when a flush is already running or the cache is disabled;
        // a null callback also queues nothing.
        if (!isAvailable()) return;
        if (callback != null && isMarkerAbsent()) {
            // busy is set inside this synchronized method before the task is queued, so a second
            // call that arrives before the task starts sees isAvailable as false.
            setBusy(true);
            AsyncExecutor.execute(new CacheFlushTask(callback));
        }
    }

    /**
     * 创建其中一个状态标志文件，并删除另一个
     */
    public static void setMarker(boolean useFlagOne) {
        // Keeps at most one of the two marker files present; createNewFile leaves an existing file
        // untouched.
        File Flag_one = new File(AppContext.getContext().getFilesDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 249));
        File Flag_two = new File(AppContext.getContext().getFilesDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 104));
        try {
            if (useFlagOne) {
                Flag_one.createNewFile();
                if (Flag_two.exists()) {
                    Flag_two.delete();
                }
            } else {
                Flag_two.createNewFile();
                if (Flag_one.exists()) {
                    Flag_one.delete();
                }
            }
        } catch (IOException e) {
            // If createNewFile throws, the delete of the other file is skipped, and the requested
            // flag is logged.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 88),
                    HexDecryptUtils.decrypt(new byte[]{}, 64) + useFlagOne
                            + HexDecryptUtils.decrypt(new byte[]{}, 16), e);
        }
    }

    /**
     * 删除缓存文件
     *
     * @param isSuccess true: 删除所有缓存文件, false: 保留当天的缓存文件
     */
    public synchronized static void clearRecords(boolean isSuccess) {
        try {
            File dir = new File(FileRecordStore.getCacheDirPath());
            // When the cache directory is missing, the else branch disables the cache, because
            // there is nothing left to flush.
            if (dir.exists() && dir.isDirectory()) {
                SimpleDateFormat sdf = FileRecordStore.dateFormat;
                // 获取系统当前时间
                Date now = new Date();
                String timeStr = sdf.format(now);
                String curFileName = String.format(FileRecordStore.fileNameFormat, timeStr);
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        // isSuccess 为 true 时全部删除，否则只删除当天以外的缓存文件
                        if (isSuccess || !file.getName().equalsIgnoreCase(curFileName)) {
                            file.delete();
                        }
                    }
                }
                // The directory is listed again after deleting, and the cache is disabled only
                // when nothing at all remains, including any subdirectory.
                if (dir.listFiles().length == 0) {
                    FileRecordStore.enabled = false;
                }
            } else {
                FileRecordStore.enabled = false;
            }
        } catch (Exception e) {
            // On an exception the enabled flag keeps its previous value.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 50),
                    HexDecryptUtils.decrypt(new byte[]{}, 102) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 从当天的缓存文件读取缓存的记录
     */
    public synchronized static List<JSONObject> readRecords() {

        SimpleDateFormat sdf = FileRecordStore.dateFormat;
        // 获取系统当前时间
        Date now = new Date();
        String timeStr = sdf.format(now);
        //获取事件对应的文件
        String curFileName = String.format(FileRecordStore.fileNameFormat, timeStr);
        File dataFile = new File(getCacheDirPath(), curFileName);
        List<JSONObject> records = null;
        FileReader fr = null;
        BufferedReader bufferedReader = null;
        // Returns null rather than an empty list when today's file is missing; CacheFlushTask
        // checks for both.
        if (!dataFile.exists()) return null;
        records = new ArrayList<>();
        try {
            fr = new FileReader(dataFile);
            bufferedReader = new BufferedReader(fr);
            String textData = null;
            // Each line holds one record that writeRecord encrypted and encoded.
            while ((textData = bufferedReader.readLine()) != null) {

                //解码
                byte[] recordByte = AppInfo.decode(textData);
                //解密
                String recordDataString = EventStore.decrypt(recordByte);
                records.add(new JSONObject(recordDataString));
            }
        } catch (Exception e) {
            // A line that fails to decode, decrypt or parse ends the loop, but the records read
            // before it are still returned.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{},
                    34),
                    Base64DecryptUtils.decrypt(new byte[]{}, 135) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fr);
        }
        // 缓存大于100条时，只取最近的100条记录
        if (records.size() > 100) {
            // Example: 250 records gives subList(150, 250), which is the newest 100 because lines
            // are appended in write order; the result is a view backed by the ArrayList.
            records = records.subList(records.size() - 100, records.size());
        }
        if (records.size() > 0) {
            // A non-empty read re-enables the cache even if clearRecords had disabled it.
            enabled = true;
        }
        return records;
    }
}
