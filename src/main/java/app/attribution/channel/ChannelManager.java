/*
 * Works out the app's distribution channel once and caches it. getChannel and loadChannel each
 * keep their result in their own field and turn null or empty into "". Both paths end in
 * readChannel, which asks the Hume SDK for the raw channel. readChannel also writes the raw value
 * into channel, so getChannel can return the untrimmed form while loadChannel returns the trimmed
 * one.
 */
package app.attribution.channel;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;

import app.net.ipcity.LogUtils;
import app.core.registry.InstanceRegistry;

public class ChannelManager extends InstanceRegistry {
    public String channelCache = null;


    public String channel=null;

    public static ChannelManager sharedInstance() {
        return (ChannelManager) InstanceRegistry.getInstance(ChannelManager.class);
    }

    public String getChannel(Context context){
        // A null field means the channel has not been resolved yet; once it holds a value, even
        // "", later calls skip the lookup.
        if(channel==null){
            loadChannel(context);
            if (TextUtils.isEmpty(channel)) {
                channel = "";
            }
        }
        return channel;
    }

    public String loadChannel(Context context) {
        if (channelCache == null) {
            channelCache = readChannel(context);
            LogUtils.logDebug("", " csj channel : " + channelCache);
            if (TextUtils.isEmpty(channelCache)) {
                channelCache = "";
            }
        }
        return channelCache;
    }

    public final String readChannel(Context context) {
        String channel = "";
        if (context != null) {
            try {
                channel = HumeSDK.getChannel(context);
                // A null from the SDK throws here and is caught below, so readChannel returns null
                // and loadChannel turns it into "".
                if (channel.length() > 0) {
                    // Over-long channel values are replaced by an error marker
                    if (channel.length() > 30) {
                        channel = "error_csj";
                    } else {
                        // Stores the untrimmed value before any suffix is removed, so getChannel
                        // sees "abc_12" while readChannel returns "abc".
                        this.channel=channel;
                        if (channel.contains("_")) {
                            String[] split = channel.split("_");
                            // Example: "abc_12" splits into exactly two parts and its numeric tail
                            // is dropped, giving "abc"; "abc_x" and "a_b_1" stay unchanged.
                            if (split.length == 2) {
                                try {
                                    //判断是否是数字 如果是 则取下划线前的渠道
                                    Integer.parseInt(split[1]);
                                    channel = channel.split("_")[0];
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return channel;
    }
}
