/*
 * Fetches remote configuration for a list of keys, parses the reply and stores each entry with an
 * expiry time through ConfigManager3. A fetch runs requestConfigs, then a form POST to the URL
 * from ConfigStore, then parseResponse, then applyConfigItems. That last step sends each returned
 * item through saveItem to one of three save methods, then stores placeholder records for
 * requested keys the reply left out. Static state ties the steps together: the fetching flag lets
 * one request run at a time, and throttleUntil holds per-key half-hour marks set after a
 * successful reply. The main-looper ConfigHandler turns messages that carry a key into background
 * fetch tasks.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.network.HttpRequester;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置管理器：
 * 负责配置的拉取、节流控制、响应解析以及保存。
 */
public class ConfigManager {
    private static final int TYPE_NONE = 0;
    /**
     * Type codes read from each returned item in saveItem: codes 0 and 1 both take the
     * saveDetailedConfig path, and code 2 takes the merging saveFullConfig path.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_SIMPLE = 1;
    private static final int TYPE_DETAIL = 2;
    private static final int MAX_PRIORITY = 100; // 最大优先级
    private static final long HALF_HOUR_MS = 30 * 60 * 1000L; // 半小时毫秒数
    /**
     * isConfigStale uses this to treat a stored expiry more than two days ahead of now as stale.
     */
    private static final long TWO_DAYS_MS = 2 * 24 * 60 * 60 * 1000L; // 两天毫秒数

    /**
     * requestConfigs sets this with compareAndSet and clears it in its finally block, so a call
     * that arrives while a request is in flight returns at once and its keys are not sent by that
     * call.
     */
    private static AtomicBoolean fetching = new AtomicBoolean(false); // 拉取中标志，防止并发拉取

    // 节流控制集合：key -> 允许再次拉取的时间点
    private static ConcurrentHashMap<String, Long> throttleUntil = new ConcurrentHashMap<>();

