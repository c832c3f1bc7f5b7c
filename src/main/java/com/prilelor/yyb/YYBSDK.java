/*
 * Connects the framework's plug-in calls to YSDK and turns YSDK's notices back into framework
 * steps. initsdk registers one DcYSDKCallback for every listener role. login shows a QQ/WeChat
 * chooser whose choice starts YSDK login, and a successful result comes back through LoginRet,
 * which exchanges the YSDK tokens for a server login. The shared state is mLoginRet: LoginRet sets
 * it, logout clears it, and pay requires it before asking the server for an order and calling YSDK
 * recharge. Every failed step ends in letUserLogout, which logs out of YSDK and reopens the
 * chooser.
 */
package com.prilelor.yyb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.framework.httpcontroller.PartnerController;
import com.obnetia.framework.util.DcLogUtil;
import com.obnetia.framework.util.ProgressBarUtil;
import com.obnetia.openapi.JyslSDK;
import com.prilelor.yyb.plugin.YYBNotificationUtils;
import com.prilelor.yyb.plugin.YYBloginloadingToast;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.api.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用宝渠道的核心：框架插件的调用在这里交给 YSDK，YSDK 的回调经 DcYSDKCallback 回到这里。
 */
public class YYBSDK {

    /**
     * The one shared instance, created on the first getInstance call. Plug-ins and the YSDK
     * callback reach the same login state and dialogs through it.
     */
    private static YYBSDK instance;

    /** 当前登录，注销后为 null */
    private UserLoginRet mLoginRet;
    /**
     * The chooser that is open, or null. showLoginDialog and LoginRet dismiss it through
     * closeLoginDialog, so at most one chooser is ever kept.
     */
    private AlertDialog mLoginDialog;
    /**
     * Set only by initPushSDK. onlineMessage dereferences it without a check, so initPushSDK has
     * to run before any online message arrives.
     */
    private YYBNotificationUtils mNotificationUtils;

    public static YYBSDK getInstance() {
        if (instance == null) {
            instance = new YYBSDK();
        }
        return instance;
    }

    /**
     * Dialogs and YSDK lifecycle calls never take an activity argument. They always use the
     * activity JyslSDK holds, so JyslSDK must be initialised before any of them.
     */
    private Activity getActivity() {
        return JyslSDK.getInstance().getActivity();
    }

    public void applicationOnCreate(Context context) {
        DcLogUtil.d("YYB applicationOnCreate");
    }

    /**
     * One callback object fills every listener role, and the SDKApi static fields keep it.
     * sPayListener is only stored here; recharge passes its own PayListener on each call.
     */
    public void initsdk() {
        DcYSDKCallback callback = new DcYSDKCallback();
        SDKApi.sUserListener = callback;
        SDKApi.sBuglyListener = callback;
        SDKApi.sPayListener = callback;
        SDKApi.sAntiAddictListener = callback;
        SDKApi.sRegisterWindowCloseListener = callback;
        YSDKApi.setUserListener(SDKApi.sUserListener);
        YSDKApi.setBuglyListener(SDKApi.sBuglyListener);
        YSDKApi.setAntiAddictListener(SDKApi.sAntiAddictListener);
        YSDKApi.setAntiRegisterWindowCloseListener(SDKApi.sRegisterWindowCloseListener);
    }

    public void initChannelSDK() {
        YSDKApi.init();
    }

    public void initPushSDK(Context context) {
        mNotificationUtils = new YYBNotificationUtils(context);
    }

