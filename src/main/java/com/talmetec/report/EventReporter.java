/*
 * Sends named events to the AnalyticsManager singleton, using the application from LauncherSdk as
 * the context, and converts arbitrary parameter maps to string maps first. Each reporting method
 * catches Throwable and prints it, so a reporting failure never reaches the caller. One particular
 * event name gets four settings values attached automatically.
 */
package com.talmetec.report;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.be.analytics.AnalyticsManager;
import com.settings.SettingsHelper;

import app.bootstrap.LauncherSdk;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {
    private EventReporter() {
        // Utility class - prevent instantiation
    }

    private static boolean reported;

    public static void reportEvent(final String event) {
        try {
            // Only the one event name compared here gets a map of four SettingsHelper lookups;
            // every other name is sent with no parameters.
            if (TextUtils.equals(event, HexDecryptUtils.decrypt(new byte[]{}, 0xd3))) {
                final HashMap<String, String> mm = new HashMap<String, String>();
                mm.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xd9),SettingsHelper.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 0x76)));
                mm.put(HexDecryptUtils.decrypt(new byte[]{}, 0x2a),SettingsHelper.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 0x12)));
                mm.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xea),SettingsHelper.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 0xef)));
                mm.put(HexDecryptUtils.decrypt(new byte[]{}, 0xda),SettingsHelper.getValue(HexDecryptUtils.decrypt(new byte[]{}, 0xb1)));
                AnalyticsManager.getInstance().event(LauncherSdk.getInstance().getApplication(),event,mm);
            }else{
				AnalyticsManager.getInstance().event(LauncherSdk.getInstance().getApplication(),event);
			}
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void reportEventMap(final String event, final Map<String, Object> param) {
        try {
            final HashMap<String, String> mm = new HashMap<String, String>();
            if (param != null) {
                for (String key : param.keySet()) {
                    // Values are turned into strings by concatenating them with an empty string,
                    // so a null value becomes the text null rather than being dropped. A null
                    // param map sends an empty map.
                    mm.put(key, param.get(key) + "");
                }
            }
            AnalyticsManager.getInstance().event(LauncherSdk.getInstance().getApplication(),event,mm);
        } catch (Throwable e) {

            e.printStackTrace();

        }

    }

    /**
     * Passes the caller's map straight through, without copying or converting it.
     */
    public static void trackEvent(String trackEvent, HashMap<String, String> mm) {
        try {
            AnalyticsManager.getInstance().event(LauncherSdk.getInstance().getApplication(),trackEvent,mm);
        } catch (Throwable e) {

            e.printStackTrace();

        }
    }



    public static void checkReported() {
        boolean current = reported;
    }

}
