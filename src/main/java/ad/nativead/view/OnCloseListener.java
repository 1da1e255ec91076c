/*
 * Callback that AdOverlayView invokes when the overlay is dismissed with action 1.
 */
package ad.nativead.view;

public interface OnCloseListener{
    void onClose();
}