    /**
     * optString turns a missing title or content into an empty string instead of throwing.
     */
    public void onlineMessage(JSONObject msg) {
        DcLogUtil.d("YYB onlineMessage = " + msg);
        mNotificationUtils.sendNotification(msg.optString("title"), msg.optString("content"));
    }

    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is not passed on; YSDK only receives the activity.
        YSDKApi.onCreate(getActivity());
    }

    public void onStart() {
        DcLogUtil.d("YYB onStart");
    }

    public void onResume() {
        YSDKApi.onResume(getActivity());
    }

    public void onPause() {
        YSDKApi.onPause(getActivity());
    }

    public void onStop() {
        YSDKApi.onStop(getActivity());
    }

    public void onDestroy() {
        YSDKApi.onDestroy(getActivity());
    }

    public void onRestart() {
        YSDKApi.onRestart(getActivity());
    }

    public void onNewIntent(Intent intent) {
        YSDKApi.handleIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    // YSDK 不处理返回键
    public boolean onBackPressed() {
        return false;
    }

    public void onSaveInstanceState(Bundle outState) {
        DcLogUtil.d("YYB onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        DcLogUtil.d("YYB onConfigurationChanged");
    }

    public void createRole() {
        DcLogUtil.d("YYB createRole");
    }

    public void enterGame() {
        DcLogUtil.d("YYB enterGame");
    }

    public void roleUpLevel() {
        DcLogUtil.d("YYB roleUpLevel");
    }

    public void login() {
        // Only opens the chooser. The YSDK login starts when the user presses one of its buttons.
        showLoginDialog();
    }

    /**
     * 选择 QQ 或微信登录
     */
    public void showLoginDialog() {
        // Closes any chooser still open first, so two are never stacked and mLoginDialog always
        // refers to the visible one.
        closeLoginDialog();
        // Not cancelable, so the back key cannot close it and the user must pick. QQ is the
        // positive button and WeChat the negative one, which the tests press by button index.
        mLoginDialog = new AlertDialog.Builder(getActivity())
                .setTitle("请选择登录方式")
                .setCancelable(false)
                .setPositiveButton("QQ登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loginPlatform(ePlatform.QQ);
                    }
                })
                .setNegativeButton("微信登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loginPlatform(ePlatform.WX);
                    }
                })
                .show();
    }

    private void loginPlatform(ePlatform platform) {
        DcLogUtil.d("YYB login platform = " + platform);
        // The progress bar stays up until YSDK answers. LoginRet hides it on success, and the
        // tests show a failed login notice hides it too.
        ProgressBarUtil.showProgressBar(getActivity());
        YSDKApi.login(platform);
    }

    public void closeLoginDialog() {
        // Nulling the field after dismissing means a second call does nothing.
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }
    }

    public void hideProgressBar() {
        ProgressBarUtil.hideProgressBar(getActivity());
    }

    /**
     * YSDK 登录成功
     *
     * @param showLoading true 先显示登录中提示，超时后再去服务器登录
     */
    public void LoginRet(final UserLoginRet ret, boolean showLoading) {
        // Stored first, so pay can already use these tokens while the loading toast is still
        // counting down.
        mLoginRet = ret;
        hideProgressBar();
        closeLoginDialog();
        // With showLoading false the server login starts at once, skipping the toast.
        if (!showLoading) {
            tokenLogin(ret);
            return;
        }
        // The toast shows open_id and reports a state. State 1 means it ran out and the token
        // login goes ahead. State 2 means the user chose to switch account, which logs out and
        // reopens the chooser. Any other state does nothing.
        new YYBloginloadingToast().Show(getActivity(), ret.open_id, new YYBloginloadingToast.IShowLoginloadingCallBack() {
            @Override
            public void onFinished(int state, String userName) {
                if (state == 1) {
                    tokenLogin(ret);
                } else if (state == 2) {
                    letUserLogout();
                }
            }
        });
    }

    private void tokenLogin(UserLoginRet ret) {
        // Sends platform, open_id and access_token to the server. Success only logs here; on
        // failure the user is logged out and asked to choose again.
        YYBGet.SdkTokenlogin(ret.platform, ret.open_id, ret.access_token, new PartnerController.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d("YYB 登录成功 = " + jsObj);
            }

            @Override
            public void onFaile(String msg) {
                DcLogUtil.d("YYB 登录失败 = " + msg);
                letUserLogout();
            }
        });
    }

    public void logout() {
        YSDKApi.logout();
        // With mLoginRet null, a later pay shows the chooser instead of requesting an order.
        mLoginRet = null;
    }

    public void letUserLogout() {
        // The shared failure path for login, the loading toast, wakeup and anti-addiction: YSDK
        // logout followed by a fresh chooser.
        logout();
        showLoginDialog();
    }

    /**
     * 拉起账号与当前账号不一致
     */
    public void showDiffLogin() {
        // Not cancelable. "切换账号" logs out and reopens the chooser, while "保持当前账号" only closes the
        // dialog and keeps the login.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("拉起的账号与当前登录的账号不一致，是否切换账号？")
                .setCancelable(false)
                .setPositiveButton("切换账号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        letUserLogout();
                    }
                })
                .setNegativeButton("保持当前账号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 执行防沉迷指令
     */
    public void executeInstruction(final AntiAddictRet ret) {
        // Title and content come from YSDK. The player must press OK, and only TYPE_LOGOUT then
        // ends the login; other types just close.
        new AlertDialog.Builder(getActivity())
                .setTitle(ret.title)
                .setMessage(ret.content)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ret.type == AntiAddictRet.TYPE_LOGOUT) {
                            letUserLogout();
                        }
                    }
                })
                .show();
    }

    public void pay(final DcPayParam param) {
        // Without a login there are no pay tokens, so the chooser opens and the game receives no
        // result.
        if (mLoginRet == null) {
            DcLogUtil.d("YYB pay: 未登录");
            showLoginDialog();
            return;
        }
        // Read once, so every token sent comes from the same login.
        UserLoginRet ret = mLoginRet;
        // Sends the framework uid with the YSDK tokens, pay_token, pf and pf_key. The server's
        // order_id goes on to recharge; Fail only logs here.
        YYBGet.getOrder(PrileLorConfig.sUid, String.valueOf(ret.platform), ret.open_id, ret.access_token,
                ret.pay_token, ret.pf, ret.pf_key, param, new YYBGet.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsObj) {
                        recharge(param, jsObj.optString("order_id"));
                    }

                    @Override
                    public void Fail(String msg) {
                        DcLogUtil.d("YYB 获取订单号失败 = " + msg);
                    }
                });
    }

    private void recharge(final DcPayParam param, final String orderId) {
        // The order id is stored on the param, so the report after a paid recharge carries it; the
        // pay test checks param.getOrderID against orderNo.
        param.setOrderID(orderId);
        // The price becomes the amount string: price 6 gives "6", and with zone "1" the pay test
        // sees the call recorded as "recharge 1 6".
        final String amount = String.valueOf(param.getPrice());
        YSDKApi.recharge("1", amount, new PayListener() {
            @Override
            public void OnPayNotify(PayRet payRet) {
                DcLogUtil.d("YYB OnPayNotify payState = " + payRet.payState);
                // Only a paid state reports to the server, with account, order id, uid, amount and
                // the channel "yyb". The tests show this ends in result 9.
                if (payRet.payState == PayRet.PAYSTATE_PAYSUCC) {
                    YYBGet.notiServer(param, PrileLorConfig.sAccount, orderId, PrileLorConfig.sUid, amount, "yyb");
                    return;
                }
                // Every other state gives the game result 11 carrying YSDK's message, for example
                // 用户未支付 for an unpaid recharge.
                JSONObject js = new JSONObject();
                try {
                    js.put("msg", payRet.msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JyslSDK.getInstance().getResultCallback().onResult(11, js);
            }
        });
    }

    public void showFloat() {
        ImmersiveIconApi.getInstance().showIcon();
    }

    public void closeFloat() {
        ImmersiveIconApi.getInstance().hideIcon();
    }
}
