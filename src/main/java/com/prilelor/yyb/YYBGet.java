/*
 * Static helpers that wrap the framework's HTTP controllers for this channel. SdkTokenlogin
 * exchanges a user id and SDK token for a platform login, stores the identity in PrileLorConfig's
 * static fields and reports code 3 to the game. getOrder sends sorted cp_ parameters to request an
 * order id. notiServer reports a payment and, on success, sends code 9 with the order details.
 * notiServer reads PrileLorConfig.sNewUid, which SdkTokenlogin sets, so a login must succeed
 * first.
 */
package com.prilelor.yyb;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.framework.callback.SdkCallback;
import com.obnetia.framework.httpcontroller.LoginController;
import com.obnetia.framework.httpcontroller.PartnerController;
import com.obnetia.framework.util.MessageService;
import com.obnetia.framework.util.ProgressBarUtil;
import com.obnetia.framework.util.StringUtil;
import com.obnetia.openapi.JyslSDK;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YYBGet {


    public static void SdkTokenlogin(int loginType, String user_id, String sdkToken, final PartnerController.SuccessCallback callback) {
        // The bar shown here is hidden in onComplete, not in the success or failure handlers.
        ProgressBarUtil.showProgressBar(JyslSDK.getInstance().getActivity());
        LoginController.SdkUserTokenLogin(
                user_id,
                sdkToken,
                new SdkCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            // All three id fields get the same user_id. getString throws if
                            // user_id or token is missing, which skips everything after it,
                            // including the game callback. username uses optString, so a missing
                            // value becomes an empty string.
                            PrileLorConfig.sUid = data.getString("user_id");
                            PrileLorConfig.sAccount = data.getString("user_id");
                            PrileLorConfig.sNewUid = data.getString("user_id");
                            PrileLorConfig.sToken = data.getString("token");
                            PrileLorConfig.sUserName = data.optString("username");
                            // The caller's callback runs before code 3 is reported to the game.
                            callback.onSuccess(data);


                            // The game receives user_id repeated as uid, userid and account.
                            JSONObject js = new JSONObject();
                            js.put("uid", data.getString("user_id"));
                            js.put("userid", data.getString("user_id"));
                            js.put("account", data.getString("user_id"));
                            js.put("token", data.getString("token"));
                            JyslSDK.getInstance().getResultCallback().onResult(3, js);

                            MessageService.getConnet(JyslSDK.getInstance().getActivity());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(JSONArray jsonArray) {

                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        // The server's failure JSON reaches the caller as a string. The progress
                        // bar is still hidden by onComplete.
                        callback.onFaile(jsonObject.toString());
                    }

                    @Override
                    public void onComplete() {
                        ProgressBarUtil.hideProgressBar(JyslSDK.getInstance().getActivity());
                    }
                });
    }

    public static void getOrder(String uid, String loginType, String openId, String openKey, String payToken, String pf, String pfkey, DcPayParam param, final Callback callback) {
        // TreeMap orders the keys as cp_openid, cp_openkey, cp_opentype, cp_paytoken, cp_pf,
        // cp_pfkey.
        SortedMap<String, String> sdkParam = new TreeMap<>();
        sdkParam.put("cp_opentype", loginType);
        sdkParam.put("cp_openid", openId);
        sdkParam.put("cp_openkey", openKey);
        sdkParam.put("cp_paytoken", payToken);
        sdkParam.put("cp_pf", pf);
        sdkParam.put("cp_pfkey", pfkey);
        PartnerController.SdkParentOrderId(sdkParam, param, new PartnerController.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject jsObj) {
                // With a null callback, success is silent.
                if (null != callback) {
                    callback.onSuccess(jsObj);
                }
            }

            @Override
            public void onFaile(String msg) {
                // The game is sent code 11 with a fixed message even when callback is null. The
                // caller then gets the raw message.
                JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'获取订单号失败'}"));
                if (null != callback) {
                    callback.Fail(msg);
                }
            }
        });
    }

    /**
     * Receives getOrder results. Fail gets the server's failure message.
     */
    public interface Callback {
        void onSuccess(JSONObject jsObj);

        void Fail(String msg);
    }

    public static void notiServer(final DcPayParam param, final String Account, String orderId, String uid, String amount, String payWay) {   // 处理游戏服务器,支付结果
        SortedMap<String, String> sdkParam = new TreeMap<>();
        // The user id comes from the global sNewUid, not from the uid argument.
        sdkParam.put("user_id", PrileLorConfig.sNewUid);
        PartnerController.SdkParentPay(sdkParam, orderId, new PartnerController.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject jsObj) {
                try {
                    JSONObject js = new JSONObject();
                    js.put("uid", PrileLorConfig.sNewUid);
                    js.put("user_id", PrileLorConfig.sNewUid);
                    js.put("account", Account);
                    js.put("cpOrderNo", param.getCpBill());
                    js.put("orderNo", param.getOrderID());
                    // The price is turned into text by string concatenation, so its String.valueOf
                    // form is sent.
                    js.put("amount", param.getPrice() + "");
                    js.put("extension", param.getExtension());
                    // Code 9 goes to the game. If building the JSON throws, the error is printed
                    // and the game is not notified.
                    JyslSDK.getInstance().getResultCallback().onResult(9, js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed notification is ignored, and neither the game nor the caller is told.
            @Override
            public void onFaile(String msg) {

            }
        });
    }
}
