// Stand-in for the Xiaomi game SDK's screen change callback com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ScreenChangeListener (not on Maven Central).
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

public interface ScreenChangeListener {
    void onRotationChanged(int newRotation);

    void onConfigurationChanged(Configuration newConfig);

    void onScreenSizeChanged(int screenRotation);
}
