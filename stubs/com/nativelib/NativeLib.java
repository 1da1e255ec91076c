// Stand-in for the native library the tree lacks (the native ad-position config behind com.nativelib.NativeLib): it
// answers "no config": empty ids, types and params, nothing blocked or openable; the listener, flag and positions it is
// handed are not kept, as no answer reads them.
package com.nativelib;

public class NativeLib {
    public interface Listener {
        void onProgress(int progress);

        void onLoaded();
    }

    public static void setListener(Listener l) {
    }

    public static void setReady(boolean r) {
    }

    public static void setAutoPos(String pos) {
    }

    public static void closeAutoPos(String pos) {
    }

    public static String decode(String token) {
        return token;
    }

    public static String getAdPositionParam(String position, String param) {
        return "";
    }

    public static String getPositionAdId(String position, int a, int b, int c, int d, int type) {
        return "";
    }

    public static String getAdType(String position) {
        return "";
    }

    public static int getVideoLimitOpenNum() {
        return 0;
    }

    public static boolean isAdOpenable(String size, int level) {
        return false;
    }

    public static boolean isAdTypeSupported(String adType) {
        return false;
    }

    public static boolean isAdBlocked(String position) {
        return false;
    }

    public static boolean shouldCloseAd(String position) {
        return false;
    }
}