    // 主线程Handler
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());

    private static ConcurrentHashMap<String, Boolean> enabledMap = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<String, Boolean> getEnabledMap() {
        return enabledMap;
    }

    /**
     * The handler is bound to the main looper when the class loads; a message with what 0 and a
     * String key in obj starts a background fetch for that key.
     */
    public static ConfigHandler getHandler() {
        return handler;
    }

    // 解密得到的字符串常量
    private static final String HEX_STRING_98 = HexDecryptUtils.decrypt(new byte[]{}, 98);
    private static final String HEX_STRING_92 = HexDecryptUtils.decrypt(new byte[]{}, 92);
    private static final String BASE64_STRING_109 = Base64DecryptUtils.decrypt(new byte[]{}, 109);
    private static final String BASE64_STRING_39 = Base64DecryptUtils.decrypt(new byte[]{}, 39);
    private static final String HEX_STRING_73 = HexDecryptUtils.decrypt(new byte[]{}, 73);
    private static final String HEX_STRING_66 = HexDecryptUtils.decrypt(new byte[]{}, 66);
    private static final String BASE64_STRING_198 = Base64DecryptUtils.decrypt(new byte[]{}, 198);
    private static final String HEX_STRING_10 = HexDecryptUtils.decrypt(new byte[]{}, 10);

    /**
     * Public string constants resolved once at class initialization through the decrypt helpers,
     * readable from other classes.
     */
    public static final String BASE64_STRING_95 = Base64DecryptUtils.decrypt(new byte[]{}, 95);
    public static final String BASE64_STRING_124 = Base64DecryptUtils.decrypt(new byte[]{}, 124);
    public static final String HEX_STRING_43 = HexDecryptUtils.decrypt(new byte[]{}, 43);
    public static final String HEX_STRING_87 = HexDecryptUtils.decrypt(new byte[]{}, 87);
    public static final String HEX_STRING_96 = HexDecryptUtils.decrypt(new byte[]{}, 96);
    public static final String HEX_STRING_193 = HexDecryptUtils.decrypt(new byte[]{}, 193);
    public static final String BASE64_STRING_226 = Base64DecryptUtils.decrypt(new byte[]{}, 226);
    public static final String BASE64_STRING_251 = Base64DecryptUtils.decrypt(new byte[]{}, 251);

    /**
     * 判断对应Key的本地配置是否缺失或过期；网络不可用时返回false
     *
     * @param key
     * @return
     */
    private static boolean isConfigStale(String key) {
        // With no network a fetch could not succeed anyway, so the key is reported as not stale
        // and the caller skips the request.
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 150));
            return false;
        }
        // A key with no stored record has never been fetched, so it always counts as stale.
        DbRecord record = ConfigManager3.getInstance().getEntry(key);
        if (record == null) {
            return true;
        }
        long expireTime = record.expireTime;
        // Stale when the expiry has passed or lies more than two days ahead. For example, an
        // expiry of now plus three days counts as stale, while now plus one and a half days does
        // not. Expiries written by applyConfigItems are at most two days ahead, so fresh data
        // passes this check.
        return (expireTime < System.currentTimeMillis()) || (expireTime - System.currentTimeMillis()) > TWO_DAYS_MS;
    }

    /**
     * 判断对应Key是否需要拉取
     * @param key
     * @return
     */
    private static boolean isThrottled(String key) {
        // Returns true when a fetch is allowed. Suppose markThrottled stored now+30min: a moment
        // later the gap is just under 30 minutes, so neither condition holds and the result is
        // false. Once that time has passed, the result is true. A mark more than 30 minutes ahead,
        // for example after the clock moved back, also gives true.
        Long until = throttleUntil.get(key);
        return until == null // 未请求过，放行
                || ((until - System.currentTimeMillis()) < 0L) // until已过期
                || (until - System.currentTimeMillis()) > HALF_HOUR_MS; // 距until的间隔大于半小时
    }

    /**
     * 判断是否需要拉取
     * @param key
     * @return
     */
    public static boolean shouldFetch(String key) {
        // Looks only at the throttle mark and not at whether the local record is stale; true means
        // the key may be fetched.
        return isThrottled(key);
    }

    /**
     * 拉取指定的配置
     */
    public static void fetchConfigs(List keys) {
        // Passes the list straight to requestConfigs, with no staleness or throttle check; the raw
        // List is used as a List of String without a check.
        requestConfigs(keys);
    }

    /**
     * 拉取单个配置，仅在本地配置缺失或过期时请求
     *
     * @param key
     */
    public static void fetchConfig(String key) {
        // fetchConfig runs requestConfigs on the calling thread, including the HTTP post, so a
        // caller on the main thread would block there.
        if (isConfigStale(key)) { // 判断本地配置过期，则主动拉取
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(key);
            requestConfigs(arrayList);
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 118));
        }
    }

    /**
     * 构建请求体：每个key对应一个包含key及其本地版本的JSON对象
     *
     * @param keys
     * @return
     */
    private static String buildRequestBody(List<String> keys) {
        // Builds one object per key, holding the key and the local version read from
        // ConfigManager3, in the same order as the list; an empty list gives an empty array
        // string.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < keys.size(); i++) {
                JSONObject object = new JSONObject();
                String key = keys.get(i);
                object.put(Base64DecryptUtils.decrypt(new byte[]{}, 215), key);
                object.put(HexDecryptUtils.decrypt(new byte[]{}, 204), ConfigManager3.getInstance().getVersion(key));
                jsonArray.put(object);
            }
        } catch (Exception e) {
            // An exception stops the loop, and the array built so far is still returned and sent.
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * 配置拉取异步任务：
     * 创建异步任务，并通过线程池执行
     *
     * @param key
     */
    public static void fetchConfigAsync(String key) {
        // Hands the key to ConfigFetchTask on the AsyncExecutor pool, so the caller's thread is
        // not blocked.
        AsyncExecutor.execute(new ConfigFetchTask(key));
    }

    /**
     * 解析响应结果：
     * 结果码为0时设置节流，并交由applyConfigItems保存配置项
     *
     * @param response
     * @param keys
     */
    public static void parseResponse(String response, List<String> keys) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // optInt returns 0 when the field is missing or not a number, so a reply without a
            // result code takes the same path as a successful one.
            int resultCode = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 250));
            if (resultCode == 0) {
                // Keys are throttled before the items are applied, so they stay throttled for half
                // an hour even if applying fails afterwards.
                markThrottled(keys);
                JSONObject resultObj = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 218));
                // If the result object is missing, resultObj is null and the call throws; the
                // catch below logs it, and the keys stay throttled.
                JSONArray items = resultObj.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 90));
                applyConfigItems(items, keys);
            }
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 237) + e.toString());
        }
    }

    /**
     * 设置节流集合：
     * 确保在半小时内不频繁拉取同一配置。
     *
     * @param keys
     */
    private static void markThrottled(List<String> keys) {
        // A null or empty list sets no marks.
        if (keys == null || keys.size() == 0) {
            return;
        }
        for (int i = 0; i < keys.size(); i++) {
            // Each key gets now plus 30 minutes; for example, a reply at 12:00 sets 12:30, and
            // isThrottled allows the key again after that. A later reply overwrites the earlier
            // mark.
            throttleUntil.put(keys.get(i), System.currentTimeMillis() + HALF_HOUR_MS);
        }
    }

    /**
     * Runs the whole request on the calling thread. It returns early when CommonUtil reports the
     * feature as blocked or when another request holds the fetching flag. The keys of such a call
     * are simply dropped, not queued.
     */
    private static void requestConfigs(List<String> keys) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 17) + keys.toString());
        if (CommonUtil.isBlocked(HexDecryptUtils.decrypt(new byte[]{}, 207))) {
            return;
        }
        if (!fetching.compareAndSet(false, true)) {
            return;
        }
        // Form fields sent with every request: device and app details from the utility classes,
        // fixed values, and the per-key body from buildRequestBody.
        Map<String, String> params = new HashMap<>();
        try {
            Context context = AppContext.getContext();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 33), OaidManager.getInstance().getOaid(context));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 25), CommonUtil.getClientInfo());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 171), CommonUtil.getSystemInfo());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 200), CommonUtil.isFeatureEnabled() ? Base64DecryptUtils.decrypt(new byte[]{}, 67) : Base64DecryptUtils.decrypt(new byte[]{}, 100));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 230));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 166), AppContext.getAppInfo());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 86), CommonUtil.getBuildInfo());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 113), DeviceUtil.getDeviceInfo());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), CommonUtil.getEnvironmentInfo());
            // The per-key array of keys and local versions, which the server can compare against
            // its own versions.
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 141), buildRequestBody(keys));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 23), AppContext.getAppDetail());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 191));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 195));
            //获取配置的URL
            String configUrl = ConfigStore.getInstance().getConfigUrl();
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 46) + configUrl);
            //发起HTTP请求
            String resp = HttpRequester.postForm(configUrl, params, true);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 82) + resp);
            // The reply is parsed on this same thread while the flag is still set, so a second
            // request cannot start until saving has been handed off.
            parseResponse(resp, keys);
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 0) + e.getMessage());
        } finally {
            // Clearing the flag in finally means an exception from the post or from parsing does
            // not leave later fetches blocked.
            fetching.set(false);
        }
    }

    /**
     * 应用下发的配置项：
     * 1. 过期时间为当前时间加一天，再加一个不超过一天的随机值；
     * 2. 逐项按版本与类型保存；
     * 3. 未在回包中出现的key以默认值保存，避免短时间内重复无效请求
     * @param configItems
     * @param keys
     * @throws JSONException
     */
    private static void applyConfigItems(JSONArray configItems, List<String> keys) throws JSONException {
        // Every item in one reply shares a single expiry time. An empty or missing item array
        // stores placeholder records for all requested keys.
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 204));
        long currentTime = System.currentTimeMillis();
        // The expiry is one day plus a random offset below one day, in milliseconds. With now at
        // 0, it falls between 86,400,000 and 172,799,999. This spreads the next refreshes of
        // different keys over a day.
        long expireTime = currentTime + 24 * 60 * 60 * 1000 + new Random().nextInt(24 * 60 * 60 * 1000);
        if (configItems == null || configItems.length() <= 0) {
            // Placeholder records stop the same keys from being requested again before they
            // expire, even though the server returned nothing for them.
            saveConfigs(keys, expireTime);
            return;
        }
        List<String> presentKeys = new ArrayList<>();
        for (int i = 0; i < configItems.length(); i++) {
            JSONObject cfg = configItems.optJSONObject(i);
            // Null items and items with an empty key are skipped and are not counted as present,
            // so their keys end up with placeholders.
            String eventName = cfg == null ? "" : cfg.optString(HexDecryptUtils.decrypt(new byte[]{}, 65));
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 181) + eventName);
            if (!TextUtils.isEmpty(eventName)) {
                presentKeys.add(eventName);
                saveItem(eventName, cfg, expireTime);
            }
        }
        // presentKeys holds only the keys of items that were handed to saveItem.
        removeMissingAndSave(keys, expireTime, presentKeys);
    }

    /**
     * 保存一条配置项：比较本地与服务端版本，决定保存方式
     * @param key
     * @param cfg
     * @param expireTime
     * @throws JSONException
     */
    private static void saveItem(String key, JSONObject cfg, long expireTime) throws JSONException {
        int serverVersion = cfg == null ? TYPE_DEFAULT : cfg.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 75));
        // The server version is compared with the locally stored one. Local 3 and server 5 save by
        // type; local 5 and server 5 only refresh the expiry; a local 0 or below always saves by
        // type.
        int localVersion = ConfigManager3.getInstance().getEntryInt(key);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 144) + localVersion + HexDecryptUtils.decrypt(new byte[]{}, 70) + serverVersion);
        // 本地无版本或服务端版本更高时按类型保存，否则只刷新过期时间
        if (localVersion <= 0 || serverVersion > localVersion) {
            // A missing type field reads as 0 and so takes the saveDetailedConfig path.
            int type = cfg != null ? cfg.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 32)) : -1;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 19) + type);
            switch (type){
                case TYPE_SIMPLE:
                case TYPE_DEFAULT:
                    saveDetailedConfig(cfg, expireTime, serverVersion);
                    break;
                case TYPE_DETAIL:
                    saveFullConfig(cfg, expireTime);
                    break;
                default:
                    // An unknown type is only logged: nothing is saved and the expiry is not
                    // refreshed, yet the key still counts as present and gets no placeholder.
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 223));
            }
        } else {
            // The local version is current, so only the key and the new expiry are written through
            // saveBasicConfig.
            saveBasicConfig(cfg, expireTime);
        }
    }

    /**
     * type=2时，保存配置并与缓存中的数组合并：
     * 保存为List<DbRecord>的形式，交由ConfigManager3保存。
     * @param cfg
     * @param expireTime
     */
    private static void saveFullConfig(JSONObject cfg, long expireTime) {
        // Builds at most one record. An item without the checked field produces an empty list,
        // which is only logged.
        ArrayList<DbRecord> list = new ArrayList<>();
        if (cfg == null || !cfg.has(Base64DecryptUtils.decrypt(new byte[]{}, 123))) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 233));
        } else {
            DbRecord rec = new DbRecord();
            rec.data = cfg.optString(HexDecryptUtils.decrypt(new byte[]{}, 195));
            String k = cfg.optString(HexDecryptUtils.decrypt(new byte[]{}, 13));
            rec.key = k;
            // createTime holds the priority from parsePriority, a value from 0 to 100.
            rec.createTime = parsePriority(cfg);
            rec.expireTime = expireTime;
            // extras is the item after its array has been merged with the cached one; it becomes
            // null if the merge threw.
            rec.extras = mergeConfigs(k, cfg);
            list.add(rec);
        }
        if (!list.isEmpty()) {
            // The write to ConfigManager3 is asynchronous, so a getEntry call right after this may
            // still return the old record.
            ConfigManager3.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 241));
        }
    }

    /**
     * 本地版本已是最新时，只保存key与新的过期时间
     *
     * @param event
     * @param expireTime
     */
    private static void saveBasicConfig(JSONObject event, long expireTime) {
        // The record carries only a key and an expiry; data, priority and extras stay at
        // DbRecord's defaults.
        ArrayList<DbRecord> list = new ArrayList<>();
        if (event != null) {
            DbRecord rec = new DbRecord();
            rec.key = event.optString(Base64DecryptUtils.decrypt(new byte[]{}, 59));
            rec.expireTime = expireTime;
            list.add(rec);
        }
        if (!list.isEmpty()) {
            ConfigManager3.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 175));
        }
    }

    /**
     * type=0或1时，保存完整配置：
     * 下发配置缺少对应数组时，沿用缓存中的数组
     *
     * @param cfg
     * @param expireTime
     * @throws JSONException
     */
    private static void saveDetailedConfig(JSONObject cfg, long expireTime, int serverVersion) throws JSONException {
        // The whole item becomes extras, and its data field, key and priority are copied to the
        // record.
        ArrayList<DbRecord> list = new ArrayList<>();
        if (cfg != null) {
            DbRecord rec = new DbRecord();
            rec.data = cfg.optString(Base64DecryptUtils.decrypt(new byte[]{}, 235));
            rec.key = cfg.optString(HexDecryptUtils.decrypt(new byte[]{}, 125));
            rec.createTime = parsePriority(cfg);
            rec.expireTime = expireTime;
            // When the reply leaves out the array field, the array from the cached record is
            // copied into cfg, so storing the new item does not discard it.
            if (!cfg.has(HexDecryptUtils.decrypt(new byte[]{}, 252))) {
                // 复用缓存中已有的数组
                DbRecord oldRec = ConfigManager3.getInstance().getEntry(rec.key);
                if (oldRec != null && oldRec.extras != null && oldRec.extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 246)) != null) {
                    JSONArray array = oldRec.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 129));
                    cfg.put(HexDecryptUtils.decrypt(new byte[]{}, 238), array);
                }
            }
            // cfg is stored as is, including any array copied in above.
            rec.extras = cfg;
            list.add(rec);
        }
        if (!list.isEmpty()) {
            ConfigManager3.getInstance().saveEntriesAsync(list);
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 48));
        }
    }

    /**
     * 解析优先级：
     * 取值不在0-100之间或发生异常时，使用默认值100
     * @param cfg
     * @return
     */
    private static int parsePriority(JSONObject cfg) {
        // Out-of-range values fall back to 100. For example, 40 stays 40, while 150 or -1 become
        // 100, and a missing field also gives 100.
        int priority = MAX_PRIORITY;//默认最高优先级
        try {
            int p = cfg.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 37), MAX_PRIORITY);
            if (p >= 0 && p <= MAX_PRIORITY) {//如果优先级范围在0-100之间
                priority = p;//返回该优先级
            }
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 191) + e.getMessage());
        }
        return priority;
    }

    /**
     * 将下发的数组与缓存中的旧数组合并，并写回cfg；异常时返回null
     * @param parentKey
     * @param cfg
     * @return
     */
    private static JSONObject mergeConfigs(String parentKey, JSONObject cfg) {
        try {
            // Reads the cached record for the item's key and takes its stored array, if any, as
            // the base for the merge.
            DbRecord cached = ConfigManager3.getInstance().getEntry(parentKey);
            JSONArray oldArr = cached != null && cached.extras != null
                    ? cached.extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 227))
                    : null;
            JSONArray newArr = cfg.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 254));
            Object merged = mergeArrays(oldArr, newArr);
            // cfg is changed in place and returned, so the caller's object and the returned one
            // are the same instance.
            cfg.put(Base64DecryptUtils.decrypt(new byte[]{}, 159), merged);
            return cfg;
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 95) + e.toString());
            return null;
        }
    }

    /**
     * 合并时从旧列表中删除与新条目同名的条目，
     * 再按条件把新条目加入列表；发生异常时返回当前结果
     * @param oldArray
     * @param newArray
     * @return
     */
    private static JSONArray mergeArrays(JSONArray oldArray, JSONArray newArray) {
        // The merge starts from the cached array instance itself, so the removals and appends
        // below change that cached object in place.
        JSONArray merged = oldArray;
        int i = 0;
        // Walks the new array once, one item per pass, leaving when the index reaches its length
        // or when it is null.
        while (true) {
            try {
                if (newArray != null) {
                    if (i < newArray.length()) {
                        JSONObject item = newArray.optJSONObject(i);
                        // A null item makes this line throw, and the catch returns whatever has
                        // been merged so far.
                        String name = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 133));
                        // 从旧列表中移除与新条目同名的条目
                        for (int j = 0; merged != null && j < merged.length(); j++) {
                            String oldName = merged.optJSONObject(j).optString(HexDecryptUtils.decrypt(new byte[]{}, 43));
                            if (TextUtils.equals(name, oldName)) {
                                // Only the first old entry whose field matches is removed. For
                                // example, old [a, b] with new [b'] becomes [a] here and then [a,
                                // b'] once b' is appended.
                                merged.remove(j);
                                break;
                            }
                        }

                        // 满足此条件的条目不加入列表
                        if (item.has(Base64DecryptUtils.decrypt(new byte[]{}, 108)) &&
                                (!item.has(HexDecryptUtils.decrypt(new byte[]{}, 35)) ||
                                        TextUtils.equals(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 237)), HexDecryptUtils.decrypt(new byte[]{}, 107)))) {
                        } else {
                            // Items that fail the skip condition above are appended at the end. A
                            // new array is created when nothing was cached.
                            if (merged == null) {
                                merged = new JSONArray();
                            }
                            merged.put(item);
                        }
                        i++;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 160) + e.toString());
                // On an exception the partial result is returned; the items after the failing one
                // are not processed.
                return merged;
            }
        }
        return merged;
    }

    /**
     * 对未出现在服务器回包中的键，以默认值保存
     * @param keys
     * @param expireTime
     * @param presentKeys
     */
    private static void removeMissingAndSave(List<String> keys, long expireTime, List<String> presentKeys) {
        try {
            // Acts only when the counts differ. For example, keys [a, b, c] with present [a] leave
            // [b, c], which are saved as placeholders. removeAll changes the caller's list in
            // place.
            if (keys.size() != presentKeys.size()) {
                keys.removeAll(presentKeys);
                saveConfigs(keys, expireTime);
            }
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 111) + e.toString());
        }
    }

    /**
     * 以默认优先级与给定过期时间保存配置：
     * @param keys
     * @param expireTime
     */
    private static void saveConfigs(List<String> keys, long expireTime) {
        try {
            ArrayList<DbRecord> list = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                DbRecord rec = new DbRecord();
                rec.key = keys.get(i);
                // Placeholders get the default priority 100 and no data or extras.
                rec.createTime = MAX_PRIORITY;
                rec.expireTime = expireTime;
                list.add(rec);
            }
            // The list is saved as one asynchronous batch, even when it is empty.
            ConfigManager3.getInstance().saveEntriesAsync(list);
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 211) + e.toString());
        }
    }


    /**
     * Hands the event to DelayedSendTask on the AsyncExecutor pool.
     */
    public static void reportAsync(JSONObject event) {
        AsyncExecutor.execute(new DelayedSendTask(event));
    }

    /**
     * Handler:
     */
    public static class ConfigHandler extends Handler {
        /**
         * The constructor is private, so the static field holds the only instance.
         */
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 232) + message.what);
            // Only what 0 is handled; other codes are just logged.
            if (message.what == 0) {
                if (message.obj != null) {
                    try {
                        // A non-String obj throws ClassCastException here, which the catch logs
                        // without fetching.
                        String key = (String) message.obj;
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 8) + key);
                        // The task gets this handler along with the key, and runs off the main
                        // thread.
                        AsyncExecutor.execute(new HandlerFetchTask(this, key));
                    } catch (Exception e) {
                        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 180) + e.getMessage());
                    }
                } else {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 237), Base64DecryptUtils.decrypt(new byte[]{}, 61));
                }
            }
        }
    }

}
