package app.device.info;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.Logger2;

public final class ReflectStringCaller {
    // Calls a static (String, String) method resolved by reflection; falls back to the second argument on failure.
    public static String callStringMethod(String argument, String defaultValue) {
        Class targetClass;
        String className = HexDecryptUtils.decrypt(new byte[]{}, 136);
        try {
            targetClass = Class.forName(className);
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 228), e);
            return defaultValue;
        }

        String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 6);
        try {
            return (String) targetClass.getMethod(methodName, new Class[]{String.class, String.class}).invoke(null, new Object[]{argument, defaultValue});
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 228), e);
            return defaultValue;
        }
    }

    public static String callStringMethod(String argument) {
        return ReflectStringCaller.callStringMethod(argument, "");
    }

    public static String getProperty(String key, String defaultValue) {
        return callStringMethod(key, defaultValue);
    }

    public static String getPropertyOrDefault(String key, String defaultValue) {
        return callStringMethod(key, defaultValue);
    }

    public static String getProperty(String key) {
        return callStringMethod(key);
    }
}
