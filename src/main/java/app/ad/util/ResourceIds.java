/*
 * Looks up resource IDs by name within the app's own package through Resources.getIdentifier,
 * using either plain type names or type names decrypted at runtime. It also reads int[] fields by
 * reflection from a class named after the package. Every ID lookup goes through getResourceId and
 * so needs AppContextHolder initialized.
 */
package app.ad.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

/**
 * 资源 ID 轻量工具
 * <p>
 * 封装通过名称获取资源 ID/数组的操作。
 */
public class ResourceIds {
    public static int getResId1(String resName) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 213), resName);
    }

    public static int getResId2(String resName) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 65), resName);
    }

    public static int getResId3(String resName) {
        return getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 226), resName);
    }

    /**
     * 通过反射按字段名获取 int[] 数组，找不到时返回空数组
     */
    public static int[] getIntArrayByName(Context context, String fieldName) {
        int[] intArray;
        try {
            // The class name is the package name plus a decrypted suffix, so the lookup resolves
            // only if a class of that name exists in this app.
            String r = context.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{}, 57);
            for (Field field : Class.forName(r).getFields()) {
                // 匹配字段名称
                if (TextUtils.equals(field.getName(), fieldName)) {
                    // 返回字段对应的整型数组
                    intArray = (int[]) field.get(null);
                    return intArray;
                }
            }
        } catch (Throwable th) {
        }
        // Reached when no field matches or when anything in the lookup throws, such as a missing
        // class or a field that is not an int[]. Callers get an empty array, never null.
        intArray = new int[0];
        return intArray;
    }

    public static int getResId4(String resName) {
        return getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 84), resName);
    }

    // 按资源类型和名称在当前包内查找资源 ID
    public static int getResourceId(String resType, String resName) {
        // Throws IllegalStateException before AppContextHolder.init has run.
        Context context = AppContextHolder.getAppContext();
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // treat 0 as not found.
        return resources.getIdentifier(resName, resType, context.getPackageName());
    }

    public static int getResId5(String resName) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 185), resName);
    }

    public static int getResId6(String resName) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 227), resName);
    }

    public static int getResId7(String resName) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 39), resName);
    }

    public static int getResId8(String resName) {
        return getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 9), resName);
    }

    public static int getId(String resName) {
        return getResourceId("id", resName);
    }

    public static int getLayoutId(String resName) {
        return getResourceId("layout", resName);
    }

    public static int getDrawableId(String resName) {
        return getResourceId("drawable", resName);
    }

    public static int getStyleId(String resName) {
        return getResourceId("style", resName);
    }

    public static int getColor(String resName) {
        return getResourceId("color", resName);
    }

    public static int getAnim(String resName) {
        return getResourceId("anim", resName);
    }
}
