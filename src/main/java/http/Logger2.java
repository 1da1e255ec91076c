package http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Logger2 {
    private final byte[] bytes;

    Logger2(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }

    public long contentLength() {
        return bytes.length;
    }

    public InputStream byteStream() {
        return new ByteArrayInputStream(bytes);
    }
}
