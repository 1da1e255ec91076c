/*
 * Persists one boolean flag as a string in a lazily created PreferenceStore and reads it back by
 * comparing the stored string with a fixed value.
 */
package app.ad.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 设置项辅助类
 * 封装开关标记的读写
 */
public final class SettingsHelper {

    public static PreferenceStore store;

    // 保存开关标记
    public static void saveFlag(boolean enabled) {
        if (store == null) {
            store = new PreferenceStore(Base64DecryptUtils.decrypt(new byte[]{}, 57));
        }
        store.putString(HexDecryptUtils.decrypt(new byte[]{}, 13), enabled ? HexDecryptUtils.decrypt(new byte[]{}, 206) : Base64DecryptUtils.decrypt(new byte[]{}, 126));
    }

    // 如果外部传入 true 直接返回，否则回退到本地存储
    public static boolean isFlagEnabled(boolean fallback) {
        // Short-circuits: when fallback is true, the store is never read or created.
        return fallback || readFlag();
    }

    // 读取本地保存的开关标记
    public static boolean readFlag() {
        if (store == null) {
            store = new PreferenceStore(Base64DecryptUtils.decrypt(new byte[]{}, 133));
        }
        String value = store.getString(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 147));
        // Any stored value other than that exact string reads as false, including the default
        // returned when nothing is stored.
        return TextUtils.equals(value, Base64DecryptUtils.decrypt(new byte[]{}, 4));
    }
}
