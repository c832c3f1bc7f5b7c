package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): its API.
 * It holds the listeners it is given; a login answers the UserListener with a success for the
 * chosen platform; a recharge answers unpaid unless a test's own call says it is paid; each
 * other call is kept as the last call that reached it.
 */
public class YSDKApi {

    private static UserListener sUserListener;
    private static BuglyListener sBuglyListener;
    private static AntiAddictListener sAntiAddictListener;
    private static AntiRegisterWindowCloseListener sWindowCloseListener;
    private static UserLoginRet sLoginRet;
    private static boolean sRechargePaid = false;
    private static String sLastCall;

    public static void init() {
        called("init");
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        sBuglyListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        sAntiAddictListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        sWindowCloseListener = listener;
    }

    public static UserListener getUserListener() {
        return sUserListener;
    }

    public static BuglyListener getBuglyListener() {
        return sBuglyListener;
    }

    public static AntiAddictListener getAntiAddictListener() {
        return sAntiAddictListener;
    }

    public static AntiRegisterWindowCloseListener getAntiRegisterWindowCloseListener() {
        return sWindowCloseListener;
    }

    /**
     * Unlike YSDK, whose login opens QQ or WeChat sign-in and reports to the UserListener later,
     * this stub answers at once, on the calling thread, with flag 0 and made-up tokens; open_id
     * and pf_key stay fixed per platform.
     */
    public static void login(ePlatform platform) {
        called("login " + platform);
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 0;
        ret.msg = "success";
        ret.platform = platform.val();
        ret.open_id = UUID.nameUUIDFromBytes(("openid:" + platform).getBytes()).toString().replace("-", "");
        ret.access_token = UUID.randomUUID().toString().replace("-", "");
        ret.pay_token = UUID.randomUUID().toString().replace("-", "");
        ret.pf = "desktop_m_" + platform.name().toLowerCase();
        ret.pf_key = UUID.nameUUIDFromBytes(ret.pf.getBytes()).toString().replace("-", "");
        sLoginRet = ret;
        if (sUserListener != null) {
            sUserListener.OnLoginNotify(ret);
        }
    }

    public static void logout() {
        called("logout");
        sLoginRet = null;
    }

    public static boolean isLogin() {
        return sLoginRet != null;
    }

    /**
     * YSDK opens its payment screen here; this stub shows nothing and calls the listener at once,
     * with PAYSTATE_UNPAID unless setRechargePaid(true) came first.
     */
    public static void recharge(String zoneId, String saveValue, PayListener listener) {
        called("recharge " + zoneId + " " + saveValue);
        PayRet ret = new PayRet();
        ret.payState = sRechargePaid ? PayRet.PAYSTATE_PAYSUCC : PayRet.PAYSTATE_UNPAID;
        ret.msg = sRechargePaid ? "支付成功" : "用户未支付";
        listener.OnPayNotify(ret);
    }

    /** Only a test's own call sets this; without it every recharge stays unpaid. */
    public static void setRechargePaid(boolean paid) {
        sRechargePaid = paid;
    }

    public static void onCreate(Activity activity) {
        called("onCreate");
    }

    public static void onResume(Activity activity) {
        called("onResume");
    }

    public static void onPause(Activity activity) {
        called("onPause");
    }

    public static void onStop(Activity activity) {
        called("onStop");
    }

    public static void onRestart(Activity activity) {
        called("onRestart");
    }

    public static void onDestroy(Activity activity) {
        called("onDestroy");
    }

    public static void handleIntent(Intent intent) {
        called("handleIntent");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        called("onActivityResult " + requestCode);
    }

    public static String getLastCall() {
        return sLastCall;
    }

    private static void called(String name) {
        Log.d("YSDK", name);
        sLastCall = name;
    }
}
