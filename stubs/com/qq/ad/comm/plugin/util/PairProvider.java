// Stand-in for the Tencent GDT ad plugin's pair cache (an internal of com.qq.ad.comm.plugin.util, not in the tree): the SDK's
// cached pair is not here, so init, mark and flush have nothing to keep or write and getPair answers null.
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

public class PairProvider {
    public static void init(Context context) {
    }

    public static void mark(boolean marked) {
    }

    public static void flush() {
    }

    public static Pair getPair() {
        return null;
    }
}
