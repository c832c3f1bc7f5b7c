/*
 * Order ids are random UUIDs with the dashes removed, kept in one static set; SdkParentPay removes
 * the id, so each order id can be confirmed only once.
 */
package com.obnetia.framework.httpcontroller;

import android.text.TextUtils;

import com.obnetia.framework.bean.DcPayParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.UUID;

/**
 * Stand-in for the game framework's PartnerController (the maker's order server, not rebuilt):
 * it issues order ids and confirms a payment only for an order id that it issued.
 */
public class PartnerController {

    private static final Set<String> sOrders = new HashSet<>();

    public interface SuccessCallback {
        void onSuccess(JSONObject jsObj);

        void onFaile(String msg);
    }

    public static void SdkParentOrderId(SortedMap<String, String> params, DcPayParam param, SuccessCallback callback) {
        if (TextUtils.isEmpty(params.get("cp_openid"))) {
            callback.onFaile("cp_openid为空");
            return;
        }
        String orderId = UUID.randomUUID().toString().replace("-", "");
        sOrders.add(orderId);
        try {
            callback.onSuccess(new JSONObject().put("order_id", orderId).put("cp_bill", param.getCpBill()));
        } catch (JSONException e) {
            callback.onFaile(e.getMessage());
        }
    }

    public static void SdkParentPay(SortedMap<String, String> params, String orderId, SuccessCallback callback) {
        if (!sOrders.remove(orderId)) {
            callback.onFaile("订单不存在: " + orderId);
            return;
        }
        try {
            callback.onSuccess(new JSONObject().put("order_id", orderId).put("user_id", params.get("user_id")));
        } catch (JSONException e) {
            callback.onFaile(e.getMessage());
        }
    }
}
