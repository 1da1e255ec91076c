// Stand-in for the Mimo ad SDK's server.http.HttpRequest (SDK not on Maven Central): a plain request
// description (url, method, headers, form params) that the tree's own executors send.
package com.miui.zeus.mimo.sdk.server.http;

import android.net.Uri;

import net.jalvovia.sync.StringPair;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest {
    public enum Method {GET, POST}

    private final String url;
    private Method method = Method.GET;
    private final List<StringPair> headers = new ArrayList<>();
    private final List<StringPair> params = new ArrayList<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest(url);
    }

    public static HttpRequest create(String url) {
        return a(url);
    }

    public String a() {
        return url;
    }

    public void a(Method method) {
        this.method = method;
    }

    public void a(String name, String value) {
        if (name != null && value != null) {
            headers.add(new StringPair(name, value));
        }
    }

    public List<StringPair> b() {
        return headers;
    }

    public void b(String name, String value) {
        if (name != null && value != null) {
            params.add(new StringPair(name, value));
        }
    }

    public String c() {
        return method.name();
    }

    public Method d() {
        return method;
    }

    public String e() {
        String path = url == null ? null : Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    public List<StringPair> f() {
        return params;
    }
}
