package net.jalvovia.sync;

import java.io.InputStream;

/**
 * Representation of an HTTP response.
 */
public class HttpResponse {

    public int statusCode; // 200, etc.
    public String statusMessage; // responseMessage: "OK", etc.
    public InputStream body; // responseBody, nullable

    // contentLength is accepted but not stored
    public HttpResponse(int statusCode, String statusMessage, long contentLength, InputStream body) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.body = body;
    }

    public boolean isOk() {
        return statusCode == 200;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getBody() {
        return body;
    }

}
