/*
 * Small predicates: a length limit for ids, a fixed-prefix test and a response-code test.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.server.response.AdResponse;

public class AdValidator {
    public static boolean isValidLength(String feedId) {
        // Null or empty fails; 12 characters pass and 13 fail.
        return !TextUtils.isEmpty(feedId) && feedId.length() <= 12;
    }

    public static boolean startsWithPrefix(String text) {
        // A null argument throws NullPointerException.
        return text.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 150));
    }

    public static boolean isTargetAdType(AdResponse response) {
        return response.getCode() == 100;
    }
}
