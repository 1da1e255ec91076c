// Stand-in for the Mimo ad SDK's ActivatePopupStyleViewA (the "open the downloaded app?" popup view; SDK not on Maven Central):
// a plain vertical layout holding the title and the two buttons the caller hands it.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivatePopupStyleViewA extends LinearLayout {
    private final TextView titleView;
    private final Button openButton;
    private final Button cancelButton;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        openButton = new Button(context);
        cancelButton = new Button(context);
        addView(titleView);
        addView(openButton);
        addView(cancelButton);
    }

    public static ActivatePopupStyleViewA a(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
