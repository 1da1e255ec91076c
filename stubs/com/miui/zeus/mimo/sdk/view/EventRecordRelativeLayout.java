// Stand-in for the Mimo ad SDK's view.EventRecordRelativeLayout (SDK not on Maven Central): the root of its ad
// templates; a RelativeLayout that records the touch positions of the last click.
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
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            viewEventInfo.adIndex = (int) event.getRawX();
            viewEventInfo.adStatus = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            viewEventInfo.adHeight = (int) event.getRawX();
            viewEventInfo.adType = (int) event.getRawY();
            viewEventInfo.adWidth = getWidth();
            viewEventInfo.adRetry = getHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            viewEventInfo.adCode = location[0];
            viewEventInfo.adFlags = location[1];
        }
        return super.dispatchTouchEvent(event);
    }

    public AdStatsInfo getViewEventInfo() {
        return viewEventInfo;
    }
}
