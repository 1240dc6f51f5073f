/*
 * Each getInstance builds a new wrapper over the app's default SharedPreferences. The platform
 * caches that object per file, so all wrappers see the same data. Writes use apply: they are
 * visible in memory at once and written to disk in the background.
 */
package com.elnora.ydh.agents.utils.simple;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的SharedPreferences读写，对象以JSON保存
 */
public class SharedPrefUtils {

    private final SharedPreferences sp;

    private SharedPrefUtils(Context context) {
        // The application context keeps the wrapper from holding an activity.
        sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SharedPrefUtils getInstance(Context context) {
        return new SharedPrefUtils(context);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return sp.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        // A missing key reads as -1.
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void putObject(String key, Object value) {
        // Stored as JSON text through JsonUtils, so Dates are kept as epoch milliseconds.
        putString(key, JsonUtils.toJson(value));
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        // The null default tells a missing key apart from a stored value, and a missing key gives
        // null instead of a parse.
        return json == null ? null : JsonUtils.object(json, clazz);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
