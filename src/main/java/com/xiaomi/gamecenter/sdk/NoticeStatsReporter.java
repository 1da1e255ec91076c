/*
 * Turns each notice action into OneTrack statistics sent through DataCollectFactory. Every action
 * sends a click event through trackClick. Shown, clicked, button-clicked and closed also send a
 * numeric record through trackNum, with the notice id as the step. For the per-type codes, the
 * tens digit comes from DialogUtils.getNoticeType (types 0, 1 and 2 give 20x, 21x and 22x). The
 * last digit gives the action: 0 for shown, 1 for clicked, 2 for button.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeActionListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

/**
 * 公告相关统计上报实现
 * 事件上报时，curpage_id 字段填入公告 ID
 */
public class NoticeStatsReporter implements NoticeActionListener {
    public final MiCommplatform commplatform;

    public NoticeStatsReporter(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public void reportNoticeShown( NoticeConfig notice) {//用户通信弹出公告
        // Unlike the other methods, this one has no early return for a negative type. A type other
        // than 0 to 2 still sends both records, with a null event name and num -1.
        int type = DialogUtils.getNoticeType(notice);
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 34) + notice);
        ReportData.startEvent();
        String curpageEventName = null;
        int num = -1;
        switch (type) {
            case 0:
                curpageEventName = Base64DecryptUtils.decrypt(new byte[]{}, 212);
                // For example, a type 0 notice with id 7 is tracked as num 200, step 7.
                num = 200;
                break;
            case 1:
                curpageEventName = HexDecryptUtils.decrypt(new byte[]{}, 170);
                num = 210;
                break;
            case 2:
                curpageEventName = Base64DecryptUtils.decrypt(new byte[]{}, 83);
                num = 220;
                break;
        }

        /*** type行为统计***/
        OneTrackEventBean event = new OneTrackEventBean.Builder().
                curpageName(HexDecryptUtils.decrypt(new byte[]{}, 181)).
                curpageId(notice.getId()).
                curpageEventName(curpageEventName).
                build();
        DataCollectFactory.getInstance().trackClick(event);

        /*** 数值统计***/
        OneTrackNumBean numInfo = new OneTrackNumBean.Builder().
                num(num).step(notice.getId()).
                build();
        DataCollectFactory.getInstance().trackNum(numInfo);
    }

    @Override
    public void reportNoticeClicked( NoticeConfig notice, boolean hasPosition) {//用户点击公告
        OneTrackEventBean.Builder builder;
        // hasPosition only chooses which page name and event name pair is sent. Both branches
        // carry the notice id.
        if (hasPosition) {
            builder = new OneTrackEventBean.Builder().
                    curpageName(HexDecryptUtils.decrypt(new byte[]{}, 253)).
                    curpageId(notice.getId()).
                    curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 135));
        } else {
            builder = new OneTrackEventBean.Builder().
                    curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 153)).
                    curpageId(notice.getId()).
                    curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 98));
        }
        OneTrackEventBean event = builder.build();
        DataCollectFactory.getInstance().trackClick(event);

        int type = DialogUtils.getNoticeType(notice);
        int num = -1;
        // A negative type returns after the click event is already sent, so only the numeric
        // record is skipped.
        if (type <= -1)
            return;
        // Types above 2 match no case and are reported with num -1.
        switch (type) {
            case 0:
                num = 201;
                break;
            case 1:
                num = 211;
                break;
            case 2:
                num = 221;
                break;
        }

        /*** 数值统计***/
        OneTrackNumBean numInfo = new OneTrackNumBean.Builder().
                num(num).step(notice.getId()).
                build();
        DataCollectFactory.getInstance().trackNum(numInfo);
    }

    @Override
    public void reportNoticeClosed( NoticeConfig notice) {//用户关闭公告
        OneTrackEventBean event = new OneTrackEventBean.Builder().
                curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 210)).
                curpageId(notice.getId()).
                curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 198)).
                build();
        DataCollectFactory.getInstance().trackClick(event);

        int type = DialogUtils.getNoticeType(notice);
        // Closing uses 2020 for every type 0 or above, not a per-type code. For example, closing a
        // type 1 notice reports 2020, not 21x.
        if (type <= -1)
            return;

        /*** 数值统计***/
        OneTrackNumBean numInfo = new OneTrackNumBean.Builder().
                num(2020).step(notice.getId()).
                build();
        DataCollectFactory.getInstance().trackNum(numInfo);
    }

    @Override
    public void reportNoticeButtonClicked( NoticeConfig notice, boolean hasPosition) {//用户点击公告按钮（或者图片
        OneTrackEventBean.Builder builder;
        // The branch has the same shape as in reportNoticeClicked, but with different page and
        // event names.
        if (hasPosition) {
            builder = new OneTrackEventBean.Builder().
                    curpageName(HexDecryptUtils.decrypt(new byte[]{}, 76)).
                    curpageId(notice.getId()).
                    curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 178));
        } else {
            builder = new OneTrackEventBean.Builder().
                    curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 160)).
                    curpageId(notice.getId()).
                    curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 1));
        }
        OneTrackEventBean event = builder.build();
        DataCollectFactory.getInstance().trackClick(event);


        int type = DialogUtils.getNoticeType(notice);
        int num = -1;
        if (type <= -1)
            return;

        // For example, pressing the button on a type 1 notice reports num 212, while clicking the
        // notice reports 211.
        switch (type) {
            case 0:
                num = 202;
                break;
            case 1:
                num = 212;
                break;
            case 2:
                num = 222;
                break;
        }

        /*** 数值统计***/
        OneTrackNumBean numInfo = new OneTrackNumBean.Builder().
                num(num).step(notice.getId()).
                build();
        DataCollectFactory.getInstance().trackNum(numInfo);
    }


    @Override
    public void reportNoticeConfirm( NoticeConfig notice) {//用户点击公告确认按钮
        // Confirm, cancel and detail each send a single click event with only a page name and the
        // notice id. There is no event name and no numeric record.
        OneTrackEventBean event = new OneTrackEventBean.Builder().
                curpageName(HexDecryptUtils.decrypt(new byte[]{}, 70)).
                curpageId(notice.getId()).
                build();
        DataCollectFactory.getInstance().trackClick(event);
    }

    @Override
    public void reportNoticeCancel( NoticeConfig notice) {//用户点击公告取消按钮，或点击跳过公告按钮
        OneTrackEventBean event = new OneTrackEventBean.Builder().
                curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 220)).
                curpageId(notice.getId()).
                build();
        DataCollectFactory.getInstance().trackClick(event);
    }


    @Override
    public void reportNoticeDetail( NoticeConfig notice) {//详情
        OneTrackEventBean event = new OneTrackEventBean.Builder().
                curpageName(HexDecryptUtils.decrypt(new byte[]{}, 144)).
                curpageId(notice.getId()).
                build();
        DataCollectFactory.getInstance().trackClick(event);
    }

}
