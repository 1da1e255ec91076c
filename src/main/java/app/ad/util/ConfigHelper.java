/*
 * Gathers device and build facts behind one static facade. Four boolean checks read flags held by
 * BuildInfo, three Context-based getters pass through to SdkIdProvider, and getMode folds the
 * flags into a single string. Two reflective helpers look up a class and a static method by names
 * produced at run time and call it with the app's ContentResolver. They fall back to an empty
 * string or false when anything in the lookup or call fails. The static block runs once, on first
 * use of the class.
 */
package app.ad.util;

import android.content.ContentResolver;
import android.content.Context;

import app.device.info.SdkIdProvider;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

public final class ConfigHelper {
    static {
        // The set is built but not kept; only the decrypt calls take effect.
        new HashSet<String>(Arrays.asList(
            Base64DecryptUtils.decrypt(new byte[]{}, 77),
            Base64DecryptUtils.decrypt(new byte[]{}, 82),
            Base64DecryptUtils.decrypt(new byte[]{}, 221),
            Base64DecryptUtils.decrypt(new byte[]{}, 79),
            HexDecryptUtils.decrypt(new byte[]{}, 170),
            HexDecryptUtils.decrypt(new byte[]{}, 111),
            HexDecryptUtils.decrypt(new byte[]{}, 179),
            Base64DecryptUtils.decrypt(new byte[]{}, 5),
            HexDecryptUtils.decrypt(new byte[]{}, 195),
            HexDecryptUtils.decrypt(new byte[]{}, 40),
            Base64DecryptUtils.decrypt(new byte[]{}, 107),
            HexDecryptUtils.decrypt(new byte[]{}, 248),
            HexDecryptUtils.decrypt(new byte[]{}, 15),
            HexDecryptUtils.decrypt(new byte[]{}, 38),
            HexDecryptUtils.decrypt(new byte[]{}, 96),
            Base64DecryptUtils.decrypt(new byte[]{}, 222),
            HexDecryptUtils.decrypt(new byte[]{}, 37),
            HexDecryptUtils.decrypt(new byte[]{}, 230),
            HexDecryptUtils.decrypt(new byte[]{}, 47),
            HexDecryptUtils.decrypt(new byte[]{}, 2),
            Base64DecryptUtils.decrypt(new byte[]{}, 186),
            Base64DecryptUtils.decrypt(new byte[]{}, 105),
            Base64DecryptUtils.decrypt(new byte[]{}, 232),
            Base64DecryptUtils.decrypt(new byte[]{}, 158),
            HexDecryptUtils.decrypt(new byte[]{}, 201),
            HexDecryptUtils.decrypt(new byte[]{}, 87),
            Base64DecryptUtils.decrypt(new byte[]{}, 14),
            Base64DecryptUtils.decrypt(new byte[]{}, 182)
        ));
    }
    
    public static boolean isSpecialDevice() {
        // Each call reads the BuildInfo field afresh; nothing is cached in this class.
        return BuildInfo.isSpecialDevice;
    }
    
    public static boolean isUserBuild() {
        return BuildInfo.isUserBuild;
    }
    
    public static boolean isIncrementalBuild() {
        return BuildInfo.isIncrementalBuild;
    }
    
    public static boolean containsMarker() {
        return BuildInfo.containsMarker;
    }
    
    public static String getDeviceModel(Context context) {
        return SdkIdProvider.getDeviceModel(context);
    }
    
    public static String getVersionName(Context context) {
        return SdkIdProvider.getVersionName(context);
    }
    
    public static String getChannel(Context context) {
        return SdkIdProvider.getChannel(context);
    }
    
    public static String getMode() {
        // The checks run in a fixed order and the first true flag wins, so a device that is both
        // special and a user build gets the special-device string. containsMarker plays no part in
        // the choice.
        if (isSpecialDevice()) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 105);
        } else if (isUserBuild()) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 124);
        } else if (isIncrementalBuild()) {
            return HexDecryptUtils.decrypt(new byte[]{}, 117);
        } else {
            // Reached only when none of the three flags is set.
            return Base64DecryptUtils.decrypt(new byte[]{}, 255);
        }
    }
    
    // Reflectively calls a static String getter that takes a ContentResolver; "" on failure.
    public static String invokeStringProvider(Context context) {
        try {
            // Class.forName throws ClassNotFoundException when the named class is absent, and the
            // catch below turns that into the empty-string result.
            Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 118));
            Method method = clazz.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 152), ContentResolver.class);
            // A null receiver works only for a static method; an instance method would throw here,
            // which also ends in the empty result.
            Object result = method.invoke(null, context.getContentResolver());
            // A null or non-String return falls through to the empty string, so callers cannot
            // tell a failure from a genuinely empty value.
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Exception e) {
        }
        return "";
    }

    // Reflectively calls a static boolean getter that takes a ContentResolver; false on failure.
    public static boolean invokeBooleanProvider(Context context) {
        try {
            Class<?> clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 166));
            Method method = clazz.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 215), ContentResolver.class);
            Object result = method.invoke(null, context.getContentResolver());
            // The instanceof guard keeps a null return from being unboxed, so it yields false
            // instead of a NullPointerException.
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
