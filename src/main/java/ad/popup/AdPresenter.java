/*
 * Defines how an ad popup is shown and closed, and reports its display, button clicks and
 * dismissal back through a listener.
 */
package ad.popup;

import android.view.View;

import app.ad.cache.CacheDatabaseHelper;

public interface AdPresenter {
    void show(CacheDatabaseHelper adInfo, AdPresenter.AdListener listener);
    void dismiss();

    interface AdListener {
        void onShown();
        void onOpenClicked(View v);
        void onCancelClicked(View v);
        void onDismissed();
    }
}
