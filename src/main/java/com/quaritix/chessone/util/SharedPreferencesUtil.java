package com.quaritix.chessone.util;

import android.content.Context;

/**
 * Reads a stored setting through a given context, from the same file as SPUtils.
 */
public class SharedPreferencesUtil {

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(SPUtils.NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
