package http;

import okhttp3.RequestBody;

// The renamed okhttp RequestBody: hands on to okhttp's
public class RequestPayload {
    final RequestBody body;

    private RequestPayload(RequestBody body) {
        this.body = body;
    }

    public static RequestPayload create(ContentType contentType, byte[] content) {
        return new RequestPayload(RequestBody.create(content == null ? new byte[0] : content, contentType == null ? null : contentType.mediaType));
    }
}
