package iIiii;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class ii11IIII {
    private final iIiIiI11_2 settings = new iIiIiI11_2();

    public iIiIiI11_2 i1Ii11iI() {
        return settings;
    }

    public Call iiIi1(iIi1I11I request) {
        return new Call(request);
    }

    public static final class iIiIiI11_2 {
        long connectTimeoutMs;
        long readTimeoutMs;
        long writeTimeoutMs;
        Proxy proxy;

        public iIiIiI11_2 iII1iiIi(long timeout, TimeUnit unit) {
            connectTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public iIiIiI11_2 i1Ii1i11(long timeout, TimeUnit unit) {
            readTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public iIiIiI11_2 iIiii(long timeout, TimeUnit unit) {
            writeTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public iIiIiI11_2 iIIIIii(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }
    }

    public static final class Call {
        private final iIi1I11I request;

        Call(iIi1I11I request) {
            this.request = request;
        }

        public ii111I1i execute() throws IOException {
            throw new IOException("no network: request to " + request.url + " not sent");
        }
    }
}
