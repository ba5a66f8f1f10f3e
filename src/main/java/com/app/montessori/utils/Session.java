package com.app.montessori.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.montessori.interfaces.ApplicationConfig;

/**
 * Keeps the session values (token, user info, flags) in the app's SharedPreferences. A missing
 * string reads as "" and a missing flag as false.
 */
public class Session {

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(ApplicationConfig.SharedPrefName, Context.MODE_PRIVATE);
    }

    public static void setStringPref(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public static String getStringPref(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        return getPref(context).getBoolean(key, false);
    }
}
