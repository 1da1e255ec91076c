// Stand-in for the Xiaomi game SDK's back-report task com.xiaomi.gamecenter.sdk.utils.BackDataTask (not on Maven Central): the tree does not show its body, so it does nothing.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;

import java.util.List;

public class BackDataTask implements Runnable {

    public BackDataTask(String objType, String actId, String objId, String plcmtText, String autoId, String ruleNum, String ruleText, List<ItemBean> itemBeans) {
    }

    @Override
    public void run() {
    }
}
