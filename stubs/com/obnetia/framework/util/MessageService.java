package com.obnetia.framework.util;

import android.content.Context;

/**
 * Stand-in for the game framework's MessageService (the host program that loads this plug-in):
 * the connection to the maker's message server after login, which is not rebuilt; it only logs.
 */
public class MessageService {

    public static void getConnet(Context context) {
        DcLogUtil.d("MessageService getConnet: " + context.getPackageName());
    }
}
