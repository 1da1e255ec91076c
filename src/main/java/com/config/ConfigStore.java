package com.config;

import app.net.ipcity.PrefsStore;

public final class ConfigStore {

    private static final String FILE = "debug_config";

    private ConfigStore() {
    }

    public static String getString(String key, String defValue) {
        String value = PrefsStore.getStringPref(FILE, key, defValue);
        return value == null ? "" : value;
    }

    private static void putString(String key, String value) {
        PrefsStore.putStringPref(FILE, key, value);
    }

    public static String getPassword() {
        return getString("password", "");
    }

    public static void setPassword(String value) {
        putString("password", value);
    }

    public static String getHash() {
        return getString("hash", "");
    }

    public static void setHash(String value) {
        putString("hash", value);
    }

    public static String getType() {
        return getString("type", "");
    }

    public static void setType(String value) {
        putString("type", value);
    }

    public static String getOption() {
        return getString("option", "");
    }

    public static void setOption(String value) {
        putString("option", value);
    }

    public static String getHexValue() {
        return getString("hex_value", "");
    }

    public static void setHexValue(String value) {
        putString("hex_value", value);
    }

    public static String getMode() {
        return getString("mode", "");
    }

    public static void setMode(String value) {
        putString("mode", value);
    }

    public static String getLevel() {
        return getString("level", "");
    }

    public static void setLevel(String value) {
        putString("level", value);
    }

    public static String getRate() {
        return getString("rate", "");
    }

    public static void setRate(String value) {
        putString("rate", value);
    }

    public static String getPresetValue() {
        return getString("preset_value", "");
    }

    public static void setPresetValue(String value) {
        putString("preset_value", value);
    }

    public static String getCode() {
        return getString("code", "");
    }

    public static void setCode(String value) {
        putString("code", value);
    }

    public static int getSwitchPosition() {
        return PrefsStore.getIntPref(FILE, "switch_position", 0);
    }

    public static void setSwitchPosition(int position) {
        PrefsStore.putIntPref(FILE, "switch_position", position);
    }

    public static String getLabelText() {
        return getString("label_text", "");
    }

    public static String getTitleText() {
        return getString("title_text", "");
    }

    public static String getSummaryText() {
        return getString("summary_text", "");
    }

    public static String getDetailText() {
        return getString("detail_text", "");
    }

    public static String getStatusText() {
        return getString("status_text", "");
    }

    public static String getNoteText() {
        return getString("note_text", "");
    }

    public static String getHintText() {
        return getString("hint_text", "");
    }

    public static String getExtraText() {
        return getString("extra_text", "");
    }

    public static String getDescriptionKey() {
        return getString("description_key", "");
    }

    public static String getDescriptionText() {
        return getString("description_text", "");
    }
}
