package app.ads.image;

import java.util.HashMap;

import app.net.ipcity.PrefsStore;

public class AdConfigStore {

    public static void loadCachedConfig() {
    }

    public static HashMap<String, String> parseJsonToMap(String json) {
        return PrefsStore.parseStringMap(json);
    }
}
