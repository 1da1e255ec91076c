// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.ChannelPreference (not on Maven Central): keeps values in SharedPreferences.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

public class ChannelPreference {
    private static final String PREFS_NAME = "gamecenter_channel";

    public static String get(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
