// Stand-in for the Xiaomi game SDK's pay-limit dialog com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog (not on Maven Central): its listener type.
package com.xiaomi.gamecenter.sdk.verifyid;

public class PayLimitNoticeDialog {

    public interface OnNoticeListener {
        void onCancel();

        void onConfirm();
    }
}
