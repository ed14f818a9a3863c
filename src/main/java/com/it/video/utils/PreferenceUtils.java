/*
 * Reads a boolean from the app-private preferences file "MLRJ", returning defaultValue when the
 * key is absent.
 */
package com.it.video.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("MLRJ", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }
}
