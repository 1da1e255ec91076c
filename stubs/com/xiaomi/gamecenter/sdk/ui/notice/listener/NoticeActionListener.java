// Stand-in for the Xiaomi game SDK's notice action callback com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeActionListener (not on Maven Central).
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public interface NoticeActionListener {
    void reportNoticeShown(NoticeConfig notice);

    void reportNoticeClicked(NoticeConfig notice, boolean hasPosition);

    void reportNoticeClosed(NoticeConfig notice);

    void reportNoticeButtonClicked(NoticeConfig notice, boolean hasPosition);

    void reportNoticeConfirm(NoticeConfig notice);

    void reportNoticeCancel(NoticeConfig notice);

    void reportNoticeDetail(NoticeConfig notice);
}
