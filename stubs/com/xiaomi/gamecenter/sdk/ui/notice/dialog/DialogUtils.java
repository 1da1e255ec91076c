// Stand-in for the Xiaomi game SDK's notice dialog helper com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils (not on Maven Central): there are no notices, so no notice has a type (-1).
package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public class DialogUtils {

    public static int getNoticeType(NoticeConfig notice) {
        return -1;
    }
}
