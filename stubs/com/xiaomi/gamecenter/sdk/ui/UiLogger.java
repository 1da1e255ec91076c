// Stand-in for the Xiaomi game SDK's UI log com.xiaomi.gamecenter.sdk.ui.UiLogger (not on Maven Central): logs through Logger.
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.log.Logger;

public class UiLogger {

    public static void log(String msg) {
        Logger.d(msg);
    }
}
