/*
 * Wraps one static PreferenceStore: saveValue writes a single string and loadValue reads one back,
 * returning an empty string when nothing is found.
 */
package sdk.device;

import app.ad.util.PreferenceStore;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdStore {
    public static PreferenceStore store = new PreferenceStore(HexDecryptUtils.decrypt(new byte[]{}, 47));

    public static void saveValue(String str) {
        store.putString(Base64DecryptUtils.decrypt(new byte[]{}, 245), str);
    }

    public static String loadValue() {
        // The key here comes from its own decode call, separate from the one in saveValue.
        return store.getString(HexDecryptUtils.decrypt(new byte[]{}, 127), "");
    }
}
