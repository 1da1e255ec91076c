package app.ads.image;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class ViewWidthHelper {

    // Once the view is laid out, fixes its width to the width it was measured at.
    public static void measureWidthOnLayout(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null && view.getMeasuredWidth() > 0) {
                    params.width = view.getMeasuredWidth();
                    view.setLayoutParams(params);
                }
            }
        });
    }
}
