package ad.popup;

import android.view.View;

import app.ad.cache.MainThread;

public interface AdPresenter {
    void show(MainThread adInfo, AdPresenter.AdListener listener);
    void dismiss();

    interface AdListener {
        void onShown();
        void onOpenClicked(View v);
        void onCancelClicked(View v);
        void onDismissed();
    }
}
