package com.tencent.ysdk.module.pay;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): a recharge's result.
 */
public class PayRet {

    public static final int PAYSTATE_PAYSUCC = 0;
    public static final int PAYSTATE_UNPAID = 1;

    public int payState;
    public String msg;
}
