package com.tencent.ysdk.module.user.impl.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): its WeChat entry activity. It keeps
 * the last answer that WeChat handed to YSDK and closes.
 */
public class YSDKWXEntryActivity extends Activity implements IWXAPIEventHandler {

    private BaseResp mHandledResp;

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        mHandledResp = baseResp;
        finish();
    }

    public BaseResp getHandledResp() {
        return mHandledResp;
    }
}
