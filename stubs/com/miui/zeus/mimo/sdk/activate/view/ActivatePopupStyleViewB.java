// Stand-in for the Mimo ad SDK's ActivatePopupStyleViewB (the "open the downloaded app?" popup view; SDK not on Maven Central):
// the style A layout of title and two buttons; the image url it is handed is not shown (no image loading here).
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;

public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {

    public ActivatePopupStyleViewB(Context context) {
        super(context);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }

    public void setImage(String url) {
    }
}
