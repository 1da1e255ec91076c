package app.message.request;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.message.task.ThreadPools;
import app.net.ipcity.LogUtils;
import http.HttpClient;
import http.HttpRequest2;

// Hands each request on to the tree's http.HttpClient; the answer's text goes into the url its caller reads
public class HttpClientManager {
    private static final HttpClientManager instance = new HttpClientManager();
    private final HttpClient client = new HttpClient();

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
        try {
            HttpRequest2.Builder request = new HttpRequest2.Builder().url(url);
            for (Map.Entry<String, String> header : options.headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            byte[] body = client.newBuilder()
                    .connectTimeout(options.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(options.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(options.writeTimeout, TimeUnit.SECONDS)
                    .build().newCall(request.build()).execute().body().bytes();
            response.setUrl(new String(body, StandardCharsets.UTF_8));
            response.setBody(body);
        } catch (IOException | IllegalArgumentException e) {
            response.setMessage(String.valueOf(e));
        }
        return response;
    }
}
