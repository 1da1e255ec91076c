// Stand-in for the Xiaomi game SDK's screen keys com.xiaomi.gamecenter.sdk.ui.MiClassKey (not on Maven Central): only the key the files name.
package com.xiaomi.gamecenter.sdk.ui;

public enum MiClassKey {
    LOGIN
}
