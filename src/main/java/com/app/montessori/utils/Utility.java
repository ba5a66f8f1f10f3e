package com.app.montessori.utils;

import android.os.Build;

/**
 * Utility Class to have the common methods of the Whole Application.
 */
public class Utility {

    /**
     * The comparison is strictly greater, so this is true from API 22 upward and false on Lollipop
     * (API 21) itself.
     */
    public static boolean isAboveOS(){
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;
    }
}
