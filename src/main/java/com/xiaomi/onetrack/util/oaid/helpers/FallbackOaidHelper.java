package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

public class FallbackOaidHelper {

    public String getOaid(Context context) {
        return "";
    }
}
