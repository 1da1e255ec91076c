// Stand-in for the Xiaomi game SDK's view helper com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils (not on Maven Central): takes a view out of its parent through the app's ViewUtil.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

import app.ui.toast.ViewUtil;

public class FloatViewUtils {

    public static void removeFromParent(View view) {
        ViewUtil.removeFromParent(view);
    }

    public static void removeView(View view) {
        ViewUtil.removeFromParent(view);
    }
}
