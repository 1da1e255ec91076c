// Stand-in for androidx.multidex:multidex (an AAR): on API 21+ the runtime loads every dex itself, so install has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
