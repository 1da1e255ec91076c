// Stand-in for the Mimo ad SDK's view.EventRecordFrameLayout (SDK not on Maven Central): a FrameLayout that
// records where the last touch went down and up, handed on with ad events, in the fields the tree's own
// BannerAdView fills from a touch (down x/y, up x/y, the view's size and its place on screen).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ad.tracking.AdStatsInfo;

public class EventRecordFrameLayout extends FrameLayout {
    private final AdStatsInfo viewEventInfo = new AdStatsInfo();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        record(this, viewEventInfo, event);
        return super.dispatchTouchEvent(event);
    }

    public AdStatsInfo getViewEventInfo() {
        return viewEventInfo;
    }

    static void record(View view, AdStatsInfo info, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            info.adIndex = (int) event.getX();
            info.adStatus = (int) event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            info.adHeight = (int) event.getX();
            info.adType = (int) event.getY();
            info.adWidth = view.getWidth();
            info.adRetry = view.getHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            info.adCode = location[0];
            info.adFlags = location[1];
        }
    }
}
