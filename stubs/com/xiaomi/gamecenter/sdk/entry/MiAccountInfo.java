// Stand-in for the Xiaomi game SDK's account com.xiaomi.gamecenter.sdk.entry.MiAccountInfo (not on Maven Central): only the game-center service makes one, and none is bound.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {

    public String getUid() {
        return null;
    }
}
