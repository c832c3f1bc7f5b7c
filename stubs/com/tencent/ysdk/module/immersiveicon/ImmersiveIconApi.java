package com.tencent.ysdk.module.immersiveicon;

import android.util.Log;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): the floating icon, which is not drawn here;
 * it keeps whether it is shown and the last feature asked of it.
 */
public class ImmersiveIconApi {

    private static ImmersiveIconApi sInstance;
    private boolean mShown = false;
    private String mLastFeature;

    public static ImmersiveIconApi getInstance() {
        if (sInstance == null) {
            sInstance = new ImmersiveIconApi();
        }
        return sInstance;
    }

    /**
     * YSDK draws its floating icon here; this stub only sets the flag isIconShown reads.
     */
    public void showIcon() {
        mShown = true;
    }

    public void hideIcon() {
        mShown = false;
    }

    public boolean isIconShown() {
        return mShown;
    }

    public void performFeature(String funcName) {
        Log.d("YSDK", "performFeature " + funcName);
        mLastFeature = funcName;
    }

    public String getLastFeature() {
        return mLastFeature;
    }
}
