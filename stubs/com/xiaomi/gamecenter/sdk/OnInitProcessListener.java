// Stand-in for the Xiaomi game SDK's callback com.xiaomi.gamecenter.sdk.OnInitProcessListener (not on Maven Central).
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethod, int gameConfig);

    void onMiSplashEnd();
}
