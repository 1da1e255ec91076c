package http;

public class HttpResponse {
    private final int code;
    private final String message;
    private final Logger2 body;

    HttpResponse(int code, String message, Logger2 body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public String message() {
        return message;
    }

    public int code() {
        return code;
    }

    public Logger2 body() {
        return body;
    }
}
