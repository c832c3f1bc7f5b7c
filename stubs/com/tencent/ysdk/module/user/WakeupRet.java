package com.tencent.ysdk.module.user;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): the result of being woken by another app.
 */
public class WakeupRet {

    public int flag;
    public String msg;
    public int platform;
}
