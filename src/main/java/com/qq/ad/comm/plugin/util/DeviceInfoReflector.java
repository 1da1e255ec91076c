/*
 * Reads one device string and one secure-settings integer, and both depend on checkReflectFlag.
 * That flag comes from reflectively calling a no-argument method on a class whose name is
 * decrypted, then comparing the method's result with another decrypted string. The flag and the
 * string are computed on first use and kept in public static fields. Nothing is synchronized, so
 * threads racing on the first call may each do the work. When the flag is false, getCachedString
 * stores and returns "" and getSecureInt returns -1.
 */
package com.qq.ad.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

import java.lang.reflect.Method;

public class DeviceInfoReflector {
    /**
     * A null value means the flag has not been computed yet; once set, it is reused for the life
     * of the process.
     */
    public static Boolean cachedBoolean;
    public static String cachedString;

    /**
     * 通过反射获取字符串，并缓存结果。
     */
    public static String getCachedString() {
        String currentCache = cachedString;
        if (currentCache == null) {
            // The "" stored here is non-null, so later calls return it without checking the flag
            // again. A null from the reflective call leaves the cache null, so the next call tries
            // again.
            if (!checkReflectFlag()) {
                currentCache = "";
                cachedString = currentCache;
            } else {
                currentCache = invokeStaticString(
                        HexDecryptUtils.decrypt(new byte[]{}, 222),
                        HexDecryptUtils.decrypt(new byte[]{}, 10));
                cachedString = currentCache;
            }
        }
        return currentCache;
    }

    /**
     * 以 key 为参数通过反射调用静态方法，失败时返回默认值。
     */
    public static String invokeStaticString(String key, String defaultValue) {
        String result = defaultValue;
        // An empty or null key skips reflection and returns defaultValue unchanged.
        if (!TextUtils.isEmpty(key)) {
            String className = HexDecryptUtils.decrypt(new byte[]{}, 117);
            try {
                Class<?> clazz = Class.forName(className);
                Method method = clazz.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 169), String.class);
                // Method.invoke ignores the receiver for a static method. A failure here,
                // including a non-String result (ClassCastException), is caught below and leaves
                // result at defaultValue.
                result = (String) method.invoke(clazz, key);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 100) + result, new Object[0]);
            } catch (Throwable t) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 87) + t.getMessage());
            }
        }
        return result;
    }

    /**
     * 通过 Settings.Secure 获取整数值，若无法访问则返回 -1。
     */
    public static int getSecureInt() {
        if (!checkReflectFlag()) {
            return -1;
        }
        // Settings.Secure.getInt returns the supplied -1 when the setting is absent, so -1 covers
        // both the gated-off case and the missing case.
        return Settings.Secure.getInt(
                PluginContext.getInstance().getContext().getContentResolver(),
                HexDecryptUtils.decrypt(new byte[]{}, 252),
                -1);
    }

    /**
     * 通过反射调用方法并比较其返回值，缓存判断结果。
     */
    public static boolean checkReflectFlag() {
        Boolean flag = cachedBoolean;
        if (flag == null) {
            String className = Base64DecryptUtils.decrypt(new byte[]{}, 247);
            try {
                Class<?> clazz = Class.forName(className);
                Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 150));
                method.setAccessible(true);
                // Only Exception is caught. An Error thrown during reflection propagates and
                // leaves cachedBoolean null.
                Object o = method.invoke(clazz);

                String ok = Base64DecryptUtils.decrypt(new byte[]{}, 251);
                // equals is false for a null or non-matching result, so only an exact string match
                // yields TRUE.
                cachedBoolean = ok.equals(o);
            } catch (Exception e) {
                cachedBoolean = Boolean.FALSE;
            }
            flag = cachedBoolean;
        }
        return flag;
    }
}
