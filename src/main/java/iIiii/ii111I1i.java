package iIiii;

import okhttp3.Response;
import okhttp3.ResponseBody;

// The renamed okhttp Response: hands on to okhttp's
public final class ii111I1i {
    private final Response response;

    ii111I1i(Response response) {
        this.response = response;
    }

    public int i1i1I1ii() {
        return response.code();
    }

    public String IiiIIii() {
        return response.message();
    }

    public ResponseBody iIiii() {
        return response.body();
    }
}
