package ad.sdk.core.internal.impl.lifecycle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PresenterHub {
    private static final PresenterHub INSTANCE = new PresenterHub();
    private final List<WeakReference<PresenterHost>> hosts = new CopyOnWriteArrayList<>();

    public static PresenterHub getInstance() {
        return INSTANCE;
    }

    public void register(PresenterHost host) {
        if (host == null) {
            return;
        }
        for (WeakReference<PresenterHost> ref : hosts) {
            if (ref.get() == null) {
                hosts.remove(ref);
            } else if (ref.get() == host) {
                return;
            }
        }
        hosts.add(new WeakReference<>(host));
    }
}
