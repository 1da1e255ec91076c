package task.sign;

import http.HttpClient;
import http.HttpRequest2;
import http.HttpResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

// Hands the request on to the tree's http.HttpClient
public class HttpRequest {
    private static final int TIMEOUT_MS = 10000;
    private static final HttpClient CLIENT = new HttpClient().newBuilder()
            .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .build();

    private String body = "";

    public HttpRequest request(String url) {
        try {
            HttpResponse response = CLIENT.newCall(new HttpRequest2.Builder().url(url).build()).execute();
            byte[] data = response.body().bytes();
            if (response.code() == HttpURLConnection.HTTP_OK) {
                body = new String(data, StandardCharsets.UTF_8);
            }
        } catch (IOException | IllegalArgumentException e) {
            body = "";
        }
        return this;
    }

    public String getBody() {
        return body;
    }
}
