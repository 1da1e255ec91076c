// Stand-in for the Unity engine's UnityPlayer (unity-classes.jar, not on Maven Central): the game's view;
// UnitySendMessage stands for the game and logs what it would receive.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        String line = "UnitySendMessage obj=" + obj + " method=" + method + " msg=" + msg;
        System.out.println(line);
        Log.i(TAG, line);
    }

    public void destroy() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
