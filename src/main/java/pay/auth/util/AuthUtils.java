package pay.auth.util;

public final class AuthUtils {
    public static volatile boolean authOpen;
    public static volatile boolean loginOpen;

    public static boolean isAuthOpen() {
        return authOpen;
    }

    public static boolean isLoginOpen() {
        return loginOpen;
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
