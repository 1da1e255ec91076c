package app.core.click;

import android.view.View;

public final class ClickBinder {

    public static void bind(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
