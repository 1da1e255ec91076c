// Stand-in for the Mimo ad SDK's utils.network.AdNetType (SDK not on Maven Central): network kinds as bit
// flags; an ad type value is the set of networks it may load on.
package com.miui.zeus.mimo.sdk.utils.network;

public enum AdNetType {
    NETWORK_WIFI(1), NETWORK_2G(2), NETWORK_3G(4), NETWORK_4G(8);

    private final int value;

    AdNetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static boolean isWifiAllowed(int adType) {
        return (adType & NETWORK_WIFI.value) != 0;
    }

    public static boolean is2GAllowed(int adType) {
        return (adType & NETWORK_2G.value) != 0;
    }

    public static boolean is3GAllowed(int adType) {
        return (adType & NETWORK_3G.value) != 0;
    }

    public static boolean is4GAllowed(int adType) {
        return (adType & NETWORK_4G.value) != 0;
    }
}
