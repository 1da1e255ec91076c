// Stand-in for the Tencent GDT ad plugin's string helper (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// appends a query parameter to a url, replaces a macro in it, joins two texts by a separator and matches a text
// against two.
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

    public static String concat(String first, String separator, String second) {
        return first + separator + second;
    }

    public static boolean matches(String value, String first, String second) {
        return TextUtils.equals(value, first) || TextUtils.equals(value, second);
    }
}
