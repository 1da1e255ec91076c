/*
 * Runs an ad through a fixed list of checks and accepts it only if every check returns true,
 * stopping at the first failure. The static initializer builds the list once in this order: a
 * target-presence check, an hour-window check, an app-placement rule, and a repository lookup that
 * also reports events. Later checks call adData.getTarget() without a null test, so they rely on
 * NonNullChecker running first. Each of the last three checks is gated by a per-placement integer
 * setting and passes outright when that setting is zero.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.data.AdTarget;
import com.qq.e.comm.plugin.store.AdEventReporter;
import com.qq.e.comm.plugin.store.AdRepository;
import com.qq.e.comm.plugin.nativead.NativeAd2;

import java.util.ArrayList;
import java.util.List;

public class AdChecks {

    /**
     * Public and mutable. Insertion order is the order passesAllChecks evaluates in.
     */
    public static final List<Checker> checkers;
    public static final String tag;

    static {
        checkers = new ArrayList<Checker>();
        checkers.add(new NonNullChecker());
        checkers.add(new TimeWindowChecker());
        checkers.add(new PlacementChecker());
        checkers.add(new ShowChecker());
        // Computed once and used as the log tag in PlacementChecker.
        tag = Base64DecryptUtils.decrypt(new byte[]{}, 100);
    }

    public static String getTag() {
        return tag;
    }

    /**
     * Short-circuits on the first false. If the list were emptied, every ad would pass.
     */
    public static boolean passesAllChecks(AdData adData) {
        for (Checker checker : checkers) {
            if (!checker.check(adData)) {
                return false;
            }
        }
        return true;
    }

    public static class NonNullChecker implements Checker {
        @Override
        public boolean check(AdData adData) {
            return adData.getTarget() != null;
        }
    }

    public static class TimeWindowChecker implements Checker {
        @Override
        public boolean check(AdData adData) {
            // The default is 0, so the window is enforced only where the placement setting is
            // non-zero.
            if (PluginContext.getInstance().getSettings().getPlacementInt(Base64DecryptUtils.decrypt(new byte[]{}, 76), adData.getPlacementId(), 0) != 0) {
                AdTarget adTarget = adData.getTarget();
                int smallestBeginHour = adTarget.getUpperBound();
                int smallestEndHour = adTarget.getLowerBound();
                int sampleHour = PluginContext.getInstance().getEnvironment().getLevel();
                // Fails when the level is below the lower bound, or when the upper bound is
                // positive and the level exceeds it. An upper bound of 0 or less means no ceiling.
                // Example: with lower 8 and upper 20, levels 7 and 21 fail while 8 and 20 pass;
                // with upper 0, level 23 passes.
                if (sampleHour < smallestEndHour || (smallestBeginHour > 0 && sampleHour > smallestBeginHour)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class PlacementChecker implements Checker {

        @Override
        public boolean check(AdData adData) {
            if (PluginContext.getInstance().getSettings().getPlacementInt(HexDecryptUtils.decrypt(new byte[]{}, 235), adData.getPlacementId(), 0) != 0) {
                // Only app-target ads that are NativeAd2 instances are examined further; all other
                // ads pass.
                if (adData.getTarget().isAppTarget() && adData instanceof NativeAd2) {
                    NativeAd2 nativeAd = (NativeAd2) adData;
                    String packageName =
                            nativeAd.getPackageName();
                    if (TextUtils.isEmpty(packageName)) {
                        return false;
                    }
                    String titleStr = nativeAd.getTitle();
                    int appStatus = nativeAd.getAppStatus();
                    boolean notDownloaded = !nativeAd.isDownloaded();
                    boolean interactiveAd = AdPluginUtil.isInteractiveAd(nativeAd.getAdInfo());
                    boolean isVideo = nativeAd.getAdInfo() != null && nativeAd.getAdInfo().isVideo() ? true : false;

                    Logger2.logTagged(AdChecks.getTag(),
                            HexDecryptUtils.decrypt(new byte[]{}, 66) + packageName + HexDecryptUtils.decrypt(new byte[]{}, 72) + appStatus + HexDecryptUtils.decrypt(new byte[]{}, 140) + titleStr + HexDecryptUtils.decrypt(new byte[]{}, 156) + notDownloaded + HexDecryptUtils.decrypt(new byte[]{}, 119) + interactiveAd);

                    // Because && binds tighter than ||, the ad passes only with status 30 or 1000,
                    // an empty title, downloaded, not interactive and not video. Any single miss
                    // fails it.
                    if (appStatus != 30 && appStatus != 1000
                            || !TextUtils.isEmpty(titleStr) || notDownloaded || interactiveAd || isVideo) {
                        return false;
                    }
                }
            }

            return true;
        }
    }


    public static class ShowChecker implements Checker {
        @Override
        public boolean check(AdData adData) {
            // The default is 1, so this check runs unless the placement setting is explicitly 0.
            if (PluginContext.getInstance().getSettings().getPlacementInt(HexDecryptUtils.decrypt(new byte[]{}, 159), adData.getPlacementId(), 1) != 0) {
                AdTarget adTarget = adData.getTarget();
                String appMockImpState = adTarget.getState();
                // A non-empty state decides alone: it fails only when it equals one fixed string,
                // and no event is reported and no lookup is done.
                if (!TextUtils.isEmpty(appMockImpState)) {
                    return !HexDecryptUtils.decrypt(new byte[]{}, 20).equals(appMockImpState);
                }
                // Event 0 is reported before every lookup. Event 1 is added only when the
                // repository finds nothing for the target.
                AdEventReporter.report(0, adData.getAdType(), adTarget);
                Object container = AdRepository.getInstance().find(adTarget);
                boolean isAdValid = (container != null);
                if (!isAdValid) {
                    AdEventReporter.report(1, adData.getAdType(), adTarget);
                }
                return isAdValid;
            }
            return true;
        }
    }

    public interface Checker {
        boolean check(AdData adData);
    }
}
