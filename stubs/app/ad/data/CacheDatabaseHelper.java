// Stand-in for the ad SDK's store check (the Xiaomi app store validates and opens a downloaded app's launch): the
// store app is absent here, so report answers false and the callers open the app themselves.
package app.ad.data;

import android.content.Context;

public class CacheDatabaseHelper {

    public CacheDatabaseHelper(Context context) {
    }

    public boolean report(String validationInfo, String packageName, String deeplink) {
        return false;
    }
}
