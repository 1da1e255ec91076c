/*
 * Single-method callback that delivers one String result to its listener.
 */
package app.ads.lifecycle;

public interface StringCallback {
    public void onResult(final String result);
}
