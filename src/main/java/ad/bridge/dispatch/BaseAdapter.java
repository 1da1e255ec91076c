/*
 * Routes ad work for an AdSlot to one of five agent fields, chosen by the slot's type string.
 * loadAD holds a request until the init agent reports loaded, retrying every 2 seconds, or until a
 * configured delay has passed, and then dispatches it. openAD, closeAD and clearTimeOutAd map the
 * type to an agent in the same way and each calls a different callback. Types that match no case
 * are reported through adSlot.onError, and a null agent makes the matching call do nothing.
 * Subclasses must supply getName and checkAD and may override the empty lifecycle hooks.
 */
package ad.bridge.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.LogUtils;
import app.net.ipcity.NativeWrapView;
import ad.mediation.core.callback.AdBase;
import ad.mediation.core.callback.AdClickListener;
import ad.mediation.core.callback.AdCloseListener;
import ad.mediation.core.callback.AdEvent2;
import ad.mediation.core.callback.AdLoadListener;
import ad.mediation.core.callback.AdRequest;
import ad.mediation.core.callback.AdShowListener;
import ads.sdk.core.nativead.NativeAd;

public abstract class BaseAdapter {

    /**
     * Set during field initialization through the overridable getLogTag, so a subclass override
     * runs before the subclass's own fields are assigned and should not read them.
     */
    public String TAG=getLogTag();

    /**
     * The agent fields are public and assigned from outside; every dispatch method reads them at
     * call time and skips the call when the chosen agent is null.
     */
    public AdShowListener baseIntersitialAgent;

    public AdEvent2 baseSplashAgent;

    public AdCloseListener baseRewardVideoAgent;

    public AdLoadListener baseMsgAgent;

    public AdClickListener baseBannerAgent;


    public void applicationOnCreate(Application application){}

    public void applicationAttachBaseContext(Application base, Context context){}

    public abstract String getName();

    /**
     * Empty by default; subclasses that support combined load-and-show override it.
     */
    public void loadAndShowAD(AdSlot adSlot){}

    /**
     * 加载某类广告
     *
     * @param adSlot 广告请求参数类
     */
    public void loadAD(final AdSlot adSlot) {
        // Also the target of the 2-second retry, so each retry re-checks both the init state and
        // the delay.
        loadADBeforeInitSDK(adSlot);
    }


    private void loadADBeforeInitSDK(final AdSlot adSlot) {
        LogUtils.logDebug(TAG,HexDecryptUtils.decrypt(new byte[]{}, 27)+adSlot.getType());
        String type =adSlot.getType();

        // wait for the SDK init, or for the configured load delay
        if(baseInitAgent!=null&&!baseInitAgent.loaded|| deley_laod_ad_time!=0){
            LogUtils.logDebug(TAG,adSlot.getAdName()+HexDecryptUtils.decrypt(new byte[]{}, 143)+adSlot.getType());
            // Example: init not loaded reruns loadAD after 2000 ms and repeats until loaded; init
            // loaded with a delay of 3 calls loadADAfterInitSDK after 3000 ms without re-checking,
            // and this wait applies to every loadAD call while the delay stays non-zero.
            NativeWrapView.postDelayed2(baseInitAgent!=null&&!baseInitAgent.loaded ? new Runnable() {
                @Override
                public void run() {
                    loadAD(adSlot);
                }
            } : new Runnable() {
                @Override
                public void run() {
                    // Uses the type read before the delay, so a later change to the slot's type
                    // does not affect this dispatch.
                    loadADAfterInitSDK(type, adSlot);
                }
            }, baseInitAgent!=null&&!baseInitAgent.loaded ? 2000:deley_laod_ad_time*1000);
            // Returning here keeps the slot from also being dispatched immediately below.
            return;
        }

        loadADAfterInitSDK(type, adSlot);
    }

