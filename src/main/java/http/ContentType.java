package http;

import okhttp3.MediaType;

// The renamed okhttp MediaType: hands on to okhttp's (no type where the value does not parse)
public final class ContentType {
    final MediaType mediaType;

    private ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static ContentType parse(String value) {
        return value == null ? null : new ContentType(MediaType.parse(value));
    }
}
