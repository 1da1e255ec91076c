package iIiii;

public final class ii111I1i {
    private final int code;
    private final String message;
    private final Body body;

    public ii111I1i(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = new Body(body);
    }

    public int i1i1I1ii() {
        return code;
    }

    public String IiiIIii() {
        return message;
    }

    public Body iIiii() {
        return body;
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }
}
