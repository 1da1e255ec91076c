/*
 * Pins an activity to the orientation it is showing, then later puts back what it had requested
 * before. lockToCurrentOrientation acts only when the requested orientation is one of the
 * free-rotating values in lockableOrientations. It then picks a fixed portrait or landscape value,
 * reverse included, from the current configuration and display rotation, and records the old value
 * in savedOrientations. restoreOrientations reapplies every recorded value and empties the map, so
 * lock and unlock calls are meant to come in pairs.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 该类提供屏幕旋转锁定能力
 */
public class ActivityOrientationLocker {
    /**
     * Maps each locked activity to the requested orientation it had before locking. The weak keys
     * let a finished activity drop out without an unlock.
     */
    public Map<Activity, Integer> savedOrientations = new WeakHashMap<Activity, Integer>(1); // use weak reference

    /**
     * Requested orientations that still let the screen turn, so they need locking. An activity
     * already on a fixed value is left alone and not recorded. A second lock on the same activity
     * therefore finds its fixed value, skips, and keeps the first saved value intact.
     */
    public static final Set<Integer> lockableOrientations;

    static {
        // SCREEN_ORIENTATION_FULL_USER exists only from API 18, so it is added only there.
        if (Build.VERSION.SDK_INT >= 18) {
            lockableOrientations = Collections.unmodifiableSet(new HashSet<Integer>(Arrays.asList(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, // default
                    ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            )));
        } else {
            lockableOrientations = Collections.unmodifiableSet(new HashSet<Integer>(Arrays.asList(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, // default
                    ActivityInfo.SCREEN_ORIENTATION_USER,
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            )));
        }
    }

    /**
     * True from API 9, the level that added the reverse portrait and reverse landscape constants.
     * Below it, only plain portrait or landscape is chosen.
     */
    private boolean isGingerbreadOrLater() {
        return Build.VERSION.SDK_INT > 8;
    }

    /**
     * 锁定屏幕方向
     */
    public void lockOrientation(Activity activity) {
        // An IllegalStateException from changing the requested orientation is logged and
        // swallowed, leaving the activity unlocked and unrecorded.
        try {
            lockToCurrentOrientation(activity);
        } catch (IllegalStateException e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 23), e);
        }
    }

    /**
     * 解锁屏幕方向
     */
    public void unlockOrientation() {
        try {
            restoreOrientations();
        } catch (IllegalStateException e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 229), e);
        }
    }

    /**
     * 锁定当前方向
     */
    public void lockToCurrentOrientation(Activity activity) {
        int currentOrientation = activity.getRequestedOrientation();
        if (lockableOrientations.contains(currentOrientation)) {
            int screenOrientation = activity.getResources().getConfiguration().orientation;
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 152) + (screenOrientation == 2 ? HexDecryptUtils.decrypt(new byte[]{-65, -34, -80, -44, -89, -60, -91, -43, -80}, 211) : Base64DecryptUtils.decrypt(new byte[]{85, 122, 74, 71, 78, 65, 61, 61, 10}, 35)) + HexDecryptUtils.decrypt(new byte[]{}, 125) + rotation, new Object[0]);
            // In landscape, a rotation of 180 or 270 selects the reverse value. For example,
            // configuration landscape with ROTATION_270 yields
            // SCREEN_ORIENTATION_REVERSE_LANDSCAPE, while ROTATION_90 yields plain landscape.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isGingerbreadOrLater() && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                // In portrait, rotation 90 or 180 gives reverse portrait, and 0 or 270 gives plain
                // portrait.
                if (isGingerbreadOrLater() && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_90)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // Saved only after the new orientation is set, so an exception above leaves no entry
            // to restore.
            savedOrientations.put(activity, Integer.valueOf(currentOrientation));
        }
    }

    /**
     * 解锁恢复方向
     */
    public void restoreOrientations() {
        // The map field is public and not final, so it may have been replaced with null.
        if (savedOrientations == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 141));
            return;
        }
        // More than one entry means several activities were locked without an unlock in between;
        // all of them are restored below.
        if (savedOrientations.size() > 1) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 194));
        }
        for (Activity activity : savedOrientations.keySet()) {
            if (activity != null) {
                activity.setRequestedOrientation(savedOrientations.get(activity).intValue());
            }
        }
        // Clearing means a second unlock finds nothing and changes no activity.
        savedOrientations.clear();
    }
}
