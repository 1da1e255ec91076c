/*
 * A configuration and event store whose methods all forward to one of gdtadv's getVresult,
 * getZresult, getIresult or getobjresult. Each call passes a fixed number and a flag: 0 with this
 * for instance methods, and 1 with the ConfigStore argument (or nothing) for static ones. The
 * method's own arguments follow, and the result is cast to the declared type. No method in this
 * class reads or writes the public fields itself. The constructor runs init through the same path,
 * so every instance, including Holder.INSTANCE, is set up by the call numbered 291.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import com.qq.e.comm.plugin.report.ReportContext;

import yaq.gdtadv;

public class ConfigStore
{
    /**
     * Computed once, when the class is initialized.
     */
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 239);
    public String[] names;
    public String[] keys;
    public String[] tags;
    public JSONObject json;
    public String[] values;
    /**
     * events and counters are concurrent collection types, so they can be shared across threads
     * without outside locking.
     */
    public CopyOnWriteArrayList<String> events;
    public ConcurrentHashMap<String, Integer> counters;
    public boolean enabled;

    public ConfigStore()
    {
        init();
    }

    private void reportEvent(int code, String key, String value, int type, ReportContext context)
    {
        gdtadv.getVresult(278, 0, this, code, key, value, type, context);
    }

    private void logPair(String key, String value)
    {
        gdtadv.getVresult(279, 0, this, key, value);
    }

    private void logEvent(String value, String key, String value2, int type)
    {
        gdtadv.getVresult(280, 0, this, value, key, value2, type);
    }

    private boolean checkTrace(int depth, StackTraceElement[] elements, String value, String[] values, int limit)
    {
        return gdtadv.getZresult(281, 0, this, depth, elements, value, values, limit);
    }

    public static boolean checkTraceFor(ConfigStore cfg, int depth, StackTraceElement[] elements, String value, String[] values, int limit)
    {
        return gdtadv.getZresult(282, 1, cfg, depth, elements, value, values, limit);
    }

    public static boolean checkTraceAt(ConfigStore cfg, StackTraceElement[] elements, String value, int limit)
    {
        return gdtadv.getZresult(283, 1, cfg, elements, value, limit);
    }

    private boolean matchTrace(StackTraceElement[] elements, String value, int limit)
    {
        return gdtadv.getZresult(284, 0, this, elements, value, limit);
    }

    private boolean appendTrace(StackTraceElement[] elements, StringBuilder builder, boolean flag, String value)
    {
        return gdtadv.getZresult(285, 0, this, elements, builder, flag, value);
    }

    public static String[] getNames(ConfigStore cfg)
    {
        return (String[]) gdtadv.getobjresult(286, 1, cfg);
    }

    private void warn(String value, String value2)
    {
        gdtadv.getVresult(287, 0, this, value, value2);
    }

    private void warnEvent(String value, String key, String value2, int type)
    {
        gdtadv.getVresult(288, 0, this, value, key, value2, type);
    }

    /**
     * Goes through the forwarded call numbered 289 instead of reading Holder.INSTANCE directly.
     */
    public static ConfigStore getInstance()
    {
        return (ConfigStore) gdtadv.getobjresult(289, 1);
    }

    private void clearKey(String key)
    {
        gdtadv.getVresult(290, 0, this, key);
    }

    private void init()
    {
        gdtadv.getVresult(291, 0, this);
    }

    private void removeKey(String key)
    {
        gdtadv.getVresult(292, 0, this, key);
    }

    public int countOf(String key)
    {
        return gdtadv.getIresult(293, 0, this, key);
    }

    public void reset()
    {
        gdtadv.getVresult(294, 0, this);
    }

    public void put(String key, int count)
    {
        gdtadv.getVresult(295, 0, this, key, count);
    }

    public int size()
    {
        return gdtadv.getIresult(296, 0, this);
    }

    public int indexOf(String key)
    {
        return gdtadv.getIresult(297, 0, this, key);
    }

    public static class Holder
    {
        /**
         * Created when Holder is first initialized; the field is public and non-final, so it can
         * be reassigned.
         */
        public static ConfigStore INSTANCE = new ConfigStore();

        public static ConfigStore get()
        {
            return INSTANCE;
        }
    }
}
