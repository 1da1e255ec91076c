/*
 * Static pass-through to the analytics singleton: each method fetches
 * AnalyticsManager.getInstance() on every call and forwards its arguments in the same order,
 * keeping no state of its own. The event methods and setFirstLaunchEvents also fetch
 * AdTrackingEvent.getInstance().getSource() and pass it as the first argument, so events logged
 * here carry the current source. The remaining methods, for profiles, levels, payments, bonuses,
 * items and page views, forward their arguments unchanged.
 */
package com.talmetec;

import com.be.analytics.AnalyticsManager;

import app.bootstrap.AdTrackingEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class AnalyticsFacade {

    public static void signInProfileWithProvider(String provider, String profileId) {
        AnalyticsManager.getInstance().profileSignIn(provider, profileId);
    }

    public static void signInProfile(String profileId) {
        AnalyticsManager.getInstance().profileSignIn(profileId);
    }

    public static void setPlayerLevel2(int level) {
        AnalyticsManager.getInstance().setPlayerLevel(level);
    }

    public static void logEventWithValue(String eventId, HashMap<String,String> params, int value) {
        // The source is read at call time, so a source set later applies only to later events.
        AnalyticsManager.getInstance().eventValue(AdTrackingEvent.getInstance().getSource(), eventId, params, value);
    }

    public static void logPayment(double usd, double local, int inverse) {
        AnalyticsManager.getInstance().pay(usd, local, inverse);
    }

    public static void endPageView(String page) {
        AnalyticsManager.getInstance().onPageEnd(page);
    }

    public static void setFirstLaunchEvents(HashMap<String,String> events) {
        // Only the keys are sent and the map's values are dropped; list order follows HashMap
        // iteration, which is unspecified. A null map fails at keySet.
        Set<String> events_sets = events.keySet();
        ArrayList<String> events_list = new ArrayList<>(); events_list.addAll(events_sets);
        AnalyticsManager.getInstance().setFirstLaunchEvent(AdTrackingEvent.getInstance().getSource(), events_list);
    }

    public static void logBonus(double amount, int count) {
        AnalyticsManager.getInstance().bonus(amount, count);
    }

    public static void startLevel2(String type) {
        AnalyticsManager.getInstance().startLevel(type);
    }

    public static void logBonusDetailed(String itemId, int amount, double currencyValue, int count) {
        AnalyticsManager.getInstance().bonus(itemId, amount, currencyValue, count);
    }

    public static void logEventWithLabel(String group, String label) {
        AnalyticsManager.getInstance().event(AdTrackingEvent.getInstance().getSource(), group, label);
    }

    public static void logItemPurchase(String id, int type, double count) {
        AnalyticsManager.getInstance().buy(id, type, count);
    }

    public static void startPageView(String page) {
        AnalyticsManager.getInstance().onPageStart(page);
    }

    public static void logEventWithParams(String s, HashMap<String,String> one) {
        AnalyticsManager.getInstance().event(AdTrackingEvent.getInstance().getSource(), s, one);
    }

    public static void logLevelFailed(String level, String success) {
        AnalyticsManager.getInstance().failLevel(level, success);
    }

    /**
     * Simplest event form: the source and an id, with no params or value.
     */
    public static void logEvent(String eventId) {
        AnalyticsManager.getInstance().event(AdTrackingEvent.getInstance().getSource(), eventId);
    }

    public static void logPaymentDetailed(double money, String currency, int value, double id, int id2) {
        AnalyticsManager.getInstance().pay(money, currency, value, id, id2);
    }

    public static void finishLevel2(String type, String count) {
        AnalyticsManager.getInstance().finishLevel(type, count);
    }


    public static void logItemUse(String item, int score, double startY) {
        AnalyticsManager.getInstance().use(item, score, startY);
    }

    public static void signOutProfile() {
        AnalyticsManager.getInstance().profileSignOff();
    }
}
