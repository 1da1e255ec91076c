package com.qq.ad.comm.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

public class StringFormatter {

    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public static String replaceParam(String url, String macro, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(macro)) {
            return url;
        }
        return url.replace(macro, value == null ? "" : value);
    }
}
