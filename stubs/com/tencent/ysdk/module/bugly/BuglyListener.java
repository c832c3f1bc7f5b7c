package com.tencent.ysdk.module.bugly;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): extra data for crash reports.
 */
public interface BuglyListener {

    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
