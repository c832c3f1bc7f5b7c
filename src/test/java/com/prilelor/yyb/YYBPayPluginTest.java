/*
 * Tests the three ways a pay can end: an unpaid recharge gives result 11, a paid one gives result
 * 9 with the order, and a refused order gives result 11 without any recharge. Each test logs in
 * first, because pay without a login only opens the chooser.
 */
package com.prilelor.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.obnetia.framework.bean.DcPayParam;
import com.prilelor.yyb.plugin.YYBPayPlugin;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONObject;
import org.junit.Test;

public class YYBPayPluginTest extends YYBTestBase {

    @Test
    public void unpaidRechargeGivesResult11() throws Exception {
        // loginOnQQ clears results, so only what pay produces is left.
        loginOnQQ();
        new YYBPayPlugin(activity).pay(new DcPayParam("bill-1", 6, "ext"));

        assertEquals("recharge 1 6", YSDKApi.getLastCall());
        assertEquals("用户未支付", results.get(11).getString("msg"));
        assertFalse(results.containsKey(9));
    }

    @Test
    public void paidRechargeGivesResult9WithTheOrder() throws Exception {
        loginOnQQ();
        // Makes the next recharge report a paid state.
        YSDKApi.setRechargePaid(true);
        DcPayParam param = new DcPayParam("bill-2", 30, "ext-2");
        new YYBPayPlugin(activity).pay(param);

        JSONObject data = results.get(9);
        assertNotNull(param.getOrderID());
        assertEquals("bill-2", data.getString("cpOrderNo"));
        assertEquals(param.getOrderID(), data.getString("orderNo"));
        assertEquals("30", data.getString("amount"));
        assertEquals("ext-2", data.getString("extension"));
        assertFalse(results.containsKey(11));
    }

    @Test
    public void refusedOrderGivesResult11WithoutRecharge() {
        UserLoginRet ret = new UserLoginRet();
        ret.open_id = "";
        ret.access_token = "token";
        // showLoading false stores this login at once, with no loading toast and no YSDK login.
        // The test expects the server to refuse an order for it.
        YYBSDK.getInstance().LoginRet(ret, false);
        new YYBPayPlugin(activity).pay(new DcPayParam("bill-3", 6, "ext"));

        assertEquals("获取订单号失败", results.get(11).optString("msg"));
        // No recharge was requested after the refused order.
        assertFalse(YSDKApi.getLastCall().startsWith("recharge"));
    }
}
