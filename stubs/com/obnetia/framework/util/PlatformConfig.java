package com.obnetia.framework.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game framework's PlatformConfig (the host program that loads this plug-in):
 * the game's settings, which the game hands in.
 */
public class PlatformConfig {

    private static PlatformConfig sInstance;
    private final Map<String, String> mData = new HashMap<>();

    public static PlatformConfig getInstance() {
        if (sInstance == null) {
            sInstance = new PlatformConfig();
        }
        return sInstance;
    }

    /** 游戏传入一项配置 */
    public void setData(String key, String value) {
        mData.put(key, value);
    }

    public String getData(String key, String defValue) {
        String value = mData.get(key);
        return value == null ? defValue : value;
    }
}
