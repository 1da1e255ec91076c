// Stand-in for the Mimo ad SDK's utils.GsonHolder (SDK not on Maven Central): one shared Gson instance.
package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

public final class GsonHolder {
    private static final Gson GSON = new Gson();

    public static Gson b() {
        return GSON;
    }
}
