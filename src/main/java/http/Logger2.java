package http;

public class Logger2 {
    private final byte[] bytes;

    Logger2(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }
}
