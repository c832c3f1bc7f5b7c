package com.obnetia.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Stand-in for the game framework's ProgressBarUtil (the host program that loads this plug-in):
 * one progress dialog at a time.
 */
public class ProgressBarUtil {

    private static ProgressDialog sDialog;

    public static void showProgressBar(Activity activity) {
        hideProgressBar(activity);
        sDialog = ProgressDialog.show(activity, null, "加载中...");
    }

    public static void hideProgressBar(Activity activity) {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
