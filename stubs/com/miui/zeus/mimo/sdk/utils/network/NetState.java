// Stand-in for the Mimo ad SDK's utils.network.NetState (SDK not on Maven Central).
package com.miui.zeus.mimo.sdk.utils.network;

public enum NetState {
    WIFI, MN2G, MN3G, MN4G, NONE
}
