package ad.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import app.ad.util.device.DeviceUtils;
import app.net.util.NetworkUtils;

/**
 * <p> Simple analysis encapsulation tool class
 *
 */
public class AdTracker {

    /**
     * global context, don't need to be released
     */
    public Context appContext;
    /**
     * analytics facility
     */
    public Analytics analytics;
    /**
     * tracker that used to send events
     */
    public String trackerName;
    /**
     * optional prefix for built actions, used when not empty
     */
    public String actionPrefix;

    /**
     * create a new instance
     *
     * @param context global context
     * @param trackerName channel name
     */
    public AdTracker(Context context, String trackerName) {
        this.appContext = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerName = trackerName;
    }

    /**
     * @param action target event
     */
    public void track2(final AdAction action) {
        analytics.getTracker(trackerName).track(HexDecryptUtils.decrypt(new byte[]{}, 212), action);
    }

    /**
     * add common params for all actions
     *
     * @param action target event
     */
    public void addCommonParams(Action action) {
        String packageName = appContext.getPackageName();
        String netName = NetworkUtils.getNetStateName(appContext);
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 51), netName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 175), packageName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 133), DeviceUtils.getAppVersionCode(appContext))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 136), DeviceUtils.getAppVersionName(appContext))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 107), System.currentTimeMillis());
    }

    /**
     * build ad action
     *
     * @param actionPrefix the action prefix, may be empty
     * @param event the ad event
     * @param statsInfo stats info entity
     * @param extraInfo [OPTIONAL]
     * @return new ad action
     */
    public AdAction buildAction(String actionPrefix, AdEvent event, AdStatsInfo statsInfo,
                                String extraInfo) {
        AdAction action;
        if (TextUtils.isEmpty(actionPrefix)) {
            action = Actions.newAdAction(event.name());
        } else {
            action = Actions.newAdAction(actionPrefix, event.name());
        }
        addCommonParams(action);
        if (statsInfo != null) {
            action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 45), statsInfo.adIndex)
                    .addParam(HexDecryptUtils.decrypt(new byte[]{}, 111), statsInfo.adStatus)
                    .addParam(HexDecryptUtils.decrypt(new byte[]{}, 188), statsInfo.adHeight)
                    .addParam(HexDecryptUtils.decrypt(new byte[]{}, 37), statsInfo.adType)
                    .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 40), statsInfo.adWidth)
                    .addParam(HexDecryptUtils.decrypt(new byte[]{}, 235), statsInfo.adRetry);
        }
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 28), event.name());
        if (!TextUtils.isEmpty(extraInfo)) {
            action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 127), extraInfo);
        }
        return action;
    }
}
