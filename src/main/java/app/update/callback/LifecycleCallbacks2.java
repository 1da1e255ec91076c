package app.update.callback;

// The service key com.services.ServiceRegistry files AppLifecycleService under; the tree holds no members for it.
public interface LifecycleCallbacks2 {
}
