package com.obnetia.framework.util;

import android.util.Log;

/**
 * Stand-in for the game framework's log helper (the host program that loads this plug-in).
 */
public class DcLogUtil {

    private static final String TAG = "DcLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
