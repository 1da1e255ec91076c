// Stand-in for the Xiaomi game SDK's pay callback com.xiaomi.gamecenter.sdk.OnPayProcessListener (not on Maven Central).
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
