/*
 * Single-method callback through which an AdConfig instance is handed to a listener.
 */
package app.ads.lifecycle;

public interface ConfigCallback {
    void onConfig(AdConfig config);
}
