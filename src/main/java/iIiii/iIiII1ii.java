package iIiii;

import okhttp3.MediaType;

// The renamed okhttp MediaType: hands on to okhttp's (null where the type does not parse)
public final class iIiII1ii {
    final MediaType mediaType;

    private iIiII1ii(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static iIiII1ii iII1iiIi(String type) {
        return new iIiII1ii(MediaType.parse(type));
    }
}
