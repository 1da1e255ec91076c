package ad.sdk.core.internal.impl.lifecycle;

public final class PresenterHub {
    private static final PresenterHub INSTANCE = new PresenterHub();

    public static PresenterHub getInstance() {
        return INSTANCE;
    }

    // nothing in the tree asks the hub for its presenters: none is kept
    public void register(PresenterHost host) {
    }
}
