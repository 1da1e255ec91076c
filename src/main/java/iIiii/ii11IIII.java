package iIiii;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

// The renamed okhttp client: its settings go to an OkHttpClient.Builder, built at the first call
public class ii11IIII {
    private final iIiIiI11_2 settings = new iIiIiI11_2();
    private OkHttpClient client;

    public iIiIiI11_2 i1Ii11iI() {
        return settings;
    }

    public synchronized Call iiIi1(iIi1I11I request) {
        if (client == null) {
            client = settings.builder.build();
        }
        return new Call(client.newCall(request.request));
    }

    public static final class iIiIiI11_2 {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public iIiIiI11_2 iII1iiIi(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public iIiIiI11_2 i1Ii1i11(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public iIiIiI11_2 iIiii(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public iIiIiI11_2 iIIIIii(Proxy proxy) {
            builder.proxy(proxy);
            return this;
        }
    }

    public static final class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public ii111I1i execute() throws IOException {
            return new ii111I1i(call.execute());
        }
    }
}
