// Stand-in for the Mimo ad SDK's utils.clientinfo.AdvertisingIdHelper (SDK not on Maven Central): the holder of
// the device's advertising id (OAID). No OAID provider runs here, so the id it answers is "".
package com.miui.zeus.mimo.sdk.utils.clientinfo;

public class AdvertisingIdHelper {
    private static final AdvertisingIdHelper INSTANCE = new AdvertisingIdHelper();

    public static AdvertisingIdHelper d() {
        return INSTANCE;
    }

    public String c() {
        return "";
    }
}
