// Stand-in for Umeng's game analytics UMGameAgent (com.umeng.umsdk, not on Maven Central): records the pay
// events locally through the MobclickAgent stand-in.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMGameAgent {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void pay(double cash, double coin, int source) {
        Map<String, Object> map = new HashMap<>();
        map.put("cash", cash);
        map.put("coin", coin);
        map.put("source", source);
        MobclickAgent.onEventObject(appContext, "pay", map);
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
        Map<String, Object> map = new HashMap<>();
        map.put("cash", cash);
        map.put("item", item);
        map.put("amount", amount);
        map.put("price", price);
        map.put("source", source);
        MobclickAgent.onEventObject(appContext, "pay", map);
    }
}
