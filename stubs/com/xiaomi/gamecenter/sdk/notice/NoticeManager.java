// Stand-in for the Xiaomi game SDK's notice manager com.xiaomi.gamecenter.sdk.notice.NoticeManager (not on Maven Central): there is no notice server, so a request fails at once.
package com.xiaomi.gamecenter.sdk.notice;

import android.content.Context;

public class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void requestNotice(Context context, RequestListener listener) {
        listener.onFailure("no notice service");
    }
}
