/*
 * Polls once a second on its own thread until the stored game-activity flag is true. It then posts
 * an AuthDialogTask if neither auth nor login UI is open, and otherwise stops without showing
 * anything. While the flag stays false, the loop keeps running.
 */
package pay.auth;

import android.app.Activity;

import app.message.MessageDispatcher;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;
import pay.auth.util.AuthUtils;

public class AuthWaitTask implements Runnable {
    public final Activity activity;

    public AuthWaitTask(HealthAuthManager healthAuthManager, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean loop = true;
        // 等待游戏界面展示后，再决定是否弹出认证提示
        while (loop) {
            boolean gameOpenActivityHasShow = KvStore.getBoolean(HealthAuthManager.gameOpenActivityKey, false);
            // Re-read on every pass, so a login screen that closes between polls still allows the
            // prompt.
            boolean showDialog = !AuthUtils.isAuthOpen() && !AuthUtils.isLoginOpen();
            LogUtils.logDebug("pay-common", "game activity hasShow: " + gameOpenActivityHasShow + "  enableAuthMask =" + showDialog);
            if (gameOpenActivityHasShow && showDialog) {
                loop = false;
                // The dialog task runs through the dispatcher, not on this polling thread.
                MessageDispatcher.getInstance().post(new AuthDialogTask(AuthWaitTask.this));
            } else if (gameOpenActivityHasShow && !showDialog) {
                loop = false;
            }

            if (!loop) {
                return;
            }
            // 每秒轮询一次
            AuthUtils.pause(1000);
        }
    }
}
