/*
 * Supplies a lazily created singleton that hands out a two-entry host array read from a JSON
 * configuration. getHosts asks getConfig, which tries the in-memory cachedConfig, then the copy
 * saved in preferences and decrypted through KeyStoreCipher, and finally a network fetch.
 * fetchConfig creates a fresh AES key, wraps it with RSA, posts it, and decrypts the returned
 * config with that same key. It then caches the result, saves it RSA-encrypted and records the
 * update time. cachedConfig and hosts are shared instance state, and getHosts is synchronized on
 * the instance.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.network.HttpRequester;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    private static final String SP_KEY_HOST = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 41);
    private static final String KEY_TAG = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 199);
    private static final String KEY_NAME = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 22);
    private static final String KEY_VALUE = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 20);

    /**
     * Returned by fetchConfig when the restriction check passes, but never stored in cachedConfig,
     * so the next getConfig goes to disk and network again.
     */
    public static final JSONObject EMPTY_CONFIG = new JSONObject();

    /**
     * Stays null until a load or fetch succeeds; fetchConfig also returns it as the fallback on
     * any failure.
     */
    private JSONObject cachedConfig = null;
    /**
     * getHosts overwrites and returns this same array on every call, so a reference a caller kept
     * earlier will show later values.
     */
    private String[] hosts = new String[2];
    /**
     * Taken once when the singleton is built and passed to KeyStoreCipher for both decrypting and
     * encrypting the saved config.
     */
    private Context context = AppContext.getContext();

    /**
     * 静态内部类实现单例。
     * 该写法在虚拟机加载时确保安全，无需显式 synchronized，且支持懒加载。
     */
    public static final class SingletonHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private SingletonHolder() {
            // 私有构造函数，防止外部实例化
        }

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取 ConfigManager 单例。
     *
     * @return ConfigManager 实例
     */
    public static ConfigManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // region Host 管理

    private void logHosts() {
        if (!Logger2.debugEnabled) return;
        // Runs only with debug logging on, and picks one of two messages depending on whether both
        // host entries are non-empty.
        if (!TextUtils.isEmpty(hosts[0]) && !TextUtils.isEmpty(hosts[1])) {
            Logger2.debug(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 186),com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 32));
        } else {
            Logger2.debug(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 197),com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 213));
        }
    }

    /**
     * The lookup order is memory, then saved data, then network, so the network is only contacted
     * when both earlier sources give null.
     */
    private JSONObject getConfig() {
        JSONObject config = cachedConfig;
        if (config == null) {
            config = loadCachedConfig();
            if (config != null) {
                // Keeping the loaded object means later calls skip the keystore decryption.
                cachedConfig = config;
            }
        }
        if (config == null) {
            // Can still be null when nothing was cached and the fetch failed, or EMPTY_CONFIG when
            // restricted.
            config = fetchConfig();
        }
        return config;
    }

    private JSONObject loadCachedConfig() {
        try {
            String encryptedConfig = PreferenceUtil.getConfigData();
            // Nothing saved yet, so decryption is skipped and the caller falls back to fetching.
            if (TextUtils.isEmpty(encryptedConfig)) {
                return null;
            }
            // A failed decryption or a malformed JSON result is caught below and turned into null,
            // which also leads to a fetch.
            String decryptedConfig = KeyStoreCipher.rsaDecrypt(context, encryptedConfig);
            return new JSONObject(decryptedConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized String[] getHosts() {
        JSONObject config = getConfig();
        // A null config gives empty strings, and optString also yields an empty string when a key
        // is missing, so entries are never null.
        hosts[0] = config != null ? config.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 85)) : "";
        hosts[1] = config != null ? config.optString(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 244)) : "";
        logHosts();
        return hosts;
    }

    private ConfigManager() {
    }

    /**
     * 向远程服务器请求最新的配置信息。
     *
     * @return 更新后的配置对象；未更新时返回当前缓存的配置
     */
    public JSONObject fetchConfig() {
        try {
            // A restricted state returns at once, without contacting the server or touching the
            // saved data.
            if (CommonUtil.isRestricted(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 156))) {
                return EMPTY_CONFIG;
            }

            // 1. 生成 AES 密钥
            byte[] aesKey = AesCipherUtils.generateAesKey();

            // 2. 使用 RSA 公钥加密 AES 密钥
            String encryptedKey = AppInfo.encode(RsaEncryptor.encryptWithDefaultKey(aesKey));

            // 3. 构造请求参数并发送
            Map<String, String> params = new HashMap<>();
            params.put(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 225), encryptedKey);
            String resp = HttpRequester.postForm(ConfigStore.getInstance().getServerUrl(), params, true);

            // An empty response falls through and returns whatever cachedConfig held before.
            if (!TextUtils.isEmpty(resp)) {
                // 4. 解析响应
                JSONObject root = new JSONObject(resp);
                int code = root.optInt(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 126));
                JSONObject data = root.optJSONObject(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 71));

                // The payload is used only when the code is 0 and the data object exists, and then
                // only if both string fields are non-empty.
                if (code == 0 && data != null) {
                    String configStr = data.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 62));
                    String configVersion = data.optString(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 176));

                    if (!TextUtils.isEmpty(configStr) && !TextUtils.isEmpty(configVersion)) {

                        // 5. 使用 AES 解密配置
                        byte[] decryptedBytes = AesCipherUtils.decrypt(AppInfo.decode(configStr), aesKey);
                        String decryptedConfig = AppInfo.encode(decryptedBytes);

                        // 6. 构造完整结果
                        JSONObject result = new JSONObject();
                        result.put(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 12), decryptedConfig);
                        result.put(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 140), configVersion);

                        // Set before saving, so if saving throws, the new config is still returned
                        // but kept only in memory.
                        cachedConfig = result;

                        // 7. 持久化存储
                        String encrypted = KeyStoreCipher.rsaEncrypt(context, result.toString());
                        PreferenceUtil.setConfigData(encrypted);

                        // 8. 记录更新时间
                        PreferenceUtil.setConfigUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            // Every exception is logged here, and the previous cachedConfig, which may be null, is
            // returned.
            Logger2.error(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 172), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 50) + e.toString());
        }
        return cachedConfig;
    }

}
