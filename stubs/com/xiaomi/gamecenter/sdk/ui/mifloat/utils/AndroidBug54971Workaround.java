// Stand-in for the Xiaomi game SDK's keyboard watcher com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround (not on Maven Central): only its callback type.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

public class AndroidBug54971Workaround {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
