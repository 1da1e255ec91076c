/*
 * Base type for ad modules that AdManager creates by reflection and keeps only when isEnabled
 * returns true.
 */
package app.ads.manager;

import android.content.Context;

public abstract class AdInitializer {
    public abstract boolean isEnabled(Context context);
}
