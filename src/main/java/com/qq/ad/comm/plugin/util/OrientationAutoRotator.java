/*
 * Turns one activity's screen to follow how the device is physically held, and lets a manual
 * toggle override that until the user turns the device to match. An OrientationEventListener maps
 * sensor angles to portrait, landscape or reverse landscape. It calls the matching
 * OrientationCallback method and sets the activity's requested orientation, but only while a
 * system setting reads 1. The listener is created in the constructor but receives angles only
 * after setEnabled(true). toggleOrientation and the listener share currentOrientation and the
 * userLocked and reversed flags, and disable drops the activity so later turns have nothing to act
 * on.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

/**
 * 此类提供自动旋转屏幕能力
 */
public class OrientationAutoRotator {
    /**
     * Built once by the constructor, so it is non-null for setEnabled and disable.
     */
    public OrientationEventListener orientationListener;
    /**
     * Set by toggleOrientation. While it is true, the listener does not turn the screen and waits
     * for the device to be held in the toggled direction.
     */
    public boolean userLocked;
    public boolean reversedLandscape;
    public boolean reversedPortrait;
    /**
     * 0 is portrait, 1 is landscape and 2 is reverse landscape, as written by the listener and
     * toggleOrientation.
     */
    public int currentOrientation;
    /**
     * Set to 1 on a portrait turn and to 0 on either landscape turn; nothing in this class reads
     * it.
     */
    public int lastOrientation;
    /**
     * Records the last setEnabled value; the listener itself never checks it.
     */
    public boolean enabled;
    public OrientationCallback callback;
    /**
     * Weak, so the listener does not keep a finished activity alive; it becomes null after
     * disable.
     */
    public WeakReference<Activity> activityRef; // weak

    public interface OrientationCallback {
        void onPortrait();

        void onLandscape();

        void onReverseLandscape();
    }

    /**
     * 自动旋转屏幕构造方法
     */
    public OrientationAutoRotator(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // Passing the application context keeps the long-lived listener from holding the activity
        // itself.
        installOrientationListener(activity.getApplicationContext());
    }

    /**
     * 创建方向监听器
     */
    private void installOrientationListener(final Context context) {
        if (this.orientationListener == null) {
            this.orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Any value other than 1, including the default 0 when the setting is absent,
                    // makes the listener ignore every angle.
                    boolean canRotate = Settings.System.getInt(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 0), 0) == 1;
                    if (canRotate) {
                        // Angles 0 to 30 and 330 and above count as portrait. The value -1,
                        // reported when the device lies flat, fails every band and reaches the
                        // final return.
                        if (orientation >= 0 && orientation <= 30 || orientation >= 330) {
                            if (userLocked) {
                                // 用户锁定了的，旋转屏幕之后需要取消锁定
                                if (currentOrientation > 0 && !reversedLandscape) {
                                    return;
                                }
                                reversedPortrait = true;
                                userLocked = false;
                                currentOrientation = 0;
                                return;
                            }
                            // Already portrait, so nothing changes and the callback is not
                            // repeated.
                            if (currentOrientation <= 0) {
                                return;
                            }
                            lastOrientation = 1;
                            // The callback runs before the activity check, but currentOrientation
                            // only changes while the activity is still reachable.
                            if (callback != null) {
                                callback.onPortrait();
                            }
                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                currentOrientation = 0;
                            }
                        } else if (orientation >= 240 && orientation <= 300) {
                            // Angles 240 to 300 map to landscape.
                            if (userLocked) {
                                // 用户锁定了的，旋转屏幕之后需要取消锁定
                                if (currentOrientation != 1 && !reversedPortrait) {
                                    return;
                                }
                                // Continuing the example: turning the device to landscape while
                                // toggled to 1 clears the lock here without calling anything. The
                                // next upright reading then finds currentOrientation 1 and rotates
                                // to portrait normally.
                                reversedLandscape = true;
                                userLocked = false;
                                currentOrientation = 1;
                                return;
                            }
                            if (currentOrientation == 1) {
                                return;
                            }
                            lastOrientation = 0;
                            if (callback != null) {
                                callback.onLandscape();
                            }
                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                currentOrientation = 1;
                            }
                        } else if (orientation > 60 && orientation < 120) {
                            // Angles 61 to 119 map to reverse landscape. Readings from 31 to 60,
                            // 120 to 239 and 301 to 329 change nothing.
                            if (userLocked) {
                                // 用户锁定了的，旋转屏幕之后需要取消锁定
                                if (currentOrientation != 2 && !reversedPortrait) {
                                    // While toggled, this branch unlocks only if the state is
                                    // already reverse landscape or reversedPortrait is set.
                                    return;
                                }
                                reversedLandscape = true;
                                userLocked = false;
                                currentOrientation = 2;
                                return;
                            }
                            if (currentOrientation == 2) {
                                return;
                            }
                            lastOrientation = 0;
                            if (callback != null) {
                                callback.onReverseLandscape();
                            }
                            if (activityRef != null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                currentOrientation = 2;
                            }
                        } else {
                            return;
                        }
                        userLocked = false;
                    }
                }
            };
        }
    }

    /**
     * 停用方向监听并释放 activity 引用
     */
    public void disable() {
        // Stops the listener and drops the activity; the callback and state fields are kept, and
        // toggleOrientation logs and returns from then on.
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            activityRef = null;
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    /**
     * Call with true after construction to start receiving angles.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            this.orientationListener.enable();
        } else {
            this.orientationListener.disable();
        }
    }

    /**
     * 切换方向，如果切换旋转，下次用户旋转屏幕时先取消锁定
     */
    public void toggleOrientation() {
        // After disable the activity reference is null, so toggling is refused.
        if (activityRef == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 61));
            return;
        }
        // Set before turning, so the listener holds the new orientation until the device is
        // physically turned to match.
        userLocked = true;
        // Portrait goes to landscape; landscape or reverse landscape (1 or 2) goes to portrait.
        if (currentOrientation == 0) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                currentOrientation = 1;
                reversedLandscape = false;
            }
        } else {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                currentOrientation = 0;
                reversedPortrait = false;
            }
        }
    }
}
