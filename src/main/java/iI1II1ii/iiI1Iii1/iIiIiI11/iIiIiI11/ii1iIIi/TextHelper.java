package iI1II1ii.iiI1Iii1.iIiIiI11.iIiIiI11.ii1iIIi;

import android.text.TextUtils;

public class TextHelper {
    private static final TextHelper INSTANCE = new TextHelper();

    public static TextHelper sharedInstance() {
        return INSTANCE;
    }

    public static TextHelper getInstance() {
        return INSTANCE;
    }

    public String process(String key) {
        return key == null ? "" : key;
    }

    public String getSource(String key) {
        return process(key);
    }

    public String lookup(String key, String fallback) {
        String value = process(key);
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
