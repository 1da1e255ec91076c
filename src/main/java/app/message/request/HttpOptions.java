/*
 * Holds HTTP request settings: headers in the order they were added, and connect, read and write
 * timeouts that each default to 60 with no unit set here. toString lists all four.
 */
package app.message.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpOptions {

    /**
     * LinkedHashMap keeps insertion order, so headers iterate and print in the order they were
     * put.
     */
    public Map<String, String> headers = new LinkedHashMap<>();

    public int connectTimeout = 60;
    public int readTimeout = 60;
    public int writeTimeout = 60;

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 69) + connectTimeout +
                HexDecryptUtils.decrypt(new byte[]{}, 221) + headers +
                Base64DecryptUtils.decrypt(new byte[]{}, 112) + readTimeout +
                Base64DecryptUtils.decrypt(new byte[]{}, 122) + writeTimeout +
                "}";
    }
}
