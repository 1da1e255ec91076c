/*
 * Declares no members of its own and only extends AdViewHost.
 */
package ad.bridge.dispatch;

public interface AdActivityCallback extends AdViewHost {
}
