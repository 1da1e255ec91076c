// Stand-in for the Xiaomi game SDK's float-ball config com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatConfigManager (not on Maven Central): no float ball, so it keeps nothing it is handed.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

public class MiFloatConfigManager {
    private static final MiFloatConfigManager INSTANCE = new MiFloatConfigManager();

    public static MiFloatConfigManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config) {
    }

    public void setLoginResult(LoginResult result) {
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
    }
}
