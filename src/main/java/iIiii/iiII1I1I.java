package iIiii;

import okhttp3.RequestBody;

// The renamed okhttp RequestBody: hands on to okhttp's
public final class iiII1I1I {
    final RequestBody body;

    private iiII1I1I(RequestBody body) {
        this.body = body;
    }

    public static iiII1I1I i1Ii1(iIiII1ii contentType, byte[] content) {
        return new iiII1I1I(RequestBody.create(content, contentType.mediaType));
    }
}
