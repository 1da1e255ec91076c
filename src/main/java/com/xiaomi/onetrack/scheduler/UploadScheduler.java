/*
 * Uploads locally stored events in batches. upload(int) keeps asking EventStore for a batch, and
 * uploadRecords turns each batch into JSON, gzip compresses it, encryptBytes AES-encrypts it with
 * a key derived from the first configured host, and HttpRequester posts the bytes. handleResponse
 * reads the reply's status code, and only a success lets upload delete that batch's stored ids and
 * go on to the next. The single instance is built lazily through InstanceHolder, its constructor
 * starts a HandlerThread, and scheduleMessage hands timing requests to the RetryHandler on that
 * thread's looper.
 */
package com.xiaomi.onetrack.scheduler;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.crypto.AesCipherUtils;
import com.xiaomi.onetrack.crypto.AppInfo;
import com.xiaomi.onetrack.network.HttpRequester;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据上传调度器
 * 职责：负责将本地缓存的事件数据加密上传至服务器
 * 执行流程：数据查询 -> Gzip压缩 -> AES加密 -> 网络请求
 */
public class UploadScheduler {

    public static final String TAG = null;

    public static final String CONST_HOST = null;
    public static final String CONST_PATH = null;

    private static final String CONST_KEY_D = null;
    private static final String CONST_KEY_E = null;
    private static final String CONST_KEY_F = null;

    /**
     * Set once in the constructor and bound to the background thread's looper. When it is null,
     * scheduleMessage logs an error instead of forwarding.
     */
    private RetryHandler retryHandler; // 异步任务处理器

    /**
     * 获取单例实例
     * @return UploadScheduler实例
     */
    public static UploadScheduler getInstance() {
        // The first call loads InstanceHolder, which builds the instance and so starts the
        // background thread. Later calls return the same object.
        return InstanceHolder.getInstance();
    }

    /**
     * 单例持有者：利用 JVM 类加载机制保证线程安全 (Initialization-on-demand holder idiom)
     */
    public static class InstanceHolder {
        private static final UploadScheduler INSTANCE = new UploadScheduler();

        private InstanceHolder() {}

        public static UploadScheduler getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 初始化异步处理线程
     */
    private void initHandlerThread() {
        HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 174));
        // The thread must be started before getLooper is read, because HandlerThread.getLooper
        // returns null for a thread that has not started.
        handlerThread.start();

        retryHandler = new RetryHandler(handlerThread.getLooper());
    }

    private UploadScheduler() {
        initHandlerThread();
    }

    /**
     * 调度上传任务
     * 线程安全：方法加同步锁
     */
    public synchronized void scheduleMessage(int interval, boolean times) {
        if (retryHandler != null) {
            // This runs under the instance lock, so concurrent callers forward their interval and
            // flag to the handler one at a time.
            retryHandler.scheduleMessage(interval, times);
        } else {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 63));
        }
    }

    /**
     * 处理服务器响应
     *
     * @param response 响应JSON字符串
     * @return true-上传成功(code=0)
     */
    private boolean handleResponse(String response) {
        boolean result = false;
        try {
            JSONObject obj = new JSONObject(response);
            // org.json's optInt yields 0 when the field is absent or not a number, so such a reply
            // takes the success branch.
            int code = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 211));
            switch (code) {
                case 0:
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 141));
                    // On success the whole reply object is handed on and true is returned, which
                    // lets upload delete the batch.
                    ConfigManager.reportAsync(obj);
                    result = true;
                    break;
                case -3:
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 42));
                    // Code -3 asks the crypto package's ConfigManager, a different class from the
                    // imported one, to fetch config. The result stays false, so the batch is kept.
                    com.xiaomi.onetrack.crypto.ConfigManager.getInstance().fetchConfig();
                    break;
                default:
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 214) + code);
                    break;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 173), e);
        }
        return result;
    }

    /**
     * 执行数据上传流程
     * 循环查询并上传，直到无数据或最后一批处理完毕
     *
     * @param ruleId 查询事件所用的ID
     * @return true-查询不到数据或上传成功; false-上传失败
     */
    public boolean upload(int ruleId) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 188));
        QueryResult result;
        // Each pass handles one batch. A null query means nothing is stored for ruleId and counts
        // as success. A failed upload returns false before deletion, so the batch stays stored. A
        // successful upload deletes exactly the ids that came with it.
        do {
            result = EventStore.getInstance().queryEvents(ruleId);
            if (result == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 120) + ruleId);
                return true;
            }
            ArrayList<Long> ids = result.eventIds;
            boolean flag = uploadRecords(result.events);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 41) + flag);
            if (!flag) return false;
            int count = EventStore.getInstance().deleteByIds(ids);
            if (count == 0) {
                // If nothing was deleted, the method logs with a stack trace and returns true
                // instead of querying again.
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 195), new Throwable());
                return true;
            }
        } while (!result.isLast);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 167) + ruleId);
        return true;
    }

    /**
     * 上传指定记录块
     * 处理流程：JSON序列化 -> Gzip压缩 -> 加密 -> 发送请求 -> 解析响应
     *
     * @param records JSONArray格式的事件数据
     * @return true-上传成功
     */
    private boolean uploadRecords(JSONArray records) {
        boolean success = false;
        try {
            String baseUrl = ConfigStore.getInstance().getUploadUrl();
            String rawData = records.toString();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{-7, -119, -27, -118, -21, -113, -22, -104, -35, -77, -44, -67, -45, -74}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 154) + rawData);
            // 1. 数据压缩与加密
            byte[] encryptedData = encryptBytes(gzip(rawData));
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 52) + rawData.length() + HexDecryptUtils.decrypt(new byte[]{}, 44) + encryptedData.length);
            // 2. 网络请求
            String response = HttpRequester.postBytes(baseUrl, encryptedData);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 165) + response);
            // 3. 响应处理
            if (!TextUtils.isEmpty(response)) {
                success = handleResponse(response);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 178), e);
        }
        return success;
    }

    /**
     * GZIP压缩字符串
     *
     * @param content 原始字符串
     * @return 压缩后的字节数组，失败返回null
     */
    private static byte[] gzip(String content) {
        byte[] compressedData = null;
        ByteArrayOutputStream byteOut = null;
        GZIPOutputStream gzip = null;
        try {
            // The buffer starts at the uncompressed byte length, which usually exceeds the
            // compressed size, and it grows if more room is needed.
            byteOut = new ByteArrayOutputStream(content.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 15)).length);
            gzip = new GZIPOutputStream(byteOut);
            gzip.write(content.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 14)));
            // finish writes the remaining deflated data and the GZIP trailer. Reading the buffer
            // before it would give a truncated stream.
            gzip.finish();
            compressedData = byteOut.toByteArray();
        } catch (Exception ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 187) + ex.toString());
        } finally {
            IoUtils.close(byteOut);
            IoUtils.close(gzip);
        }
        return compressedData;
    }

    /**
     * 对数据进行AES加密
     * 密钥来源：上传的服务器Host
     *
     * @param data 待加密数据
     * @return 加密后的字节
     */
    private byte[] encryptBytes(byte[] data) {
        if (data == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 158));
            return null;
        }
        // The key comes from the first element of getHosts(). An empty array throws here, and
        // uploadRecords catches that and reports failure.
        return AesCipherUtils.encrypt(data, AppInfo.deriveKey(com.xiaomi.onetrack.crypto.ConfigManager.getInstance().getHosts()[0]));
    }
}
