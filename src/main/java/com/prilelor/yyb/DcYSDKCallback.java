/*
 * Receives the YSDK callbacks for login, wakeup, relation, crash extras, payment, anti-addiction
 * limits and the real-name window, and turns them into calls on the YYBSDK singleton or the
 * JyslSDK result callback. Login and wakeup both depend on PrileLorConfig's init flag. While the
 * framework is not initialised, they start DcInit.beginInit instead of acting on the result.
 * Anti-addiction results with ret 0 are handed whole to YYBSDK.executeInstruction. Relation,
 * payment and crash-extra callbacks do nothing or return null.
 */
package com.prilelor.yyb;

import com.obnetia.framework.DcInit;
import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.util.DcLogUtil;
import com.obnetia.framework.util.PlatformConfig;
import com.obnetia.openapi.JyslSDK;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

public class DcYSDKCallback implements UserListener, BuglyListener, PayListener, AntiAddictListener, AntiRegisterWindowCloseListener {

    /**
     * 登录回调
     *
     * @param ret 登录返回值
     */
    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        DcLogUtil.d("YYB OnLoginNotify = " + ret);

        // Until init is done, a login result is not processed. It only starts initialisation and
        // returns, so this login event is not replayed later.
        if (!PrileLorConfig.getInstance().isInit()) {
            DcInit.getInstance().beginInit();
            return;
        }
        switch (ret.flag) {
            case 0:
                // ret.msg is dereferenced here, so it must be non-null when flag is 0. A success
                // whose message is "visitor login" is ignored.
                if (ret.msg.equals("visitor login")) {
                    return;
                }
                // Every other flag-0 result is passed to LoginRet with true.
                YYBSDK.getInstance().LoginRet(ret, true);
                break;
            // 登录失败：隐藏进度条并注销
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
                // For these failure flags, the progress bar is hidden before logging out.
                YYBSDK.getInstance().hideProgressBar();
                YYBSDK.getInstance().logout();
                break;
            // Flags 3100 and 3101 leave the login state unchanged.
            case 3100:
            case 3101:
                break;
            // Flag 3103 closes the login dialog instead of logging out.
            case 3103:
                YYBSDK.getInstance().hideProgressBar();
                YYBSDK.getInstance().closeLoginDialog();
                break;
            // Flags 3104 and 3105 call letUserLogout, just as the default branch does. Removing
            // these two cases would not change behaviour.
            case 3104:
                YYBSDK.getInstance().letUserLogout();
                break;
            case 3105:
                YYBSDK.getInstance().letUserLogout();
                break;
            default:
                YYBSDK.getInstance().letUserLogout();
                break;
        }
    }

    /**
     * 拉起被异常中断时的回调
     *
     * @param ret 拉起返回值
     */
    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        DcLogUtil.d("YYB OnWakeupNotify:called");
        DcLogUtil.d("YYB OnWakeupNotify:flag:" + ret.flag);
        DcLogUtil.d("YYB OnWakeupNotify:msg:" + ret.msg);
        DcLogUtil.d("YYB OnWakeupNotify:platform:" + ret.platform);
        // Runs only once initialised. Flag 3302 does nothing and 3303 shows the different-account
        // prompt. Every other flag, 3301 included, logs out; for example, flag 3301 leads to
        // logout().
        if (PrileLorConfig.getInstance().isInit() && 3302 != ret.flag) {
            if (ret.flag == 3303) {
                DcLogUtil.d("YYB OnWakeupNotify:diff account");
                YYBSDK.getInstance().showDiffLogin();
            } else if (ret.flag == 3301) {
                DcLogUtil.d("YYB OnWakeupNotify:need login");
                YYBSDK.getInstance().logout();
            } else {
                DcLogUtil.d("YYB OnWakeupNotify:logout");
                YYBSDK.getInstance().logout();
            }
        }
        // The two checks are exclusive, so when not initialised a wakeup only starts
        // initialisation.
        if (!PrileLorConfig.getInstance().isInit()) {
            DcLogUtil.d("OnWakeupNotify 初始化成功！！！");
            DcInit.getInstance().beginInit();
            return;
        }
    }

    /**
     * Relation results are ignored.
     */
    @Override
    public void OnRelationNotify(UserRelationRet relationRet) {

    }


    /**
     * bugly崩溃上报额外信息回调
     */
    @Override
    public String OnCrashExtMessageNotify() {
        // No extra crash message is supplied.
        return null;
    }

    /**
     * bugly崩溃上报额外信息回调
     */
    @Override
    public byte[] OnCrashExtDataNotify() {
        // No extra crash data is supplied.
        return null;
    }

    /**
     * 支付回调
     *
     * @param payRet 支付返回值
     */
    @Override
    public void OnPayNotify(PayRet payRet) {

    }

    /**
     * 非实名认证和没有通过人脸审核的账号进入游戏的时间限制回调
     *
     * @param antiAddictRet 回调返回参数
     */
    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        DcLogUtil.d("YYB onTimeLimitNotify=" + antiAddictRet);
        // Only results with ret 0 reach executeInstruction. Other values are only logged.
        if (antiAddictRet.ret == 0) {
            switch (antiAddictRet.ruleFamily) {
                case "xg_holiday_tip":
                    break;
                case "xg_work_noplay":
                    break;
                case "xg_alltime_noplaytime":
                    break;
                case "xg_work_tip":
                    break;
                case "xg_holiday_noplay":
                    break;
                default:
                    break;
            }
            YYBSDK.getInstance().executeInstruction(antiAddictRet);
        }

    }

    /**
     * 非实名认证和没有通过人脸审核的账号的游戏的登录回调
     *
     * @param antiAddictRet 回调返回参数
     */
    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        DcLogUtil.d("YYB onLoginLimitNotify=" + antiAddictRet);

        // Same rule as the time-limit callback: only ret 0 is forwarded.
        if (antiAddictRet.ret == 0) {
            switch (antiAddictRet.ruleFamily) {
                case "xg_holiday_tip":
                    break;
                case "xg_work_noplay":
                    break;
                case "xg_alltime_noplaytime":
                    break;
                case "xg_work_tip":
                    break;
                case "xg_holiday_noplay":
                    break;
                default:
                    break;
            }
            YYBSDK.getInstance().executeInstruction(antiAddictRet);
        }
    }

    // 实名认证框关闭时回调
    @Override
    public void onWindowClose() {
        DcLogUtil.d("YYB实名认证框关闭");

        // The game's result callback gets code 7 with null data before any dialog is shown.
        JyslSDK.getInstance().getResultCallback().onResult(7, null);

        //首先判断当前是h5还是单机--如果是h5,则调起登录框
        if (PlatformConfig.getInstance().getData("Game_Type", "h5").equals("h5")) {
            DcLogUtil.d("YYB注销：H5游戏自动调起登录框");
            YYBSDK.getInstance().showLoginDialog();
        }
    }
}
