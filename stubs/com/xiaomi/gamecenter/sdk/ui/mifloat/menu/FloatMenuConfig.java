// Stand-in for the Xiaomi game SDK's float-menu settings com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuConfig (not on Maven Central): no menu is shown, so it has no size (0) and takes no guide.
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

public class FloatMenuConfig {
    private static final FloatMenuConfig INSTANCE = new FloatMenuConfig();

    public static FloatMenuConfig getInstance() {
        return INSTANCE;
    }

    public int getMenuWidth() {
        return 0;
    }

    public int getMenuHeight() {
        return 0;
    }

    public void update(MiMsgEntity msg) {
    }

    public void release() {
    }
}
