package iIiii;

import okhttp3.Request;

// The renamed okhttp Request and its builder: hand on to okhttp's
public final class iIi1I11I {
    final Request request;

    private iIi1I11I(Request request) {
        this.request = request;
    }

    public static final class iIiIiI11_2 {
        private final Request.Builder builder = new Request.Builder();

        public iIiIiI11_2 i1II1IiI(String url) {
            builder.url(url);
            return this;
        }

        public iIiIiI11_2 iiiiIiii(iiII1I1I body) {
            builder.post(body.body);
            return this;
        }

        public iIi1I11I ii1iIIi() {
            return new iIi1I11I(builder.build());
        }
    }
}
