package app.analytics.core;

import app.update.callback.LifecycleCallbacks2;

// The service com.services.ServiceRegistry files under LifecycleCallbacks2; the tree holds no body for it.
public class AppLifecycleService implements LifecycleCallbacks2 {
}
