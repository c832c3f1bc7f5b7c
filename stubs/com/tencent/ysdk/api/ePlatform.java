package com.tencent.ysdk.api;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): the login platforms.
 */
public enum ePlatform {
    None(0), QQ(1), WX(2);

    private final int mValue;

    ePlatform(int value) {
        mValue = value;
    }

    public int val() {
        return mValue;
    }
}
