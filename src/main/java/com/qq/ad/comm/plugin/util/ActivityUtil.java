/*
 * Finds the Activity behind a Context or View by unwrapping ContextWrapper chains and, failing
 * that, by walking down the view tree. It also checks whether an Activity is still usable, moves
 * this app's task to the front when a plugin setting allows it, and reads a global system setting.
 * findActivityFromView first applies findActivity to the root view's context and only then calls
 * findActivityFromGroup. findActivityFromGroup in turn applies findActivity to each child's
 * context.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

import java.util.Iterator;
import java.util.List;

public class ActivityUtil {

    /**
     * Recursively replaces the context with its base context until an Activity appears. It returns
     * null once it reaches something that is not a ContextWrapper, including null. For example, a
     * ContextThemeWrapper around an Activity resolves to that Activity after one step.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof ContextWrapper) {
            return context instanceof Activity ? (Activity)context : findActivity(((ContextWrapper)context).getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * A null view gives null. The root view's own context is tried first, and the root's children
     * are scanned only when that context leads to no Activity.
     */
    public static Activity findActivityFromView(View view) {
        Activity activity = null;
        if (view != null) {
            View rootView = view.getRootView();
            if (rootView != null) {
                activity = findActivity(rootView.getContext());
                if (activity == null && rootView instanceof ViewGroup) {
                    activity = findActivityFromGroup((ViewGroup)rootView);
                }
            }
        }

        return activity;
    }

    public static Activity findActivityFromGroup(ViewGroup group) {
        if (group != null) {
            int childCount = group.getChildCount();

            // Children are visited in index order, and the first child whose context resolves to
            // an Activity wins.
            for(int i = 0; i < childCount; ++i) {
                View child = group.getChildAt(i);
                if (child != null) {
                    Activity activity = findActivity(child.getContext());
                    if (activity != null) {
                        return activity;
                    }

                    // 只继续查找第一个 ViewGroup 子节点
                    if (child instanceof ViewGroup) {
                        return findActivityFromGroup((ViewGroup)child);
                    }
                }
            }
        }

        return null;
    }

    /**
     * 将本应用的任务切换到前台
     */
    @SuppressLint({"MissingPermission"})
    public static void bringAppToFront() {
        // Because the default passed is 1, the feature stays on unless the decrypted setting is
        // explicitly 0.
        if (PluginContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 123), 1) != 0) {
            try {
                Context context = PluginContext.getInstance().getContext();
                // On API 23 and later the method returns silently when the permission check fails;
                // older versions skip the check entirely.
                if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission( Base64DecryptUtils.decrypt(new byte[] {}, 123)) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 58));
                // Only the first 20 tasks the system returns are searched. The first task whose
                // top activity belongs to this package is moved to the front, and flag 1 is
                // ActivityManager.MOVE_TASK_WITH_HOME.
                List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
                if (runningTasks != null) {
                    Iterator<ActivityManager.RunningTaskInfo> iterator = runningTasks.iterator();

                    while(iterator.hasNext()) {
                        ActivityManager.RunningTaskInfo info = iterator.next();
                        if (context.getPackageName().equals(info.topActivity.getPackageName())) {
                            activityManager.moveTaskToFront(info.id, 1);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while looking up or moving tasks, such as from a null top
                // activity, is logged here and not propagated.
                Logger2.logException(Base64DecryptUtils.decrypt(new byte[] {}, 232), e);
            }

        }
    }

    /**
     * 判断Activity是否仍可用，4.2以上同时检查是否已destroy
     */
    public static boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed exists only from API 17, so below that level only isFinishing is
        // checked.
        if (Build.VERSION.SDK_INT < 17) {
            return activity != null && !activity.isFinishing();
        }
        return activity != null && (!activity.isFinishing() && !activity.isDestroyed());
    }

    public static boolean isGlobalSettingEnabled() {
        Context context = PluginContext.getInstance().getContext();
        // Below API 17 Settings.Global is unavailable and the result is false. Otherwise the
        // result is true only when the stored value is exactly 1, and a missing value counts as 0.
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getInt(context.getContentResolver(),
                    HexDecryptUtils.decrypt(new byte[] {}, 231),
                    0) == 1;
        }
        return false;
    }
}
