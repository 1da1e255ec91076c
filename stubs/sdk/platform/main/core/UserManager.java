// Stand-in for the sign-in SDK's user manager (sdk.platform.main.core, not in the tree): no account server, so no one is
// signed in and a registration ends in the callback's failure status.
package sdk.platform.main.core;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public static boolean isLoggedIn() {
        return false;
    }

    public void register(String account, String password, String code, Callback callback) {
        callback.onStatus(-1, "", 0);
    }

    public interface Callback {
        void onStatus(int status, String message, int taskId);
    }
}
