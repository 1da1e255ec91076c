// Stand-in for the Mimo ad SDK's view.EventRecordRelativeLayout (SDK not on Maven Central): the root of its ad
// templates; a RelativeLayout that records the last touch as EventRecordFrameLayout does.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import ad.tracking.AdStatsInfo;

public class EventRecordRelativeLayout extends RelativeLayout {
    private final AdStatsInfo viewEventInfo = new AdStatsInfo();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventRecordFrameLayout.record(this, viewEventInfo, event);
        return super.dispatchTouchEvent(event);
    }

    public AdStatsInfo getViewEventInfo() {
        return viewEventInfo;
    }
}
