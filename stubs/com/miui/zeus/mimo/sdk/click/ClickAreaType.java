// Stand-in for the Mimo ad SDK's click.ClickAreaType (SDK not on Maven Central): the ad view areas a click
// can come from; the tree tags views with getTag() and reads the tag back with typeOf.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_PICTURE, TYPE_VIDEO, TYPE_ICON, TYPE_BRAND, TYPE_SUMMARY, TYPE_BUTTON, TYPE_ADMARK,
    TYPE_COUNTDOWN, TYPE_FORWARD, TYPE_OTHER;

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.getTag().equals(tag)) {
                return type;
            }
        }
        return TYPE_OTHER;
    }

    public String getTag() {
        return name();
    }

    public String getDescribe() {
        return name();
    }
}
