// Stand-in for the Mimo landing-page SDK's LandingPageSDK (Xiaomi AAR, not on Maven Central): takes the init and
// debug flag and does nothing with them; no landing page comes from it.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public class LandingPageSDK {

    public static void init(Application application) {
    }

    public static void setDebugOn(boolean debugOn) {
    }
}
