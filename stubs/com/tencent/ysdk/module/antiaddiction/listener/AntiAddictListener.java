package com.tencent.ysdk.module.antiaddiction.listener;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): anti-addiction instructions.
 */
public interface AntiAddictListener {

    void onTimeLimitNotify(AntiAddictRet antiAddictRet);

    void onLoginLimitNotify(AntiAddictRet antiAddictRet);
}
