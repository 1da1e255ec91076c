package app.ads.image;

import ad.bridge.dispatch.AdSlot;

import java.util.HashMap;

public class AdConfigStore {

    public static void loadCachedConfig() {
    }

    public static HashMap<String, String> parseJsonToMap(String json) {
        return AdSlot.toMap(json);
    }
}
