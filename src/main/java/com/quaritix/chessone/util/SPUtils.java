package com.quaritix.chessone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's stored settings ("game", "ysxy", ...), kept in one preferences file.
 */
public class SPUtils {
    public static final String NAME = "chessone";
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Bound to the current application each time, as the file itself is cached by Android. */
    public static SPUtils getInstance() {
        return new SPUtils(Utils.getApp());
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
