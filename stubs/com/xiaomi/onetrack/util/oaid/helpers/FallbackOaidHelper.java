// Stand-in for com.xiaomi.onetrack.util.oaid.helpers.FallbackOaidHelper of the Xiaomi OneTrack analytics SDK, absent from this tree: written from its callers, does the work locally.
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

public class FallbackOaidHelper {

    public String getOaid(Context context) {
        return "";
    }
}
