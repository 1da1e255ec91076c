/*
 * Builds URL query strings from key-value pairs, rewrites parameter values inside URL text by
 * regular-expression replacement, and checks whether a URL carries any of a list of query
 * parameter names. replaceAllParams runs replaceParam once per map entry and feeds each result
 * into the next call; the other methods stand alone.
 */
package app.net.util;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import net.jalvovia.sync.StringPair;
import app.ad.util.Logger2;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlParamUtils {
    public static String buildQueryString(List<StringPair> pairs) {
        StringBuffer query = new StringBuffer();
        if (pairs != null) {
            for (StringPair pair : pairs) {
                try {
                    // Pairs with a null value are dropped; each kept pair is URL-encoded and
                    // followed by a separator, so a null or empty list gives an empty string.
                    if (pair.getSecond() != null) {
                        query.append(URLEncoder.encode(pair.getFirst(), HexDecryptUtils.decrypt(new byte[]{}, 240)));
                        query.append(HexDecryptUtils.decrypt(new byte[]{}, 41));
                        query.append(URLEncoder.encode(pair.getSecond(), HexDecryptUtils.decrypt(new byte[]{}, 244)));
                        query.append(Base64DecryptUtils.decrypt(new byte[]{}, 123));
                    }
                } catch (Exception e) {
                    // An encoding failure, such as a null key, logs the error and the offending
                    // pair and returns null for the whole query instead of a partial one.
                    String decrypt = HexDecryptUtils.decrypt(new byte[]{}, 79);
                    StringBuilder sb = new StringBuilder();
                    sb.append(decrypt);
                    sb.append(e.toString());
                    Logger2.infoChunked(Base64DecryptUtils.decrypt(new byte[]{}, 48), sb.toString());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(HexDecryptUtils.decrypt(new byte[]{}, 227));
                    sb2.append(pair.toString());
                    Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{}, 17), sb2.toString());
                    return null;
                }
            }
        }
        // Drop the trailing separator
        if (query.length() > 0) {
            query.deleteCharAt(query.length() - 1);
        }
        return query.toString();
    }

    public static String replaceParam(String url, String key, String value) {
        // A blank url or key returns the input unchanged and untrimmed; otherwise the result is
        // built from the trimmed url.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            String url2 = url.trim();
            String param = key.trim();
            if (!TextUtils.isEmpty(url2) && !TextUtils.isEmpty(param)) {
                StringBuilder sb = new StringBuilder();
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 252));
                sb.append(param);
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 98));
                // The trimmed key is placed into the pattern as regex text, and replaceAll
                // rewrites every match, so each occurrence of the key is replaced with the key,
                // the separator and the new value.
                String reg = sb.toString();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(param);
                sb2.append(Base64DecryptUtils.decrypt(new byte[]{}, 111));
                sb2.append(value);
                return url2.replaceAll(reg, sb2.toString());
            }
        }
        return url;
    }

    public static String replaceAllParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        // Entries are applied in the map's iteration order, and each replacement sees the URL as
        // changed by the entries before it.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry != null) {
                url = replaceParam(url, entry.getKey(), entry.getValue());
            }
        }
        return url;
    }

    public static boolean hasAnyQueryParam(String url, List<String> paramNames) {
        if (TextUtils.isEmpty(url) || paramNames == null || paramNames.isEmpty()) {
            return false;
        }
        // A parse exception leaves uri null, which is handled like a URL that has no query
        // parameters.
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        if (uri == null) {
            return false;
        }
        Set<String> qnames = uri.getQueryParameterNames();
        if (qnames == null || qnames.isEmpty()) {
            return false;
        }
        // Names must match exactly and case-sensitively, and the first match returns true.
        for (String name : paramNames) {
            if (qnames.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
