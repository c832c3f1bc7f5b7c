package com.obnetia.framework;

/**
 * Stand-in for the game framework's PrileLorConfig (the host program that loads this plug-in):
 * whether the framework is initialised, and the signed-in user's data.
 */
public class PrileLorConfig {

    public static String sUid;
    public static String sAccount;
    public static String sNewUid;
    public static String sToken;
    public static String sUserName;

    private static PrileLorConfig sInstance;
    private boolean mInit = false;

    public static PrileLorConfig getInstance() {
        if (sInstance == null) {
            sInstance = new PrileLorConfig();
        }
        return sInstance;
    }

    public boolean isInit() {
        return mInit;
    }

    public void setInit(boolean init) {
        mInit = init;
    }
}
