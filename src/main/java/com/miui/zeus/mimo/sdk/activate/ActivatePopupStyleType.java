/*
 * Maps a style string to a popup style, and each constant builds its own AdPresenter: POPUP_A a
 * DialogAdPresenter, POPUP_B a PopupAdPresenter.
 */
package com.miui.zeus.mimo.sdk.activate;

import android.text.TextUtils;

import ad.popup.AdPresenter;
import ad.popup.PopupAdPresenter;
import ad.popup.DialogAdPresenter;

public enum ActivatePopupStyleType {
    POPUP_A("") {
        @Override
        public AdPresenter create() {
            return new DialogAdPresenter();
        }
    },
    POPUP_B("") {
        @Override
        public AdPresenter create() {
            return new PopupAdPresenter();
        }
    };

    public String mStyle;

    ActivatePopupStyleType(String style) {
        mStyle = style;
    }

    public String getStyle() {
        return mStyle;
    }

    public abstract AdPresenter create();

    /**
     * Returns the first constant whose style equals the argument, where TextUtils.equals treats
     * two nulls as equal; values() runs in declaration order, so POPUP_A wins when both match, and
     * no match falls back to POPUP_B.
     */
    public static ActivatePopupStyleType typeOf(String style) {
        for (ActivatePopupStyleType type : values()) {
            if (TextUtils.equals(style, type.getStyle())) {
                return type;
            }
        }
        return POPUP_B;
    }
}
