// Stand-in for the Xiaomi game SDK's action holder com.xiaomi.gamecenter.sdk.ui.ActionTransfor (not on Maven Central): an action carries a bundle and a result code.
package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

public class ActionTransfor {

    public static class DataAction {
        public final Bundle bundle = new Bundle();
        public int resultCode;
    }
}
