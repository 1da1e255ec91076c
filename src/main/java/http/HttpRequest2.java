package http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest2 {
    final String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    RequestPayload body;

    HttpRequest2(String url) {
        this.url = url;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private RequestPayload body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder get() {
            body = null;
            return this;
        }

        public Builder post(RequestPayload body) {
            this.body = body;
            return this;
        }

        public HttpRequest2 build() {
            HttpRequest2 request = new HttpRequest2(url);
            request.headers.putAll(headers);
            request.body = body;
            return request;
        }
    }
}
