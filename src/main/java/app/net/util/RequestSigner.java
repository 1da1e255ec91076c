/*
 * Computes a request signature: it joins a fixed prefix, the sign version, the app key, the
 * parameters as sorted URL-encoded key-value pairs, and the app secret into one string, then
 * digests it with DigestUtils.digestString.
 */
package app.net.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import net.jalvovia.sync.StringPair;
import app.ad.util.DigestUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestSigner {
    public static String buildSignedQuery(String signVersion, String appKey, List<StringPair> params, String appSecret) {
        StringBuilder signBuilder = new StringBuilder();
        StringBuilder qbuilder = new StringBuilder();
        // With null params, the prefix, version and key are all left out, so only the trailing
        // separator and the app secret are digested.
        if (params != null) {
            signBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 6));
            signBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 231));
            signBuilder.append(signVersion);
            signBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 160));
            signBuilder.append(appKey);
            signBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 152));
            // Later pairs with the same key win; keys keep first-seen uniqueness and are sorted
            Map<String, StringPair> kvs = new HashMap<>();
            List<String> klist = new ArrayList<>();
            // Null pairs and pairs with an empty key are skipped; e.g. (b,1), (a,2), (b,3) gives
            // keys a then b, with values 2 and 3.
            for (StringPair p : params) {
                if (p != null && !TextUtils.isEmpty(p.getFirst())) {
                    String key = p.getFirst();
                    if (!kvs.containsKey(key)) {
                        klist.add(key);
                    }
                    kvs.put(key, p);
                }
            }
            Collections.sort(klist);
            for (String key2 : klist) {
                // The separator goes only between pairs, never before the first one.
                if (qbuilder.length() > 0) {
                    qbuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 131));
                }
                qbuilder.append(URLEncoder.encode(key2));
                qbuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 158));
                qbuilder.append(URLEncoder.encode(kvs.get(key2).getSecond()));
            }
        }
        // The secret follows all pairs in the same builder, so it changes the digest even when no
        // pairs were added.
        qbuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 218));
        qbuilder.append(appSecret);
        signBuilder.append(qbuilder.toString());
        return DigestUtils.digestString(signBuilder.toString());
    }
}
