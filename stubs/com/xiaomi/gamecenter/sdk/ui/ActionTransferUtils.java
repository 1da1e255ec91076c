// Stand-in for the Xiaomi game SDK's action launcher com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils (not on Maven Central): the game-center screens are absent, so no action starts and no callback comes.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class ActionTransferUtils {

    public static void transfer(Activity activity, MiClassKey key, ActionTransfor.DataAction action, Object callback, boolean newTask) {
    }
}
