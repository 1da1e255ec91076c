// Stand-in for com.xiaomi.gamecenter.channel.v1reader.ChannelUtil of the Xiaomi game-center SDK's channel tools, absent from this tree: the channel the tree's ChannelCommentCodec reads from the app's own APK, "" on any failure.
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.st.ChannelCommentCodec;

import java.io.File;

public class ChannelUtil {

    public static String readChannelId(Context context) {
        try {
            return ChannelCommentCodec.readChannel(new File(context.getApplicationInfo().sourceDir));
        } catch (Exception e) {
            return "";
        }
    }
}
