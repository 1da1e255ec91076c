package ad.nativead.view;

import ad.bridge.dispatch.AdViewHost;

/*
Provide common interface methods which can be called from outside of class level
 */
public interface AdOverlay {

    void show(AdViewHost viewModel);

    void  close();

    void onClick();

    void setOnCloseListener(OnCloseListener listener);
}
