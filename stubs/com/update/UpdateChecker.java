// Stand-in for the update-server client com.update.UpdateChecker (no update server can be had): getUpdateInfo
// answers "" (no update) and hideUpdateWindow has no update window to hide.
package com.update;

public class UpdateChecker {

    public static String getUpdateInfo() {
        return "";
    }

    public static void hideUpdateWindow() {
    }
}
