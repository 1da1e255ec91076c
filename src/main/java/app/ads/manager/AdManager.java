/*
 * Singleton, obtained from the InstanceRegistry, that turns the class names in pendingClasses into
 * AdInitializer objects on init and then fires a one-shot finish listener. init runs once. It
 * loads every pending class, then schedules stage 2 on a delay when any names were queued, or runs
 * stage 1 at once when the list is empty. runStage logs the stage and posts the listener call,
 * which clears the listener after it fires. The listener therefore has to be registered before the
 * stage runs, or the stage passes without notice.
 */
package app.ads.manager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.registry.InstanceRegistry;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NativeWrapView;
import app.bootstrap.LauncherSdk;

import java.util.ArrayList;
import java.util.List;

// Instantiates ad initializers by class name and notifies a finish listener once startup is over.
public class AdManager extends InstanceRegistry {
    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 0xB0);
    }

    /**
     * Static and shared by every caller. Names must be added before init, since later additions
     * are never loaded and do not change which stage runs.
     */
    public static final List<String> pendingClasses = new ArrayList<>();

    public static AdManager getInstance() {
        return (AdManager) getInstance(AdManager.class);
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface AdMarker {
    }

    /**
     * Holds only the initializers whose isEnabled check passed.
     */
    public final List<AdInitializer> loadedAds = new ArrayList<>();

    /**
     * Guards init so a second call returns at once instead of loading the classes again.
     */
    public boolean initialized = false;

    public FinishListener finishListener = null;

    public final void loadPendingClasses() {
        for (String className : pendingClasses) {
            loadClass(className);
        }
    }

    // Returns true when the class is an AdInitializer and could be instantiated.
    public final boolean loadClass(String clazz) {
        if (clazz == null) return false;
        try {
            Class<?> adClass = Class.forName(clazz);
            // Rejects types that are not AdInitializer before instantiating, so the cast below
            // cannot fail. A missing class or one without an accessible no-argument constructor
            // ends in the catch and returns false.
            if (!AdInitializer.class.isAssignableFrom(adClass)) return false;
            AdInitializer adInstance = (AdInitializer) adClass.newInstance();
            if (adInstance.isEnabled(LauncherSdk.getInstance().getApplication())) {
                loadedAds.add(adInstance);
            }
            // A disabled initializer still counts as success: true means the class was
            // instantiated, not that it was kept.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public void runStage(final int order) {
        String info = HexDecryptUtils.decrypt(new byte[]{}, 0x6E) + order;
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 0xD6), info);
        // With no listener registered the stage is only logged, and nothing is saved for a later
        // registration.
        if (this.finishListener != null) {
            if (order == 2) {
                String loadMessage = Base64DecryptUtils.decrypt(new byte[]{}, 0xBF);
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 0x1B), loadMessage);
            }
            NativeWrapView.post2(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the posted run because an earlier posted run may already
                    // have cleared it. Clearing it afterwards makes onFinish fire at most once per
                    // registration.
                    if (finishListener == null) return;
                    finishListener.onFinish();
                    finishListener = null;
                }
            });
        }
    }

    // Runs stage 2 after a fixed 5 second delay.
    public void scheduleStage() {
        NativeWrapView.postDelayed2(new Runnable() {
            @Override
            public void run() {
                runStage(2);
            }
        }, 5000);
    }

    public void init() {
        if (this.initialized) return;
        this.initialized = true;
        loadPendingClasses();
        // Example: two queued names lead to stage 2 about 5000 ms later, while an empty list posts
        // stage 1 at once.
        if (pendingClasses.size() > 0) {
            scheduleStage();
        } else {
            runStage(1);
        }
    }
}
