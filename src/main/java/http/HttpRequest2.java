package http;

public class HttpRequest2 {
    final String url;

    HttpRequest2(String url) {
        this.url = url;
    }

    public static class Builder {
        private String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder get() {
            return this;
        }

        public HttpRequest2 build() {
            return new HttpRequest2(url);
        }
    }
}
