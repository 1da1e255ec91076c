package app.device.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class AppIdCollector {
    // Reads a hidden field of the ApplicationInfo through reflection.
    public static String readApplicationField(Context context) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getApplicationInfo();
        } catch (Throwable e) {
            return null;
        }

        String className = Base64DecryptUtils.decrypt(new byte[]{}, 48);
        try {
            Field declaredField = Class.forName(className)
                    .getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 236));
            declaredField.setAccessible(true);
            return (String) declaredField.get(applicationInfo);
        } catch (Throwable e) {
            // fall through to null
        }
        return null;
    }

    public static List<String> collectAppIds(Context context) {
        List<String> ids = new ArrayList<>();
        String value = AppIdCollector.readApplicationField(context);
        if (!TextUtils.isEmpty(value)) {
            ids.add(value);
        }

        value = ReflectStringCaller.callStringMethod(HexDecryptUtils.decrypt(new byte[]{}, 179), "");
        if (!TextUtils.isEmpty(value)) {
            ids.add(value);
        }

        value = ReflectStringCaller.callStringMethod(HexDecryptUtils.decrypt(new byte[]{}, 125), "");
        if (!TextUtils.isEmpty(value)) {
            ids.add(value);
        }

        value = ReflectStringCaller.callStringMethod(HexDecryptUtils.decrypt(new byte[]{}, 244), "");
        if (!TextUtils.isEmpty(value)) {
            String[] parts = value.split(HexDecryptUtils.decrypt(new byte[]{-59}, 233));
            int i;
            for (i = 0; parts != null && i < parts.length; ++i) {
                if (!TextUtils.isEmpty(parts[i])) {
                    ids.add(parts[i]);
                }
            }
        }

        String fallback = HexDecryptUtils.decrypt(new byte[]{}, 132);
        ids.add(fallback);
        return ids;
    }
}
