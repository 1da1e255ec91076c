package app.net.ipcity;

import android.content.Context;

public final class PropertyCache {
    private static PropertyCache instance;

    private PropertyCache() {
    }

    public static synchronized PropertyCache getInstance(Context context) {
        if (instance == null) {
            instance = new PropertyCache();
        }
        return instance;
    }

    public String resolve(String assetsPath) {
        return assetsPath;
    }
}
