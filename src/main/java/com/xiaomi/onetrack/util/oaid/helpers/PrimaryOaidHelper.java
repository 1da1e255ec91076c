package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

public class PrimaryOaidHelper {

    public String getOaid(Context context) {
        return "";
    }
}
