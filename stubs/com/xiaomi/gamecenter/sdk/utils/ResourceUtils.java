// Stand-in for the Xiaomi game SDK's resource lookup com.xiaomi.gamecenter.sdk.utils.ResourceUtils (not on Maven Central): looks the name up in the app's resources (0 where absent).
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public class ResourceUtils {

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return find(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static String getString(Context context, String name) {
        return context.getString(find(context, name, "string"));
    }
}
