/*
 * Plain holder for one request: target URL, retry delay, raw body bytes, a message string and a
 * timestamp. It has accessors for all but the timestamp, and a toString that prints everything
 * except the body.
 */
package app.message.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class RequestConfig {
    public String url = "";
    /**
     * Default of 500 until setRetryDelay changes it.
     */
    public int retryDelay = 500;
    /**
     * Stays null until setBody is called.
     */
    public byte[] body;
    public String message = "";

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {

        return url;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getMessage() {
        return message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public byte[] getBody() {
        return body;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    /**
     * Has no setter here; it stays 0 unless assigned through the public field.
     */
    public long timestamp = 0;

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 3) + url + "\'" +
                Base64DecryptUtils.decrypt(new byte[]{}, 9) + retryDelay +
                Base64DecryptUtils.decrypt(new byte[]{}, 111) + timestamp +
                Base64DecryptUtils.decrypt(new byte[]{}, 209) + message + "\'}";
    }
}
