/*
 * Holds shared static references, one per YSDK listener interface that DcYSDKCallback implements.
 * Each field is null until assigned, and nothing here guards concurrent access.
 */
package com.prilelor.yyb;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.user.UserListener;

public class SDKApi {
    public static UserListener sUserListener;
    public static BuglyListener sBuglyListener;
    public static PayListener sPayListener;
    public static AntiAddictListener sAntiAddictListener;
    public static AntiRegisterWindowCloseListener sRegisterWindowCloseListener;
}
