// Stand-in for the Tencent GDT ad SDK's com.qq.e.comm.managers.setting.GlobalSetting (not on Maven Central):
// the app has agreed to no SDK privacy strategy and set no extra user data.
package com.qq.e.comm.managers.setting;

import java.util.Collections;
import java.util.Map;

public class GlobalSetting {

    public static boolean isAgreePrivacyStrategy() {
        return false;
    }

    public static Map<String, Object> getExtraUserData() {
        return Collections.emptyMap();
    }
}
