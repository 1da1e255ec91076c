/*
 * Adapts generic analytics calls onto the Umeng SDK. Only keyed-parameter events, payments and
 * initialization do any work; the other lifecycle and event hooks are empty. A keyed event is
 * mapped to a label by its name, and its parameters are copied, with some values parsed as
 * integers. Device identifiers are then added, and UmengReporter.buildCustomParams produces the
 * map sent through MobclickAgent. Labelled events are renamed by joining fixed prefixes, parameter
 * values and the label, and some are sent twice.
 */
package com.talmetec.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import app.net.ipcity.LogUtils;
import app.analytics.core.AnalyticsBase;
import app.analytics.event.UmengReporter;

import java.util.HashMap;
import java.util.Iterator;

public class UmengEventAdapter extends AnalyticsBase {
    private static final String TAG = null;

    @Override
    public void onCreate(Activity activity){}
    @Override
    public void onResume(Activity activity){};
    @Override
    public void onPause(Activity activity){};
    @Override
    public void onDestroy(Activity activity){};
    @Override
    public void onActivityResult(Activity activity,int i,int i1,Intent intent){};
    @Override
    public void event(Context context,String event){};
    @Override
    public void event(Context context,String event,String value){};
    @Override
    public void event(Context context,String event,HashMap<String,String> paramMap){
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 0xb6),Base64DecryptUtils.decrypt(new byte[]{}, 0x4e) + event);
        String eventLabel = "";
        HashMap<String,Object> customParams = new HashMap<String,Object>();

        // The first matching event name picks the label. An unmatched name leaves eventLabel
        // empty, and the event is then sent under its own name. Both event and paramMap must be
        // non-null, because event.equals and paramMap.keySet are called on them.
        if(event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0xe9))){
            eventLabel = Base64DecryptUtils.decrypt(new byte[]{}, 0x79);
        }else if(event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0xa1))){
            eventLabel = HexDecryptUtils.decrypt(new byte[]{}, 0x96);
        }else if(event.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x21))){
            eventLabel = HexDecryptUtils.decrypt(new byte[]{}, 0x5e);
        }else if(event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x6d))){
            eventLabel = Base64DecryptUtils.decrypt(new byte[]{}, 0xe9);
        }else if(event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0xc6))){
            eventLabel = HexDecryptUtils.decrypt(new byte[]{}, 0x37);
        }else if(event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x7b))){
            eventLabel = HexDecryptUtils.decrypt(new byte[]{}, 0x5b);
        }
        Iterator<String> iterator = paramMap.keySet().iterator();
        while(iterator.hasNext()) {
            String key = iterator.next();
            // One specific key is left out of customParams entirely.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 0x83).equals(key)) {
				continue;
            } else {
                String value = paramMap.get(key);
                // A key that contains a given substring and has a non-empty value is stored as an
                // Integer when it parses. For example, "42" becomes 42, while "4.2" or a value
                // beyond int range throws NumberFormatException and is kept as the original
                // string.
                if (key.contains(Base64DecryptUtils.decrypt(new byte[]{}, 0xa1)) && !TextUtils.isEmpty(value)) {
                    try {
                        customParams.put(key, Integer.valueOf(value));
                    } catch (Exception e) {
                        customParams.put(key, value);
                    }
                } else {
                    customParams.put(key, value);
                }
            }
            
        }
        // Device identifiers are added after the copy loop, so they overwrite any caller
        // parameters with the same keys. The account and extra IDs are added only when non-empty.
        customParams.put(HexDecryptUtils.decrypt(new byte[]{}, 0xea), DeviceInfo.getDeviceToken());
        customParams.put(HexDecryptUtils.decrypt(new byte[]{}, 0x57), DeviceInfo.getDeviceFingerprint());
        customParams.put(HexDecryptUtils.decrypt(new byte[]{}, 0x4f), DeviceInfo.getNumericId());

        if (!TextUtils.isEmpty(DeviceInfo.getStoredAccountId())) {
            customParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x5e), DeviceInfo.getStoredAccountId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getExtraId())) {
            customParams.put(HexDecryptUtils.decrypt(new byte[]{}, 0xca), DeviceInfo.getExtraId());
        }
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 0xa8), HexDecryptUtils.decrypt(new byte[]{}, 0xe4) + event
                + HexDecryptUtils.decrypt(new byte[]{}, 0xdc) + eventLabel
                + HexDecryptUtils.decrypt(new byte[]{}, 0xda) + customParams.toString());
        // The converted map, not customParams itself, is what every MobclickAgent call below
        // sends.
        HashMap<String, Object> customParamNewValue = UmengReporter.buildCustomParams(customParams);

        if (eventLabel.length() > 0) {
            // For three event names, the labelled event is sent an extra time under a name built
            // from a prefix, one parameter value and the label. A missing parameter puts the text
            // null into that name.
            if (event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0xca)) || event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0xe) )|| event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x96))) {

                String event1 = Base64DecryptUtils.decrypt(new byte[]{}, 0xbc) + paramMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 0x9c)) + Base64DecryptUtils.decrypt(new byte[]{}, 0x6c) + eventLabel;
                MobclickAgent.onEventObject(context, event1, customParamNewValue);
            }
            String stageId = paramMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 0x2f));
            String stageName;
            // When the label contains a given substring, a fixed stage name replaces the stage
            // value read from paramMap.
            if(eventLabel.contains(Base64DecryptUtils.decrypt(new byte[]{}, 0xbe))){
				stageName = Base64DecryptUtils.decrypt(new byte[]{}, 0x5c);
            }else{
				stageName = stageId;
            }
            // Every labelled event is sent under this composite name, so the three names matched
            // above produce two MobclickAgent calls each.
            String event2 = Base64DecryptUtils.decrypt(new byte[]{}, 0xab) + paramMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 0x59)) + Base64DecryptUtils.decrypt(new byte[]{}, 0x3) + stageName + Base64DecryptUtils.decrypt(new byte[]{}, 0xfc)
                    + eventLabel;

            MobclickAgent.onEventObject(context, event2, customParamNewValue);
        } else {
            MobclickAgent.onEventObject(context, event, customParamNewValue);
        }
    };
    /**
     * Both pay overloads forward their arguments unchanged to UMGameAgent.
     */
    @Override
    public void pay(double cash, double coin, int source){
        UMGameAgent.pay(cash, coin, source);
    }
    @Override
    public void pay(double cash, String item, int amount, double price, int source){
        UMGameAgent.pay(cash,item,amount,price,source);
    }

    @Override
    public boolean init(Context context){
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 0x5b), HexDecryptUtils.decrypt(new byte[]{}, 0x91));
        UmengReporter.init(context);
        return true;
    }
}
