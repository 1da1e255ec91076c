/*
 * Abstract plugin type that SdkManager instantiates by reflection and initializes with the
 * Application.
 */
package app.analytics.core;

import android.app.Application;

public abstract class ApplicationPlugin {

    public abstract boolean initialize(Application application);

}
