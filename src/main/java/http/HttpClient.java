package http;

public class HttpClient {

    public HttpCall newCall(HttpRequest2 request) {
        return new HttpCall(request);
    }
}
