/*
 * Loads, shows and releases rewarded video ads from the Xiaomi mediation SDK, keeping each loaded
 * ad in a map keyed by slot id. loadRewardAd builds an MMAdConfig sized for the configured screen
 * orientation and requests an ad. On success it stores the ad and tells the slot it is loaded and
 * ready. showRewardAd then looks the ad up by the same id, attaches an interaction listener and
 * shows it on the current activity. The listener sets the shared rewarded flag and, on close,
 * passes to closeRewardAd, which reports a reward or an error and drops the slot's entry, so each
 * show needs a completed load for that slot first.
 */
package ad.feed.loader;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import app.bootstrap.LauncherSdk;
import app.config.xml.SplashConfig;
import app.net.ipcity.LogUtils;
import ad.bridge.dispatch.AdSlot;
import ad.bridge.dispatch.AdViewHost;
import ad.bridge.dispatch.AdEventReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RewardVideoManager {

    public String logTag = Base64DecryptUtils.decrypt(new byte[]{
    }, 109);
    /**
     * One flag serves every slot. showRewardAd clears it, the video-complete and reward callbacks
     * set it, and closeRewardAd reads it to choose between onReward and an error.
     */
    public boolean rewarded;

    /**
     * Filled by a successful load and read by show. destroyAd sets a slot's value to null but
     * keeps the key, while closeRewardAd removes the entry.
     */
    public HashMap<Integer, MMRewardVideoAd> ads = new HashMap<>();

    /**
     * Returns true for any arguments, including none.
     */
    public boolean validate(String... filedValues) {

        return true;
    }

    public void showRewardAd(final AdSlot slot,final AdViewHost adView) {
        MMRewardVideoAd ad = ads.get(slot.getId());

        // Without a current activity the method reports an error and returns before the ad is
        // looked at, so the ad stays in the map.
        Activity activity = LauncherSdk.getInstance().getCurrentActivity();


        if (activity == null) {
            String msg = logTag + HexDecryptUtils.decrypt(new byte[]{
            }, 20);
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{
            }, 184), msg);
            slot.reportError(HexDecryptUtils.decrypt(new byte[]{
            }, 171), HexDecryptUtils.decrypt(new byte[]{
            }, 63), "", "");
            return;
        }

        if (ad != null) {
            // Cleared before this show so a reward earned in an earlier show cannot turn this
            // close into onReward.
            rewarded = false;
            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String msg = logTag + Base64DecryptUtils.decrypt(new byte[]{
                    }, 209);
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{
                    }, 34), msg);
                    slot.onShow();
                    AdEventReporter.reportShown(slot);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String msg = logTag + Base64DecryptUtils.decrypt(new byte[]{
                    }, 186);
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{
                    }, 149), msg);
                    slot.onClick();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String msg = logTag + HexDecryptUtils.decrypt(new byte[]{
                    }, 80);
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{
                    }, 144), msg);
                    // Close does not decide the outcome itself; closeRewardAd reads the rewarded
                    // flag that the other callbacks have set by now.
                    closeRewardAd(slot);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    // Only logs and leaves rewarded unchanged, so a skipped video closes with an
                    // error unless onAdReward already fired.
                    String msg = logTag + Base64DecryptUtils.decrypt(new byte[]{
                    }, 175);
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{
                    }, 160), msg);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String msg = logTag + HexDecryptUtils.decrypt(new byte[]{
                    }, 248);
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{
                    }, 140), msg);
                    // Finishing the video counts as a reward even if onAdReward never arrives.
                    rewarded = true;
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    String msg = logTag + HexDecryptUtils.decrypt(new byte[]{
                    }, 46) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{
                    }, 252) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{
                    }, 120) + error.errorMessage;
                    LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{
                    }, 57), msg);
                    // The numeric error code goes in the third argument as a string, and the
                    // external code and message are joined into the fourth.
                    slot.reportError(Base64DecryptUtils.decrypt(new byte[]{
                    }, 80), "", "" + error.errorCode, HexDecryptUtils.decrypt(new byte[]{
                    }, 197) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{
                    }, 196) + error.errorMessage);
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    String msg = logTag + HexDecryptUtils.decrypt(new byte[]{
                    }, 106);
                    LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{
                    }, 242), msg);
                    rewarded = true;
                }
            });

            // The listener is attached before showAd, so callbacks raised during the show reach
            // it.
            ad.showAd(activity);
        } else {
            // Reached when no ad is stored for this id: the load has not finished or failed,
            // closeRewardAd has removed the entry, or destroyAd has set it to null.
            String msg = logTag + Base64DecryptUtils.decrypt(new byte[]{
            }, 62);
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{
            }, 203), msg);
            slot.reportError(HexDecryptUtils.decrypt(new byte[]{
            }, 80), HexDecryptUtils.decrypt(new byte[]{
            }, 125), "", "");
        }
    }

    public void loadRewardAd(final AdSlot slot) {

        Activity activity = LauncherSdk.getInstance().getActivity();
        if (activity == null) {
            String msg = logTag + Base64DecryptUtils.decrypt(new byte[]{
            }, 87);
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{
            }, 40), msg);
            slot.reportError(Base64DecryptUtils.decrypt(new byte[]{
            }, 251), Base64DecryptUtils.decrypt(new byte[]{
            }, 94), "", "");
            return;
        }

        // The ad request is built from the application context and the slot's placement id.
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), slot.getPlacementId());
        String msg = logTag + Base64DecryptUtils.decrypt(new byte[]{
        }, 200);
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{
        }, 33), msg);

        // The defaults are portrait, 1080 wide by 1920 high, with a reward of 5 units.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = HexDecryptUtils.decrypt(new byte[]{
        }, 122);
        adConfig.userId = HexDecryptUtils.decrypt(new byte[]{
        }, 44);
        // screen mode 0 selects the horizontal video layout
        boolean isLandscape = SplashConfig.getInstance().getScreenMode() == 0;
        // Landscape swaps both image and view sizes. For example, with screen mode 0 the image and
        // view become 1920 by 1080, and any other mode keeps 1080 by 1920.
        if (isLandscape) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }

        // The activity is passed both here and to the ad constructor's application context.
        adConfig.setRewardVideoActivity(activity);
        rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                String msg = logTag + Base64DecryptUtils.decrypt(new byte[]{
                }, 200);
                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{
                }, 98), msg);
                // The ad is stored under the slot id, replacing any ad already held for that id
                // without destroying it.
                ads.put(slot.getId(), mmRewardVideoAd);
                // onLoaded comes before onReady, and both follow the map write, so a show started
                // from either callback finds the ad.
                slot.onLoaded();
                slot.onReady();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                String msg = logTag + HexDecryptUtils.decrypt(new byte[]{
                }, 52) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{
                }, 85) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{
                }, 139) + error.errorMessage;
                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{
                }, 115), msg);
                // Load failures go through reportLoadError rather than reportError, but with the
                // same argument layout as the show-time error.
                slot.reportLoadError(Base64DecryptUtils.decrypt(new byte[]{
                }, 107), "", "" + error.errorCode, Base64DecryptUtils.decrypt(new byte[]{
                }, 126) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{
                }, 185) + error.errorMessage);
            }
        });

    }

    /**
     * Any exception from the lookup or destroy is caught and ignored, so a call for an id with no
     * ad does nothing.
     */
    public void destroyAd(AdSlot slot) {
        try {
            int id = slot.getId();
            MMRewardVideoAd ad = ads.get(id);
            if (null != ad) {
                // The value is cleared before destroy, so a later show finds null and reports a
                // missing ad instead of showing a destroyed one.
                ads.put(id, null);
                ad.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * A null slot is ignored. Otherwise the slot gets either onReward or an error, then onClosed,
     * and its stored ad is dropped.
     */
    public void closeRewardAd(AdSlot slot) {
        if (slot != null) {
            // True only if the video completed or a reward was granted since showRewardAd last
            // cleared the flag.
            if (rewarded) {
                slot.onReward();
            } else {
                slot.reportError(Base64DecryptUtils.decrypt(new byte[]{
                }, 57), Base64DecryptUtils.decrypt(new byte[]{
                }, 242), "", "");
            }
            String msg = logTag + Base64DecryptUtils.decrypt(new byte[]{
            }, 107) + rewarded;
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{
            }, 71), msg);
            // onClosed always follows the reward or error report, so the slot learns the outcome
            // before it learns of the close.
            slot.onClosed();
            if (ads != null && ads.size() > 0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = ads.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, MMRewardVideoAd> entry = it.next();
                    // Entries whose key matches the slot id are removed through the iterator
                    // without being destroyed, so the slot must load again before its next show.
                    if (entry.getKey() == slot.getId()) {
                        it.remove();
                    }

                }
            }

        }

    }


}
