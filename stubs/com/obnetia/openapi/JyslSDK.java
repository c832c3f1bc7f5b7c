package com.obnetia.openapi;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for the game framework's JyslSDK (the host program that loads this plug-in):
 * the game hands in its activity and its result callback, the plug-in reads them back.
 */
public class JyslSDK {

    private static JyslSDK sInstance;
    private Activity mActivity;
    private ResultCallback mResultCallback;

    public static JyslSDK getInstance() {
        if (sInstance == null) {
            sInstance = new JyslSDK();
        }
        return sInstance;
    }

    /** 游戏传入当前的 Activity 与结果回调 */
    public void init(Activity activity, ResultCallback callback) {
        mActivity = activity;
        mResultCallback = callback;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ResultCallback getResultCallback() {
        return mResultCallback;
    }

    /** 游戏接收结果码的回调 */
    public interface ResultCallback {
        void onResult(int code, JSONObject data);
    }
}
