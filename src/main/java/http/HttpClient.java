package http;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    int connectTimeoutMs;
    int readTimeoutMs;
    int writeTimeoutMs;
    Proxy proxy;

    public HttpCall newCall(HttpRequest2 request) {
        return new HttpCall(this, request);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.client.connectTimeoutMs = connectTimeoutMs;
        builder.client.readTimeoutMs = readTimeoutMs;
        builder.client.writeTimeoutMs = writeTimeoutMs;
        builder.client.proxy = proxy;
        return builder;
    }

    public static class Builder {
        private final HttpClient client = new HttpClient();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            client.connectTimeoutMs = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            client.readTimeoutMs = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            client.writeTimeoutMs = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder proxy(Proxy proxy) {
            client.proxy = proxy;
            return this;
        }

        public HttpClient build() {
            return client.newBuilder().client;
        }
    }
}
