package http;

import okhttp3.Response;

// The renamed okhttp Response: hands on to okhttp's
public class HttpResponse {
    private final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    public String message() {
        return response.message();
    }

    public int code() {
        return response.code();
    }

    public Logger2 body() {
        return new Logger2(response.body());
    }
}
