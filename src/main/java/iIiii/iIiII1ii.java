package iIiii;

public final class iIiII1ii {
    private final String type;

    private iIiII1ii(String type) {
        this.type = type;
    }

    public static iIiII1ii iII1iiIi(String type) {
        return new iIiII1ii(type);
    }

    @Override
    public String toString() {
        return type;
    }
}
