// Stand-in for the Tencent GDT ad plugin's controller host (com.qq.e.comm.plugin, not on Maven Central): no ad activity of the SDK
// runs here, so no context hosts a controller and from() answers null.
package com.qq.e.comm.plugin.controller;

import android.content.Context;

public class ControllerHost {
    private final Controller controller = new Controller();

    public static ControllerHost from(Context context) {
        return null;
    }

    public Controller getController() {
        return controller;
    }
}
