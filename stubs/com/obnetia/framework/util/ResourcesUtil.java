package com.obnetia.framework.util;

import android.content.Context;

/**
 * Stand-in for the game framework's ResourcesUtil (the host program that loads this plug-in):
 * resource ids looked up by name in the context's package.
 */
public class ResourcesUtil {

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewID(Context context, String name) {
        return getId(context, name, "id");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
