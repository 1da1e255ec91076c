/*
 * Sends an HttpRequest over HttpURLConnection and wraps the status, message, length and body
 * stream in an HttpResponse. executeRequest opens the connection through openConnection2, which
 * copies the headers, sets the method and timeouts, writes a form-style body for POST, and
 * connects. A 301 or 302 is followed once by reopening at the URL from a response header with the
 * same request. A non-200 code gives a response with no body; a 200 body is wrapped in a
 * GZIPInputStream when the content encoding contains a fixed marker. When the class loads, a
 * static initializer installs a process-wide default SSLSocketFactory.
 */
package net.jalvovia.sync;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class DefaultHttpExecutor implements HttpExecutor {
    /**
     * Used as both the connect timeout and the read timeout, which HttpURLConnection treats as
     * milliseconds.
     */
    public static final int TIMEOUT = 3 * app.ad.util.TimeUtils.BASE_TIMEOUT;

    @Override
    public HttpResponse execute(HttpRequest request) {
        return executeRequest(request, DefaultHttpExecutor.TIMEOUT);
    }

    // Replaces the default HTTPS socket factory with one that sets the enabled protocols on every created socket.
    static {
        try {
            // Because this is the static default, it affects every HttpsURLConnection in the
            // process, not only this executor's connections.
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                public SSLSocketFactory delegate;
                {
                    SSLContext sslContext = SSLContext.getInstance(Base64DecryptUtils.decrypt(new byte[]{},118));
                    // Null key managers, trust managers and random source make SSLContext fall
                    // back to the platform defaults.
                    sslContext.init(null, null, null);
                    this.delegate = sslContext.getSocketFactory();
                }

                // Each createSocket variant delegates to the wrapped factory and passes the new
                // socket through enableTls.
                @Override
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    return enableTls(this.delegate.createSocket(host, port));
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
                    return enableTls(this.delegate.createSocket(host, port, localAddress, localPort));
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    return enableTls(this.delegate.createSocket(host, port));
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    return enableTls(this.delegate.createSocket(address, port, localAddress, localPort));
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    return enableTls(this.delegate.createSocket(s, host, port, autoClose));
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    return this.delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return this.delegate.getSupportedCipherSuites();
                }

                // Only SSLSocket instances are changed; null and plain sockets pass through
                // unchanged.
                public final Socket enableTls(Socket socket) {
                    if (null != socket && socket instanceof SSLSocket) {
                        SSLSocket sslSocket = (SSLSocket) socket;
                        sslSocket.setEnabledProtocols(new String[]{});
                    }
                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs that are null or have an empty key or value are skipped. Each key and value is
     * URL-encoded, one fixed separator goes between key and value, and another goes after each
     * pair. For example, (a,1) and (b,"") produce just the a pair, and its trailing separator is
     * then removed.
     */
    public final void writeBody(HttpURLConnection connection, HttpRequest request) {
        OutputStreamWriter writer = null;
        try {
            // setDoOutput must be true before getOutputStream can be used; it is set even when
            // there is no body.
            connection.setDoOutput(true);
            List<StringPair> params = request.f();
            // An empty or null parameter list opens no output stream, so a POST with no parameters
            // is sent without a body.
            boolean hasBody = null != params && params.size() > 0;
            if (hasBody) {
                StringBuilder bodyBuilder = new StringBuilder();
                for (int i = 0; i < params.size(); ++i) {
                    StringPair p = params.get(i);
                    if (null == p || TextUtils.isEmpty(p.getFirst()) || TextUtils.isEmpty(p.getSecond())) {
                        continue;
                    }
                    bodyBuilder.append(URLEncoder.encode(p.getFirst(), Base64DecryptUtils.decrypt(new byte[]{},104)));
                    bodyBuilder.append(Base64DecryptUtils.decrypt(new byte[]{},79));
                    bodyBuilder.append(URLEncoder.encode(p.getSecond(), Base64DecryptUtils.decrypt(new byte[]{},83)));
                    bodyBuilder.append(Base64DecryptUtils.decrypt(new byte[]{},8));
                }

                // Drop the trailing separator.
                if (bodyBuilder.length() > 0) {
                    bodyBuilder = bodyBuilder.deleteCharAt(bodyBuilder.length() - 1);
                }

                writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(bodyBuilder.toString());
                writer.flush();
            }
        } catch (Exception ignore) {
        } finally {
            app.io.StreamUtils.closeQuietly(writer);
        }
    }

    /**
     * setRequestProperty replaces earlier values, so if a header name appears twice only the last
     * value is kept. Any method other than GET gets the same non-GET method string, but only
     * Method.POST writes a body.
     */
    public final HttpURLConnection openConnection2(String url, HttpRequest request, int timeout) throws Exception {
        URL u = new URL(url);
        HttpURLConnection ret = (HttpURLConnection) u.openConnection();
        List<StringPair> headers = request.b();
        if (null != headers) {
            for (StringPair p : headers) {
                ret.setRequestProperty(p.getFirst(), p.getSecond());
            }
        }

        ret.setRequestMethod(request.d() == HttpRequest.Method.GET ? HexDecryptUtils.decrypt(new byte[]{},89) : Base64DecryptUtils.decrypt(new byte[]{},37));
        ret.setConnectTimeout(timeout);
        ret.setReadTimeout(timeout);
        if (request.d() == HttpRequest.Method.POST) {
            writeBody(ret, request);
        }

        // For POST, writeBody has already opened the output stream before this point.
        ret.connect();
        return ret;
    }

    /**
     * Returns null on any exception. ApiRequest.extractBody turns a null response into
     * NULL_RESPONSE.
     */
    public HttpResponse executeRequest(HttpRequest request, int timeout) {
        HttpResponse ret;
        HttpURLConnection connection;
        try {
            connection = openConnection2(request.a(), request, timeout);
            int respCode = connection.getResponseCode();
            String respMsg = connection.getResponseMessage();
            // Follow a single redirect.
            if (respCode == HttpURLConnection.HTTP_MOVED_PERM || respCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String newUrl = connection.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{},76));
                // The first connection is closed before reopening, and the whole request,
                // including any POST body, is sent again. If the header is missing, new URL throws
                // and the method returns null.
                connection.disconnect();
                app.ad.util.Logger2.infoChunked(HexDecryptUtils.decrypt(new byte[]{},93), HexDecryptUtils.decrypt(new byte[]{},183) + respCode
                        + HexDecryptUtils.decrypt(new byte[]{},223)
                        + respMsg + HexDecryptUtils.decrypt(new byte[]{},140)
                        + newUrl + Base64DecryptUtils.decrypt(new byte[]{},119));
                connection = openConnection2(newUrl, request, timeout);
                respCode = connection.getResponseCode();
                respMsg = connection.getResponseMessage();

            }
            app.ad.util.Logger2.infoChunked(TextUtils.isEmpty(respMsg) ? Base64DecryptUtils.decrypt(new byte[]{},245) : Base64DecryptUtils.decrypt(new byte[]{},69),
                    TextUtils.isEmpty(respMsg) ? HexDecryptUtils.decrypt(new byte[]{},65) + respCode : HexDecryptUtils.decrypt(new byte[]{},204) + respCode + HexDecryptUtils.decrypt(new byte[]{},28) + respMsg);
            // Any code other than 200, including other 2xx codes such as 204, yields a response
            // with length 0 and a null body.
            if (respCode != HttpURLConnection.HTTP_OK) {
                ret = new HttpResponse(respCode, respMsg, 0, null);
                return ret;
            }
            InputStream is = connection.getInputStream();
            if (!TextUtils.isEmpty(connection.getContentEncoding())) {
                // The encoding is lowercased with the default locale before the marker check.
                String contentEncoding = connection.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.indexOf(HexDecryptUtils.decrypt(new byte[]{},224)) >= 0) {
                    is = new GZIPInputStream(connection.getInputStream());
                }
            }

            // getContentLength returns -1 when the length is unknown. The connection is left open
            // because the caller reads the stream later.
            ret = new HttpResponse(respCode, respMsg, connection.getContentLength(), is);
            return ret;
        } catch (Exception e) {
            app.ad.util.Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},53), Base64DecryptUtils.decrypt(new byte[]{},71), e);
        }
        return null;
    }
}
