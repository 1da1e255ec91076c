// Stand-in for Tencent AMS's obfuscated ad-cache helper com.tencent.ams.adcache.a_2 (not on Maven Central): b() keeps the
// configured report base; a(params) appends the params to that base, or answers "" when none is configured.
package com.tencent.ams.adcache;

import android.content.Context;
import android.text.TextUtils;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private String base;

    public static a_2 a() {
        return INSTANCE;
    }

    public void b(Context context, String base) {
        this.base = base;
    }

    public String a(String params) {
        return TextUtils.isEmpty(base) ? "" : base + params;
    }
}
