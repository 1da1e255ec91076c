package ad.sdk.core.internal.impl.lifecycle;

public interface PresenterHost {
    void onClose(boolean clickCancelBtn);
}
