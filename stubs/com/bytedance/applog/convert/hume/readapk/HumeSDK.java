// Stand-in for ByteDance's Hume channel reader (not on Maven Central): it reads the channel written into the
// APK's signing block; no such block is written into this build, so it finds no channel.
package com.bytedance.applog.convert.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
