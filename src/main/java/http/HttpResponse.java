package http;

public class HttpResponse {
    private final int code;
    private final Logger2 body;

    HttpResponse(int code, Logger2 body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public Logger2 body() {
        return body;
    }
}
