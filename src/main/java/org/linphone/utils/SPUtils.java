package org.linphone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.linphone.beans.HomeMenuBean2;

/** App settings in one SharedPreferences file, and the cached home menu (as JSON). */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long; any other object as its toString(). */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The stored value of the default value's type, or the default value when none is stored. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void putMenuList(Context context, String key, HomeMenuBean2 menu) {
        sp(context).edit().putString(key, new Gson().toJson(menu)).apply();
    }

    /** The cached home menu, or null if none is cached or it cannot be read. */
    public static HomeMenuBean2 getMenusList(Context context, String key) {
        String json = sp(context).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, HomeMenuBean2.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** Forgets the cached home menu (its key is HomeFragment.HOME_MENU_DATA). */
    public static void clearHomeMenu(Context context) {
        sp(context).edit().remove("home_menu").apply();
    }
}
