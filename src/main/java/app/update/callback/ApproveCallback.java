package app.update.callback;

public interface ApproveCallback {

    void onApprove();
}
