package iIiii;

public final class iIi1I11I {
    public final String url;
    public final iiII1I1I body;

    private iIi1I11I(String url, iiII1I1I body) {
        this.url = url;
        this.body = body;
    }

    public static final class iIiIiI11_2 {
        private String url;
        private iiII1I1I body;

        public iIiIiI11_2 i1II1IiI(String url) {
            this.url = url;
            return this;
        }

        public iIiIiI11_2 iiiiIiii(iiII1I1I body) {
            this.body = body;
            return this;
        }

        public iIi1I11I ii1iIIi() {
            return new iIi1I11I(url, body);
        }
    }
}
