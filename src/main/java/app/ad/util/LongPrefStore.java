/*
 * Finds a class and a static method taking a Context by reflection, both named by decrypted
 * strings, invokes it to get a channel name, logs that at debug level and returns it.
 */
package app.ad.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

public class LongPrefStore {

    public static String readChannelName(Context context) {
        String name = Base64DecryptUtils.decrypt(new byte[]{}, 23);
        String channel = null;
        Class<?> clazz;
        try {
            clazz = Class.forName(name);
        } catch (Exception ignored) {
            // Returns null when the class, the method or the call fails, including a result that
            // is not a String.
            return channel;
        }
        String methodName = HexDecryptUtils.decrypt(new byte[]{}, 45);
        try {
            Method m = clazz.getMethod(methodName, Context.class);
            channel = (String) m.invoke(null, context);
        } catch (Exception ignored) {
            return channel;
        }
        String value = Base64DecryptUtils.decrypt(new byte[]{}, 71);
        try {
            // A logging failure is swallowed so the value is still returned.
            Logger2.debugChunked(value, HexDecryptUtils.decrypt(new byte[]{}, 68) + channel);
        } catch (Exception ignored) {

        }
        return channel;
    }
}
