// Stand-in for the Xiaomi game SDK's order com.xiaomi.gamecenter.sdk.entry.MiBuyInfo (not on Maven Central): holds no order, so it is never valid and nothing gets paid.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {

    public boolean isValid() {
        return false;
    }
}
