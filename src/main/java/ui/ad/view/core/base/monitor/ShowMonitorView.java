package ui.ad.view.core.base.monitor;

import android.view.View;
import android.view.ViewGroup;

public class ShowMonitorView extends View {
    private OnShownListener onShownListener;

    public ShowMonitorView(ViewGroup parent) {
        super(parent.getContext());
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onShownListener != null) {
            onShownListener.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onShownListener != null) {
            onShownListener.pause();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (onShownListener == null) {
            return;
        }
        if (visibility == VISIBLE) {
            onShownListener.resume();
        } else {
            onShownListener.pause();
        }
    }

    public interface OnShownListener {
        void pause();

        void resume();
    }
}
