// Stand-in for the Xiaomi HY pay SDK's callback com.xiaomi.hy.dj.PayResultCallback (not on Maven Central).
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onError(int code, String message);

    void onSuccess(String message);
}
