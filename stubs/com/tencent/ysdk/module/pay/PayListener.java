package com.tencent.ysdk.module.pay;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): a recharge's answer.
 */
public interface PayListener {

    void OnPayNotify(PayRet payRet);
}
