/*
 * Calls the manager's showAuthIfNeeded again with the callback's vendorFirst flag; AuthCallback
 * schedules it after its delay.
 */
package pay.auth;

public class AuthRetryTask implements  Runnable {
    public final AuthCallback callback;

    public AuthRetryTask(AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public void run() {
        callback.manager.showAuthIfNeeded(callback.vendorFirst);
    }
}
