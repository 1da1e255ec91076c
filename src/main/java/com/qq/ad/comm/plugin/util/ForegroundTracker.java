/*
 * Follows whether the app is visible by watching activity lifecycle callbacks on the Application
 * and recording the last started or resumed activity's hash code. A start or resume while no
 * activity is recorded marks the app foreground; stopping the recorded activity marks it
 * background. Each transition updates the volatile state and then, through ThreadUtil.post, asks
 * every listener whether it should be dropped. All reads and changes of the listener list go
 * through ThreadUtil.post. register must be called with the Application before callbacks arrive;
 * before the first transition, isForeground asks DeviceUtil2 instead.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks whether the app is in the foreground and notifies registered listeners.
 */
public class ForegroundTracker {
    public static class State {
        public static int UNKNOWN = -1;
        public static int BACKGROUND = 0;
        public static int FOREGROUND = 1;
    }

    public static class SingletonHolder {
        public static final ForegroundTracker INSTANCE = new ForegroundTracker();

        public static ForegroundTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ForegroundTracker getInstance() {
        return ForegroundTracker.SingletonHolder.getInstance();
    }

    public ForegroundTracker() {
    }

    public final List<Listener> listeners = new ArrayList<>();
    /**
     * Starts as UNKNOWN so the first isForeground call probes the process state; later lifecycle
     * transitions overwrite it.
     */
    public volatile int state = State.UNKNOWN;

    /**
     * Zero means no activity is recorded, which is how a later start or resume is recognised as
     * entering the foreground.
     */
    public int currentActivityHash;
    public Context context;
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (0 to A, foreground), B starts (A to B, no event), A stops (not B,
            // ignored), B stops (reset to 0, background).
            int prevHash = currentActivityHash;
            currentActivityHash = activity != null ? activity.hashCode() : prevHash;
            if (prevHash == 0) {
                onForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int prevHash = currentActivityHash;
            if (activity != null) {
                currentActivityHash = activity.hashCode();
            }
            if (prevHash == 0) {
                onForeground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Records an activity seen first at pause, for example when tracking began after it
            // had already resumed, so that its stop can still end the foreground.
            if (currentActivityHash == 0 && activity != null) {
                currentActivityHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity == null) {
                return;
            }
            if (activity.hashCode() == currentActivityHash) {
                currentActivityHash = 0;
                onBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    private void onForeground() {
        state = State.FOREGROUND;
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Iterator<Listener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    Listener listener = iterator.next();
                    // A listener that answers true is removed during iteration through the
                    // iterator, which avoids a ConcurrentModificationException.
                    if (listener.shouldRemoveOnForeground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    private void onBackground() {
        state = State.BACKGROUND;
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Iterator<Listener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    Listener listener = iterator.next();
                    if (listener.shouldRemoveOnBackground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    /**
     * Lifecycle callbacks are registered only for an Application context; any other context is
     * only stored for the isForeground probe.
     */
    public void register(Context context) {
        this.context = context;
        if (this.context instanceof Application) {
            Application application = (Application) this.context;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    public void addListener(final Listener listener) {
        if (listener != null) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    // A listener that is already present is not added a second time.
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
            });
        }
    }

    /**
     * Registers only while the app is foreground and returns whether it did. After a configured
     * delay, 2000 ms by default, the listener is removed and onTimeout is called even if a
     * transition already removed it.
     */
    public boolean addListenerWithTimeout(final TimedListener listener) {
        if (isForeground()) {
            addListener(listener);
            long validMillis = PluginContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 208), 2000);
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeListener(listener);
                    if (listener != null) {
                        listener.onTimeout();
                    }
                }
            }, validMillis);
            return true;
        }
        return false;
    }

    public void removeListener(final Listener listener) {
        if (listener != null) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    listeners.remove(listener);
                }
            });
        }
    }

    public boolean isForeground() {
        // The probe runs only while the state is UNKNOWN, using the context from register; its
        // result is kept until a lifecycle transition changes it.
        if (state == State.UNKNOWN) {
            final boolean res = DeviceUtil2.isForegroundProcess(context);
            state = res ? State.FOREGROUND : State.BACKGROUND;
        }
        return state == State.FOREGROUND;
    }

    public interface Listener {
        boolean shouldRemoveOnBackground();

        boolean shouldRemoveOnForeground();
    }

    public interface TimedListener extends Listener {
        void onTimeout();
    }
}
