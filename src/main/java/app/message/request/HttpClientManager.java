package app.message.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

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
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            response.setUrl(url);
            response.setBody(out.toByteArray());
            response.setMessage(out.toString("UTF-8"));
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
