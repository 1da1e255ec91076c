package http;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

// The renamed okhttp ResponseBody: hands on to okhttp's
public class Logger2 {
    private final ResponseBody body;

    Logger2(ResponseBody body) {
        this.body = body;
    }

    public byte[] bytes() throws IOException {
        return body.bytes();
    }

    public long contentLength() {
        return body.contentLength();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }
}
