package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpCall {
    private final HttpClient client;
    private final HttpRequest2 request;
    private volatile HttpURLConnection active;
    private volatile boolean canceled;

    HttpCall(HttpClient client, HttpRequest2 request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = null;
        try {
            if (canceled) {
                throw new IOException("Canceled");
            }
            URL url = new URL(request.url);
            connection = (HttpURLConnection) (client.proxy == null ? url.openConnection() : url.openConnection(client.proxy));
            active = connection;
            connection.setConnectTimeout(client.connectTimeoutMs);
            connection.setReadTimeout(client.readTimeoutMs);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (request.body.contentType != null) {
                    connection.setRequestProperty("Content-Type", request.body.contentType.toString());
                }
                OutputStream os = connection.getOutputStream();
                os.write(request.body.content);
                os.close();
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
            return new HttpResponse(code, connection.getResponseMessage(), new Logger2(out.toByteArray()));
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection connection = active;
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void enqueue(final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(HttpCall.this, e);
                    return;
                }
                callback.onResponse(HttpCall.this, response);
            }
        }).start();
    }
}
