// Stand-in for the Xiaomi game SDK's stat header com.xiaomi.gamecenter.sdk.GeneralStatInfo (not on Maven Central): nothing is reported, so the fuid is not kept.
package com.xiaomi.gamecenter.sdk;

public class GeneralStatInfo {

    public static void setFuid(long fuid) {
    }
}
