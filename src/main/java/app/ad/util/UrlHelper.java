/*
 * Extracts a URL's host with java.net.URL and tests whether it ends with any of three suffixes. A
 * URL that fails to parse gives an empty host, which is never allowed.
 */
package app.ad.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URL;

public class UrlHelper {
    public static String getHost2(String url) {
        String host = "";
        try {
            URL parsedUrl = new URL(url);
            host = parsedUrl.getHost();
        } catch (Exception e) {
            // Malformed or null input lands here; host stays empty and is still logged below.
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 8), e);
        }
        Logger2.debugChunked(Base64DecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 138) + host);
        return host;
    }

    public static boolean isAllowedHost(String url) {
        String host = getHost2(url);
        // The comparison is case-sensitive and uses the host exactly as getHost returns it.
        boolean allowed = !TextUtils.isEmpty(host) && (host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 223)) || host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 245)) || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 206)));
        return allowed;
    }
}
