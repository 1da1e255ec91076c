package app.message.request;

public class HttpRequestHelper {

    public interface ResponseCallback {
        void onResponse(RequestConfig response);
    }
}
