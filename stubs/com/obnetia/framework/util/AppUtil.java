package com.obnetia.framework.util;

import android.app.Activity;

/**
 * Stand-in for the game framework's AppUtil (the host program that loads this plug-in).
 */
public class AppUtil {

    /** 屏幕高度（像素） */
    public static int getHpixels(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
