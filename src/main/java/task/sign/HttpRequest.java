package task.sign;

import app.io.StreamUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
    private static final int TIMEOUT_MS = 10000;

    private String body = "";

    public HttpRequest request(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                byte[] data = StreamUtils.readAll(connection.getInputStream());
                body = data == null ? "" : new String(data, StandardCharsets.UTF_8);
            }
        } catch (IOException | IllegalArgumentException e) {
            body = "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return this;
    }

    public String getBody() {
        return body;
    }
}
