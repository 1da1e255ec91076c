/*
 * Tracks the lifecycle stage of each activity it gets callbacks for, grouped by task id, and keeps
 * one activity hash as the top activity. Each callback finds or creates its task's ordered map of
 * activity hash to stage code: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed
 * for a configuration change. Creation looks at the task's last entry to drop a
 * configuration-change leftover or to make the new activity the top one. Destruction removes the
 * entry and resets the top hash when it matches.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Hash of an activity created while its task's last tracked activity was stopped; 0 initially
     * and after that activity is destroyed.
     */
    public int topActivityHash;

    public static volatile ActivityStateTracker instance;

    /**
     * Keyed by task id; each map keeps activities in first-insertion order, because putting an
     * existing hash again updates its stage without moving the entry.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskActivityStates = new SparseArray<>();

    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    private LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> states = taskActivityStates.get(activity.getTaskId());
        if (states == null) {
            states = new LinkedHashMap<Integer, Integer>();
            taskActivityStates.put(activity.getTaskId(), states);
        }
        return states;
    }

    private void recordState(Activity activity, int type) {
        LinkedHashMap<Integer, Integer> states = getTaskStates(activity);
        states.put(activity.hashCode(), type);
    }

    /**
     * Walks the whole entry set to reach the final entry, which is the activity first recorded
     * most recently in the task; returns null for an empty task and creates the task map as a side
     * effect.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        Map.Entry<Integer, Integer> lastState = null;
        Set<Map.Entry<Integer, Integer>> entrySet = getTaskStates(activity).entrySet();
        for (Iterator<Map.Entry<Integer, Integer>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            lastState = iterator.next();
        }
        return lastState;
    }

    private void logEvent(Activity activity, String event) {
    }

    public int getTopActivityHash() {
        return topActivityHash;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Map.Entry<Integer, Integer> lastState = getLastState(activity);
        if (lastState != null) {
            // Example: activity X is the last entry and is rotated, so it is marked 6; when its
            // replacement is created, X's entry is removed before the new hash is added.
            if (lastState.getValue() == 6) {
                getTaskStates(activity).remove(lastState.getKey());
            } else if (lastState.getValue() == 5) {
                topActivityHash = activity.hashCode();
            }
        }
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 46));
        recordState(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 105));
        recordState(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 201));
        recordState(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 27));
        recordState(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 144));
        recordState(activity, 5);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration-change destroy keeps the entry, marked 6, so the next creation in the
        // task can discard it; a real destroy drops the entry at once.
        if (activity.isChangingConfigurations()) {
            recordState(activity, 6);
        } else {
            getTaskStates(activity).remove(activity.hashCode());
        }
        if (activity.hashCode() == topActivityHash) {
            topActivityHash = 0;
        }
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 234));
    }
}
