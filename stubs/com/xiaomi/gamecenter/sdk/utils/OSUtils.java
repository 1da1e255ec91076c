// Stand-in for the Xiaomi game SDK's ROM check com.xiaomi.gamecenter.sdk.utils.OSUtils (not on Maven Central): answers a ROM it does not know (Other, no version).
package com.xiaomi.gamecenter.sdk.utils;

public class OSUtils {

    public enum ROM {
        Other;

        public int getBaseVersion() {
            return -1;
        }

        public String getVersion() {
            return null;
        }
    }

    public static ROM getRom() {
        return ROM.Other;
    }
}
