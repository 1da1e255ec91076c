// Stand-in for the Mimo ad SDK's click.ClickEventType (SDK not on Maven Central): what a click on an area of an ad
// does. The per-area click settings come from the ad server; with none, every area gives the default click.
package com.miui.zeus.mimo.sdk.click;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum ClickEventType {
    DEFAULT, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD, CLICK_DISABLE;

    public static ClickEventType typeOf(ClickAreaType clickAreaType, BaseAdInfo adInfo) {
        return DEFAULT;
    }
}
