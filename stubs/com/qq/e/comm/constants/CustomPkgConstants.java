// Stand-in for the Tencent GDT ad SDK's com.qq.e.comm.constants.CustomPkgConstants (not on Maven Central):
// the app sets no custom component names, so each getter answers null and callers use their defaults.
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String getADActivityName() {
        return null;
    }

    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getLandscapeADActivityName() {
        return null;
    }

    public static String getRewardvideoPortraitADActivityName() {
        return null;
    }

    public static String getRewardvideoLandscapeADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }
}
