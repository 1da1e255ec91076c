// Stand-in for the Xiaomi game SDK's app entry com.xiaomi.gamecenter.sdk.entry.MiAppEntry (not on Maven Central): made from the app info for requests to a service that is never bound.
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

public class MiAppEntry implements Serializable {

    public MiAppEntry(MiAppInfo appInfo) {
    }
}
