package com.tencent.ysdk.module.antiaddiction.listener;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): the real-name window was closed.
 */
public interface AntiRegisterWindowCloseListener {

    void onWindowClose();
}
