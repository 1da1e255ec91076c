package http;

public final class ContentType {
    private final String value;

    private ContentType(String value) {
        this.value = value;
    }

    public static ContentType parse(String value) {
        return value == null ? null : new ContentType(value.trim());
    }

    @Override
    public String toString() {
        return value;
    }
}
