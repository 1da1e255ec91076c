package http;

public class RequestPayload {
    final ContentType contentType;
    final byte[] content;

    private RequestPayload(ContentType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static RequestPayload create(ContentType contentType, byte[] content) {
        return new RequestPayload(contentType, content == null ? new byte[0] : content);
    }
}
