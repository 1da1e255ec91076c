// Stand-in for the Mimo landing-page SDK's LandingPageSDK (Xiaomi AAR, not on Maven Central): keeps the application and debug flag it is handed.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public class LandingPageSDK {

    private static Application sApplication;
    private static boolean sDebugOn;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setDebugOn(boolean debugOn) {
        sDebugOn = debugOn;
    }
}
