package http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// The renamed okhttp Call: hands on to okhttp's; an address okhttp does not take fails as an IOException
public class HttpCall {
    private final OkHttpClient client;
    private final HttpRequest2 request;
    private Call call;

    HttpCall(OkHttpClient client, HttpRequest2 request) {
        this.client = client;
        this.request = request;
    }

    private synchronized Call call() throws IOException {
        if (call == null) {
            try {
                Request.Builder builder = new Request.Builder().url(request.url);
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                if (request.body != null) {
                    builder.post(request.body.body);
                }
                call = client.newCall(builder.build());
            } catch (IllegalArgumentException e) {
                throw new IOException(e);
            }
        }
        return call;
    }

    public HttpResponse execute() throws IOException {
        return new HttpResponse(call().execute());
    }

    public synchronized void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void enqueue(final HttpCallback callback) {
        Call okCall;
        try {
            okCall = call();
        } catch (IOException e) {
            callback.onFailure(this, e);
            return;
        }
        okCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(HttpCall.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(HttpCall.this, new HttpResponse(response));
            }
        });
    }
}
