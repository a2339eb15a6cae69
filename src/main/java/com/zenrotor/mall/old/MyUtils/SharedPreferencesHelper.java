/*
 * Stores and reads single values in one private SharedPreferences file. The typed call is chosen
 * from the runtime class of the value or of the default. Each getInstance call wraps a new helper
 * around the file, and every write is applied asynchronously.
 */
package com.zenrotor.mall.old.MyUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrotor.mall.utils.BQJSPUtils;

/**
 * Typed access to one SharedPreferences file.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sp;

    private SharedPreferencesHelper(SharedPreferences sp) {
        this.sp = sp;
    }

    /** The app's own file, BQJSPUtils.SP_FILE_NAME. */
    public static SharedPreferencesHelper getInstance(Context context) {
        return getInstance(context, BQJSPUtils.SP_FILE_NAME);
    }

    public static SharedPreferencesHelper getInstance(Context context, String fileName) {
        return new SharedPreferencesHelper(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    /** Stores the value by its type: String, Integer, Boolean, Float or Long. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Checked in this order. A Double or any other object is stored as its toString text, so
        // reading it back needs a String default.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Storing null as a string is treated by the platform as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the value.
        editor.apply();
    }

    /** Reads the value with the default's type; the default when the key is absent. */
    public Object getValue(String key, Object defaultValue) {
        // The default's type picks the getter; a key stored with another type makes the platform
        // throw ClassCastException, e.g. put("n", 1) then getValue("n", "").
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default also ends up here, so a missing key gives null; any other default must be
        // a String for this cast.
        return sp.getString(key, (String) defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public boolean contain(String key) {
        return sp.contains(key);
    }
}
