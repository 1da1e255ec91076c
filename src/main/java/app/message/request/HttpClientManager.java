package app.message.request;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.io.StreamUtils;
import app.message.task.ThreadPools;
import app.net.ipcity.LogUtils;

public class HttpClientManager {
    private static final HttpClientManager instance = new HttpClientManager();

    public static HttpClientManager getInstance() {
        return instance;
    }

    public void getAsync(final String url, final HttpOptions options, final HttpRequestHelper.ResponseCallback callback, final String tag) {
        ThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RequestConfig response = get(url, options == null ? new HttpOptions() : options);
                LogUtils.logDebug(tag, response.toString());
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    private RequestConfig get(String url, HttpOptions options) {
        RequestConfig response = new RequestConfig();
        response.timestamp = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(options.connectTimeout * 1000);
            connection.setReadTimeout(options.readTimeout * 1000);
            for (Map.Entry<String, String> header : options.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = in == null ? null : StreamUtils.readAll(in);
            if (body == null) {
                body = new byte[0];
            }
            response.setUrl(url);
            response.setBody(body);
            response.setMessage(new String(body, StandardCharsets.UTF_8));
        } catch (IOException | IllegalArgumentException e) {
            response.setMessage(String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
