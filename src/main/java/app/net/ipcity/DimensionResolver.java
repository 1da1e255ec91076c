package app.net.ipcity;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionResolver {

    private DimensionResolver() {
    }

    public static int getResourceDimension(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