    /**
     * Dispatch has two stages: hashCode picks a candidate case and equals confirms it, giving an
     * index from 0 to 10, or -1 when the hash or the string does not match.
     */
    private void loadADAfterInitSDK(String type, final AdSlot adSlot) {
        int index;
        // A type whose hash matches but whose text differs still gets -1 and ends in onError.
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 50)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 241)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 104)) ? 3 : -1;
                break;
            case 108417:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 52)) ? 4 : -1;
                break;
            case 3091780:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 39)) ? 5 : -1;
                break;
            case 3226745:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 42)) ? 6 : -1;
                break;
            case 112202875:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147)) ? 7 : -1;
                break;
            case 115328330:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 17)) ? 8 : -1;
                break;
            case 433879839:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 224)) ? 9 : -1;
                break;
            case 797318756:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 63)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // baseMsgAgent serves indexes 0, 4, 5, 6, 8 and 10, each with a different callback except
        // 6 and 10, which both go to onClose.
        switch (index) {
            case 0: {
                AdLoadListener ad = baseMsgAgent;
                if(ad!=null)ad.onShow(adSlot);
                break;
            }
            case 1: {
                AdClickListener ad = baseBannerAgent;
                if(ad!=null)ad.onLoad(adSlot);
                break;
            }
            case 2: {
                AdShowListener ad = baseIntersitialAgent;
                if(ad!=null)ad.onLoad(adSlot);
                break;
            }
            case 3: {
                AdEvent2 ad = baseSplashAgent;
                if(ad!=null)ad.onShow(adSlot);
                break;
            }
            case 4: {
                AdLoadListener ad = baseMsgAgent;
                if(ad!=null)ad.onLoad(adSlot);
                break;
            }
            case 5: {
                AdLoadListener ad = baseMsgAgent;
                if(ad!=null)ad.onClick(adSlot);
                break;
            }
            case 6:
            case 10: {
                AdLoadListener ad = baseMsgAgent;
                if(ad!=null)ad.onClose(adSlot);
                break;
            }
            case 7: {
                AdCloseListener ad = baseRewardVideoAgent;
                if(ad!=null)ad.onShow(adSlot);
                break;
            }
            case 8: {
                AdLoadListener ad = baseMsgAgent;
                if(ad!=null)ad.onReport(adSlot);
                break;
            }
            case 9: {
                AdShowListener ad = baseIntersitialAgent;
                if(ad!=null)ad.onClick(adSlot);
                break;
            }
            default:
                // Reported with an empty code string and a message, not logged, so the caller
                // learns the type was rejected.
                adSlot.onError("", Base64DecryptUtils.decrypt(new byte[]{}, 198));
                break;
        }
    }

    /**
     * Gives the splash agent the current baseInitAgent before report, so an init agent assigned
     * after the splash agent is still seen; with no splash agent only a log line is written.
     */
    public void openSplash(final String codeId, String codeMaxTimeId, String codeId_London, String codeId_war) {
        if(baseSplashAgent!=null){
            baseSplashAgent.initializer= baseInitAgent;

            baseSplashAgent.report(codeId, codeMaxTimeId, codeId_London, codeId_war);
        }else{
            LogUtils.logDebugTagged(TAG,Base64DecryptUtils.decrypt(new byte[]{}, 192));
        }
    }

    /**
     * 调用广告
     * @param adSlot 广告请求参数类
     * @param placeholder 广告展示占位符
     */
    public void openAD(AdSlot adSlot, AdViewHost placeholder) {
        // Recognizes six types. They use the same hash keys as loadAD's first four cases plus
        // 112202875 and 433879839, but the index numbering differs from loadAD's.
        LogUtils.logDebug(TAG,Base64DecryptUtils.decrypt(new byte[]{}, 149)+adSlot.getType());
        String type = adSlot.getType();
        int index;
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 37)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 28)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 99)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 251)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 88)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 29)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // The type at index 0 is accepted but triggers no callback and no onError.
            case 0: {
                break;
            }
            case 3: {
                AdEvent2 ad = baseSplashAgent;
                if(ad!=null)ad.onLoad(adSlot, placeholder);
                break;
            }
            case 1:{
                AdClickListener ad1 = baseBannerAgent;
                if(ad1!=null){
                    ad1.onClick(adSlot, placeholder);
                }
                break;
            }
            case 2: {
                AdShowListener ad2 = baseIntersitialAgent;
                if(ad2!=null) {
                    ad2.onShow(adSlot);
                }
                break;
            }
            // Indexes 2 and 5 both use baseIntersitialAgent, but 2 calls onShow and 5 calls
            // onReport.
            case 5: {
                AdShowListener ad3 = baseIntersitialAgent;
                if(ad3!=null) {
                    ad3.onReport(adSlot);
                }
                break;
            }
            case 4: {
                AdCloseListener ad4 = baseRewardVideoAgent;
                if(ad4!=null) {
                    ad4.onClick(adSlot);
                }
                break;
            }
            default:
                adSlot.onError("",Base64DecryptUtils.decrypt(new byte[]{}, 173));
                break;
        }
    }

    /**
     * Five types are handled. The hash -1643404568, which loadAD and openAD accept, has no case
     * here, so that type falls to onError.
     */
    public void closeAD(AdSlot adSlot) {
        LogUtils.logDebug(TAG,Base64DecryptUtils.decrypt(new byte[]{}, 107)+adSlot.getType());
        String type = adSlot.getType();
        int index;
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 156)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 248)) ? 1 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 226)) ? 2 : -1;
                break;
            case 112202875:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 51)) ? 3 : -1;
                break;
            case 433879839:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 2: {
                AdEvent2 ad  = baseSplashAgent;
                // The splash agent's close takes no slot argument, unlike the other close
                // callbacks.
                if(ad!=null)ad.close();
                break;
            }
            case 0:{
                AdClickListener ad1  = baseBannerAgent;
                if(ad1!=null)ad1.onClose(adSlot);
                break;
            }
            case 1: {
                AdShowListener ad2  = baseIntersitialAgent;
                if(ad2!=null)ad2.onClose(adSlot);
                break;
            }
            case 4: {
                AdShowListener ad3  = baseIntersitialAgent;
                if(ad3!=null)ad3.onFail(adSlot);
                break;
            }
            case 3: {
                AdCloseListener ad4  = baseRewardVideoAgent;
                if(ad4!=null)ad4.onClose(adSlot);
                break;
            }
            default:
                adSlot.onError("",Base64DecryptUtils.decrypt(new byte[]{}, 112));
                break;
        }
    }

    /**
     * Returns null by default, so callers must handle a null result unless a subclass overrides
     * this.
     */
    public NativeAd getNativeAd(AdSlot adSlot) {
        return null;
    }

    public abstract void checkAD(AdSlot adSlot);


    public String getLogTag() {
        return BaseAdapter.class.getSimpleName();
    }


    /**
     * Starts loading only while an init agent exists and is not yet loaded; calls made before its
     * loaded flag is set can start load again. The callback overrides nothing.
     */
    public void loadAdSource(QueryParams p) {
        if(baseInitAgent!=null&&!baseInitAgent.loaded)baseInitAgent.load(p,new AdRequest.Callback(){});
    }

    /**
     * Its loaded flag gates both loadADBeforeInitSDK and loadAdSource; when null, no init wait
     * happens at all.
     */
    public AdRequest baseInitAgent;

    /**
     * Returns true unless overridden.
     */
    public boolean init(Activity act) {
        return true;
    }

    /**
     * Delay in seconds; loadADBeforeInitSDK multiplies it by 1000, and 0 means no delay.
     */
    private int deley_laod_ad_time =0;
    public void setDelayLoadAdTime(int deley_laod_ad_time) {
        this.deley_laod_ad_time=deley_laod_ad_time;
    }

    public int getDelayLoadAdTime(){
        return deley_laod_ad_time;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }


    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Recognizes thirteen types. Every agent type is an AdBase, so one agent is picked and
     * clearTimeOut is then called with the slot's ad key.
     */
    public void clearTimeOutAd(AdSlot adSlot) {
        LogUtils.logDebug(TAG,HexDecryptUtils.decrypt(new byte[]{}, 247)+adSlot.getType());
        String type = adSlot.getType();
        int index;
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 255)) ? 0 : -1;
                break;
            case -1733298371:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 132)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 57)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 126)) ? 3 : -1;
                break;
            case -895866265:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 199)) ? 4 : -1;
                break;
            case 108417:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203)) ? 5 : -1;
                break;
            case 3091780:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 128)) ? 6 : -1;
                break;
            case 3226745:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240)) ? 7 : -1;
                break;
            case 112202875:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 94)) ? 8 : -1;
                break;
            case 115328330:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 47)) ? 9 : -1;
                break;
            case 433879839:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 158)) ? 10 : -1;
                break;
            case 797318756:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 112)) ? 11 : -1;
                break;
            case 2027751386:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 133)) ? 12 : -1;
                break;
            default:
                index = -1;
                break;
        }
        AdBase ad =null;
        switch (index) {
            case 4: {
                // A null agent leaves ad null, so the clearTimeOut call below is skipped without
                // an error.
                ad = (baseSplashAgent!=null?baseSplashAgent:null);
                break;
            }
            case 2:{
                ad = (baseBannerAgent!=null?baseBannerAgent:null);
                break;
            }
            case 3:
            case 10: {
                ad = (baseIntersitialAgent!=null?baseIntersitialAgent:null);
                break;
            }
            case 8: {
                ad = (baseRewardVideoAgent!=null?baseRewardVideoAgent:null);
                break;
            }
            // Eight of the thirteen recognized types share baseMsgAgent.
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
                ad = (baseMsgAgent!=null?baseMsgAgent:null);
                break;
            default:
                adSlot.onError("",Base64DecryptUtils.decrypt(new byte[]{}, 74));
                // Returns instead of breaking, so an unknown type ends after onError and never
                // reaches clearTimeOut.
                return;
        }

        if(ad!=null){
            ad.clearTimeOut(adSlot.getAdKey());
        }
    }

    }
