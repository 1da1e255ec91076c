// Stand-in for the Xiaomi game SDK's init-answer handler com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils (not on Maven Central): the init answer never comes, and it does nothing with one.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONObject;

public class AsyncInitUtils {

    public static void handleInitResult(JSONObject json, MiAppInfo appInfo) {
    }
}
