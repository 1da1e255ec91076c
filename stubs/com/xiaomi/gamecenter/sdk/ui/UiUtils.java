// Stand-in for the Xiaomi game SDK's UI helper com.xiaomi.gamecenter.sdk.ui.UiUtils (not on Maven Central): shows the toast it is given.
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

public class UiUtils {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
