/*
 * Wraps one MMKV instance, whose id is decoded when the class loads, behind static get and put
 * helpers. init must run first: it initializes MMKV when no root directory is set, migrates legacy
 * data into the store once, and starts the shared SessionTimer. Every accessor goes through
 * getMMKV, which looks the instance up by id in multi-process mode, so all helpers share one store
 * without holding a cached handle.
 */
package app.net.ipcity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tencent.mmkv.MMKV;

/**
 * 本地键值存储封装类（基于 MMKV）
 * 支持从 SharedPreferences 迁移旧数据
 */
public final class KvStore {

    private KvStore() {
        // 工具类不允许实例化
    }

    /** MMKV 存储 ID */
    private static final String storeId = new String(xorDecode(new byte[]{
    }, 29));

    /** 标记是否已初始化 */
    private static boolean initialized = false;

    /**
     * 初始化 MMKV 并执行一次性数据迁移
     */
    public static void init(Context context) {
        // The flag limits MMKV setup and migration to the first call, but the SessionTimer init
        // below runs on every call.
        if (!initialized) {
            // MMKV.initialize is skipped when a root directory is already set, so an MMKV set up
            // elsewhere is reused.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            migrateLegacyPreferences(context);
        }
        SessionTimer.getSharedTimer().init();
        initialized = true;
    }

    /**
     * 从旧版存储（SharedPreferences / 旧 MMKV）迁移数据到新 KV
     */
    private static void migrateLegacyPreferences(Context context) {
        final String flagKey = Base64DecryptUtils.decrypt(new byte[]{
        }, 163);
        final String migratedKey = Base64DecryptUtils.decrypt(new byte[]{
        }, 187);
        final String oldKey = Base64DecryptUtils.decrypt(new byte[]{
        }, 145);

        // Migration is skipped when either marker is present: a nonzero int under flagKey or true
        // under migratedKey.
        int flag = getInt(flagKey, 0);
        if (flag != 0 || getBoolean(migratedKey, false)) {
            return;
        }
        // If the int under oldKey in the default MMKV is 0, a single int is copied across under a
        // new key; otherwise a whole named SharedPreferences file is imported into this store.
        if (MMKV.defaultMMKV().getInt(oldKey, 0) == 0) {
            int oldData = MMKV.defaultMMKV().getInt(HexDecryptUtils.decrypt(new byte[]{
            }, 200), 0);
            putInt(Base64DecryptUtils.decrypt(new byte[]{
            }, 230), oldData);
        } else {
            SharedPreferences sp = context.getSharedPreferences(
                    HexDecryptUtils.decrypt(new byte[]{
                    }, 126), Context.MODE_PRIVATE);
            getMMKV().importFromSharedPreferences(sp);
        }
        // Written only after the copy or import has finished.
        putBoolean(HexDecryptUtils.decrypt(new byte[]{
        }, 156), true);
    }

    /**
     * Reverses a chained XOR in place: walking from the end, each byte is XORed with the byte
     * before it, which is still encoded at that point, and the first byte is XORed with key. For
     * {5, 6} and key 3 this gives {6, 3}. The argument array itself is modified and returned.
     */
    private static byte[] xorDecode(byte[] encoded, Integer key) {
        for (int i = encoded.length - 1; i > 0; i--) {
            encoded[i] ^= encoded[i - 1];
        }
        if (encoded.length > 0) {
            encoded[0] = (byte) (encoded[0] ^ key.intValue());
        }
        return encoded;
    }

    // ====================== 基础操作 ======================

    public static void clear() {
        // Empties this store only, not the default MMKV read during migration.
        getMMKV().clearAll();
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    // ====================== 读取操作 ======================

    public static boolean getBoolean(String key, boolean defValue) {
        return getMMKV().getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getMMKV().getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getMMKV().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getMMKV().getLong(key, defValue);
    }

    /**
     * Each call asks MMKV for the instance by storeId; MMKV must already be initialized, which
     * init ensures.
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE);
    }

    public static String getString(String key, String defValue) {
        return getMMKV().getString(key, defValue);
    }

    /** 移除指定键 */
    public static void remove(String key) {
        getMMKV().remove(key);
    }

    // ====================== 写入操作 ======================

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }
}
