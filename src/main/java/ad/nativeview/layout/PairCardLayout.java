package ad.nativeview.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ad.bridge.dispatch.AdController;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import ad.nativead.view.AdOverlay;
import ad.nativead.view.OnCloseListener;
import app.ads.view.AdViewImpl;
import app.ads.view.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class PairCardLayout extends LinearLayout implements AdOverlay {
    public final List<AdOverlay> cards = new ArrayList<>();
    public OnCloseListener closeListener;

    public PairCardLayout(Context context, String extra) {
        super(context);
        setOrientation(HORIZONTAL);
        List<AdSlot> slots = AdController.sharedInstance().parseAdItems(extra);
        if (slots == null) {
            return;
        }
        for (AdSlot slot : slots) {
            NativeAdView data = AdController.sharedInstance().getPlatform(slot);
            if (data instanceof AdViewImpl) {
                cards.add(new NativeWrapView(context, (AdViewImpl) data));
            }
        }
    }

    @Override
    public void show(final AdViewHost viewModel) {
        AdViewHost cardHost = new AdViewHost() {
            @Override
            public void onViewEvent(View view, String event) {
                if (view.getParent() == null) {
                    addView(view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }

            @Override
            public Activity getActivity() {
                return viewModel != null ? viewModel.getActivity() : AdController.sharedInstance().getCurrentActivity();
            }
        };
        for (AdOverlay card : cards) {
            card.show(cardHost);
        }
        if (viewModel != null) {
            viewModel.onViewEvent(this, "");
        } else {
            AdController.sharedInstance().attachView(this, "");
        }
    }

    @Override
    public void close() {
        for (AdOverlay card : cards) {
            card.close();
        }
        cards.clear();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (closeListener != null) {
            closeListener.onClose();
            closeListener = null;
        }
    }

    @Override
    public void onClick() {
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }
}
