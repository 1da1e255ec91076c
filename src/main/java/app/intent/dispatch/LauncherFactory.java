/*
 * Supplies the IntentLauncher implementation behind the Launcher interface.
 */
package app.intent.dispatch;

public class LauncherFactory {
    public static Launcher create() {
        return new IntentLauncher();
    }
}
