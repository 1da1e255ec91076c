// Stand-in for the Xiaomi game SDK's float-ball message callback com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiFloatMessageListener (not on Maven Central).
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public interface MiFloatMessageListener {
    void onFloatShow();

    void onMsgReceived(MiMsgEntity msg);

    void onFloatResume();

    void onFloatPause();
}
