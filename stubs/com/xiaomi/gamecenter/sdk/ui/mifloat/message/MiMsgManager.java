// Stand-in for the Xiaomi game SDK's marquee manager com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager (not on Maven Central): there are no messages, so it shows nothing.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;

public class MiMsgManager {
    private static final MiMsgManager INSTANCE = new MiMsgManager();

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    public void onActivityResumed(Activity activity) {
    }

    public void showMarquee(String msg) {
    }

    public void clearMarquee() {
    }
}
