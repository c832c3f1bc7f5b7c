package com.obnetia.framework;

import com.obnetia.framework.util.DcLogUtil;

/**
 * Stand-in for the game framework's DcInit (the host program that loads this plug-in):
 * beginInit marks the framework initialised.
 */
public class DcInit {

    private static DcInit sInstance;

    public static DcInit getInstance() {
        if (sInstance == null) {
            sInstance = new DcInit();
        }
        return sInstance;
    }

    public void beginInit() {
        DcLogUtil.d("DcInit beginInit");
        PrileLorConfig.getInstance().setInit(true);
    }
}
