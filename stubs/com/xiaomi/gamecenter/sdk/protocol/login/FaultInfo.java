// Stand-in for the Xiaomi game SDK's fault notice com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo (not on Maven Central): only the server makes one, and there is none.
package com.xiaomi.gamecenter.sdk.protocol.login;

import java.io.Serializable;

public class FaultInfo implements Serializable {

    private FaultInfo() {
    }

    public int getCode() {
        return -1;
    }
}
