package iIiii;

public final class iiII1I1I {
    public final iIiII1ii contentType;
    public final byte[] content;

    private iiII1I1I(iIiII1ii contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static iiII1I1I i1Ii1(iIiII1ii contentType, byte[] content) {
        return new iiII1I1I(contentType, content);
    }
}
