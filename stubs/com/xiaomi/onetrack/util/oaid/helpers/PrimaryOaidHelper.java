// Stand-in for com.xiaomi.onetrack.util.oaid.helpers.PrimaryOaidHelper of the Xiaomi OneTrack analytics SDK, absent from this tree: the vendor OAID service it binds is not named in the tree, so it has no OAID ("").
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

public class PrimaryOaidHelper {

    public String getOaid(Context context) {
        return "";
    }
}
