/*
 * Holds one lazily created HTTP client with 15-second connect, read and write timeouts and direct
 * connections. It uses that client to POST a byte array to a URL synchronously. requestUrl wraps
 * the bytes in a payload with a fixed content type, builds the request and returns the response,
 * or null after logging if anything throws.
 */
package app.config.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.LogUtils;

import http.ContentType;
import http.HttpClient;
import http.HttpRequest2;
import http.HttpResponse;
import http.RequestPayload;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    public static HttpClientHolder instance;
    public HttpClient client;

    public HttpClientHolder() {
        try {
            HttpClient.Builder builder = new HttpClient().newBuilder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            builder.connectTimeout(15L, timeUnit);
            builder.readTimeout(15L, timeUnit);
            builder.writeTimeout(15L, timeUnit);
            // Proxy.NO_PROXY sends connections straight to the host, ignoring any system proxy
            // setting.
            builder.proxy(Proxy.NO_PROXY);
            this.client = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }

    public HttpResponse requestUrl(String str, byte[] bArr) {
        HttpResponse httpResponseExecute = null;
        try {
            RequestPayload requestBody = RequestPayload.create(ContentType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 193)), bArr);
            HttpRequest2.Builder builder = new HttpRequest2.Builder();
            builder.url(str);
            builder.post(requestBody);
            HttpRequest2 httpRequest = builder.build();
            // execute blocks the calling thread until the response arrives or a timeout expires.
            return this.client.newCall(httpRequest).execute();
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 41) + th);
            return httpResponseExecute;
        }
    }
}
