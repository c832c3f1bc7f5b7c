package com.tencent.ysdk.module.user;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): login, wakeup and relation notices.
 */
public interface UserListener {

    void OnLoginNotify(UserLoginRet ret);

    void OnWakeupNotify(WakeupRet ret);

    void OnRelationNotify(UserRelationRet relationRet);
}
