/*
 * Sends HTTP requests and returns the response body as a string, or null when the exchange fails.
 * postBytes writes a raw byte array with a fixed set of request headers. postForm and get both go
 * through request, which builds a URL-encoded query with buildQuery, optionally ending in a digest
 * from signParams, and either appends it to the URL or writes it as the body, depending on the
 * method string. isReachable probes a URL, follows redirects itself and classifies the final
 * status code. Header names, method names, charsets and log texts are produced at run time by the
 * decrypt helpers.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpRequester {
    private static String LOG_TAG;

    private static final int MAX_REDIRECTS;

    private static final String REQUEST_LABEL;
    private static final String HEADER_ACCEPT;
    private static final String CHARSET_NAME;
    private static final String METHOD_GET;
    private static final String METHOD_POST;
    private static final String PARAM_SEPARATOR;

    public static final String SIGN_KEY;

    public static final String ENCODING_NAME;
    public static final String CONTENT_TYPE;
    public static final String USER_AGENT;
    public static final String ACCEPT_ENCODING;

    /**
     * Every connection opened in this class gets both limits: 10 000 ms to connect and 15 000 ms
     * to read.
     */
    public static final int  CONNECT_TIMEOUT_MS = 10 * 1000;
    public static final int READ_TIMEOUT_MS =15 * 1000;

    static {
        byte[] emptyBytes = new byte[]{};
        LOG_TAG = HexDecryptUtils.decrypt(emptyBytes, 176);
        MAX_REDIRECTS = 3;
        REQUEST_LABEL = HexDecryptUtils.decrypt(new byte[]{}, 5);
        HEADER_ACCEPT = HexDecryptUtils.decrypt(new byte[]{}, 186);
        CHARSET_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 163);
        METHOD_GET = Base64DecryptUtils.decrypt(new byte[]{}, 76);
        METHOD_POST = Base64DecryptUtils.decrypt(new byte[]{}, 2);
        PARAM_SEPARATOR = HexDecryptUtils.decrypt(emptyBytes, 70);
        SIGN_KEY = HexDecryptUtils.decrypt(emptyBytes, 64);
        ENCODING_NAME = Base64DecryptUtils.decrypt(emptyBytes, 2);
        CONTENT_TYPE = Base64DecryptUtils.decrypt(emptyBytes, 15);
        USER_AGENT = Base64DecryptUtils.decrypt(emptyBytes, 187);
        ACCEPT_ENCODING = HexDecryptUtils.decrypt(emptyBytes, 121);
    }
    
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private HttpRequester() {
    }

    /**
     * Returns the decoded response body, or null when connecting, writing or reading throws an
     * IOException.
     */
    public static String postBytes(String url, byte[] data) throws IOException {
        Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 27) + url + HexDecryptUtils.decrypt(new byte[]{}, 5) + data.length);
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            URL urlRequest = new URL(url);
            conn = (HttpURLConnection) urlRequest.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 40));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 96));
            // Index 1 of the configured host array is both sent as a header and logged. An array
            // with fewer than two entries throws an index exception here, which is not an
            // IOException and so leaves the method uncaught.
            String host = ConfigManager.getInstance().getHosts()[1];
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 74), host);
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 145), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 178), NetworkUtils.getNetworkType(AppContext.getContext()).toString());
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 231), AppContext.getHeaderValue());
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 193));
            Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 125) + host);
            out = conn.getOutputStream();
            out.write(data, 0, data.length);
            out.flush();
            // The status code is only logged. For error statuses, getInputStream on an
            // HttpURLConnection throws an IOException, which reaches the catch and yields null.
            int responseCode = conn.getResponseCode();
            String string;
            in = conn.getInputStream();
            byte[] bytes = IoUtils.toByteArray(in);
            Logger2.debug(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 175), url, responseCode));
            string = new String(bytes, HexDecryptUtils.decrypt(new byte[]{}, 163));
            return string;
        } catch (IOException e) {
            Logger2.error(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 175), url, e.getMessage()));
            return null;
        } finally {
            // Runs on both the success and the null path, so the streams and the connection are
            // released either way.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(conn);
        }
    }

    public static String postForm(String url, Map<String, String> params) throws IOException {
        // Signing is on by default for form posts.
        return HttpRequester.postForm(url, params, true);
    }

    public static String postForm(String url, Map<String, String> params, boolean needSign) throws IOException {
        return HttpRequester.request(HexDecryptUtils.decrypt(new byte[]{}, 213), url, params, needSign);
    }

    /**
     * Returns true when the final status is neither 3xx nor 5xx, or when the redirect limit is
     * reached. It returns false on 5xx and on most exceptions.
     */
    public static boolean isReachable(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 11));
            return true;
        }
        HttpURLConnection conn = null;
        int responseCode = 0;
        int redirect = 0;
        String currUrl = url;
        boolean reachable;
        try {
            // Redirects are followed by hand, up to three times
            while (true) {
                // Trace with 301, 302, 301, 301: each 3xx response bumps the counter on the next
                // pass to 1, 2 and 3. The pass that finds 3 stops and reports reachable, after
                // four requests in all.
                if (redirect >= 3) {
                    Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 218));
                    reachable = true;
                    break;
                }
                // The redirect target is read from a header of the previous pass's connection,
                // which is why conn must still hold that connection here.
                if (responseCode / 100 == 3) {
                    ++redirect;
                    currUrl = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 61));
                    Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 96) + currUrl);
                }
                URL urlRequest = new URL(currUrl);
                conn = (HttpURLConnection) urlRequest.openConnection();
                // Automatic following is turned off so that 3xx codes reach this loop and count
                // toward the limit.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 100));
                conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                conn.setReadTimeout(READ_TIMEOUT_MS);
                responseCode = conn.getResponseCode();
                Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 94) + currUrl + HexDecryptUtils.decrypt(new byte[]{}, 146) + responseCode);
                // Integer division keeps the hundreds digit. For example, 404 gives 4 and counts
                // as reachable, while 503 gives 5 and falls to the next check.
                if (responseCode / 100 != 5 && responseCode / 100 != 3) {
                    reachable = true;
                    break;
                }
                if (responseCode / 100 != 3) {
                    reachable = false;
                    break;
                }
            }
        } catch (ProtocolException protocolException) {
            // A ProtocolException whose message contains one specific text counts as reachable.
            // Any other ProtocolException, including one with an empty message, counts as
            // unreachable.
            if (!TextUtils.isEmpty(protocolException.getMessage()) && protocolException.getMessage().contains(HexDecryptUtils.decrypt(new byte[]{}, 230))) {
                Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 142));
                reachable = true;
            } else {
                reachable = false;
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 247) + e.getMessage());
            reachable = false;
        } finally {
            try {
                IoUtils.closeQuietly(conn);
            } catch (Exception ignored) {
            }
        }
        return reachable;
    }

    public static String get(String url) throws IOException {
        // Without params no query is built, so the URL is used exactly as given.
        return HttpRequester.get(url, null, false);
    }

    public static String get(String url, Map<String, String> params) throws IOException {
        return HttpRequester.get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean needSign) throws IOException {
        return HttpRequester.request(HexDecryptUtils.decrypt(new byte[]{}, 53), url, params, needSign);
    }

    /**
     * Catches every exception, logs it and returns null, so callers see null for any failure even
     * though the public wrappers declare IOException.
     */
    private static String request(String method, String url, Map<String, String> params, boolean needSign) {
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            String urlStr = url;
            // With a null map, query stays null, so nothing is added to the URL and no body is
            // written.
            String query = params == null ? null : HttpRequester.buildQuery(params, needSign);
            if (Base64DecryptUtils.decrypt(new byte[]{}, 53).equals(method) && query != null) {
                urlStr = urlStr + HexDecryptUtils.decrypt(new byte[]{}, 7) + query;
            }
            URL urlRequest = new URL(urlStr);
            conn = (HttpURLConnection) urlRequest.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            // This branch only sets the request method and sends no body.
            if (HexDecryptUtils.decrypt(new byte[]{}, 135).equals(method)) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 198));
            } else if (HexDecryptUtils.decrypt(new byte[]{}, 150).equals(method) && query != null) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 42));
                conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 216));
                conn.setDoOutput(true);
                byte[] bytes = query.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 208));
                out = conn.getOutputStream();
                out.write(bytes, 0, bytes.length);
                out.flush();
            }
            int responseCode = conn.getResponseCode();
            in = conn.getInputStream();
            byte[] bytes = IoUtils.toByteArray(in);
            Logger2.debug(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 231), url, responseCode));
            return new String(bytes, Base64DecryptUtils.decrypt(new byte[]{}, 12));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 132), e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(conn);
        }
    }

    /**
     * Skips entries with an empty key and joins the rest as encoded key=value pairs, with a
     * separator only between pairs, never at the start.
     */
    private static String buildQuery(Map<String, String> params, boolean needSign) {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (TextUtils.isEmpty(entry.getKey())) continue;
                if (query.length() > 0) {
                    query.append(Base64DecryptUtils.decrypt(new byte[]{}, 177));
                }
                query.append(URLEncoder.encode(entry.getKey(), HexDecryptUtils.decrypt(new byte[]{}, 96)));
                query.append(HexDecryptUtils.decrypt(new byte[]{}, 214));
                // A null value is replaced by a fixed default text before encoding, so no pair is
                // dropped for a missing value.
                query.append(URLEncoder.encode(entry.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{}, 250) : entry.getValue(), Base64DecryptUtils.decrypt(new byte[]{}, 228)));
            }
            // The signature covers the raw params map, not the encoded query, and is appended as
            // the last pair.
            if (needSign) {
                String sign = HttpRequester.signParams(params);
                if (query.length() > 0) {
                    query.append(HexDecryptUtils.decrypt(new byte[]{}, 236));
                }
                query.append(URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 68)));
                query.append(HexDecryptUtils.decrypt(new byte[]{}, 225));
                query.append(URLEncoder.encode(sign, Base64DecryptUtils.decrypt(new byte[]{}, 74)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 102));
        }
        return query.toString();
    }

    /**
     * Builds the message from the keys in sorted order, so the digest does not depend on map
     * iteration order.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder message = new StringBuilder();
        if (params != null) {
            List<String> keys = new ArrayList<>(params.keySet());
            // For example, {b=2, a=1} sorts to a, b and yields "a1b2" before the suffix.
            Collections.sort(keys);
            for (String k : keys) {
                // Empty keys are left out here, as they are in buildQuery.
                if (TextUtils.isEmpty(k)) continue;
                message.append(k);
                // StringBuilder writes a null value as the text "null".
                message.append(params.get(k));
            }
        }
        // The suffix is always appended, so a null or empty map still produces a digest of the
        // suffix alone.
        message.append(HexDecryptUtils.decrypt(new byte[]{}, 236));
        String sign = DigestUtils.digestStringHex(message.toString());
        return sign;
    }
}
