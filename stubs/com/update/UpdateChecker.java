package com.update;

public class UpdateChecker {
    private static String updateInfo = "";
    private static boolean windowHidden;

    public static String getUpdateInfo() {
        return updateInfo;
    }

    public static void hideUpdateWindow() {
        windowHidden = true;
    }
}
