package app.ad.data;

import android.content.Context;
import android.text.TextUtils;

import app.ad.util.Logger2;

public class CacheDatabaseHelper {
    public Context context;

    public CacheDatabaseHelper(Context context) {
        this.context = context;
    }

    public boolean report(String validationInfo, String packageName, String deeplink) {
        if (context == null || TextUtils.isEmpty(validationInfo) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Logger2.infoChunked("CacheDatabaseHelper", "no market app to validate the launch of " + packageName);
        return false;
    }
}
