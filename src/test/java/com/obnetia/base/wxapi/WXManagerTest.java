/*
 * Tests WXManager's WeChat login and pay requests and how the two entry activities route WeChat
 * responses, under Robolectric where WeChat is not installed. setUp clears WXManager's static app
 * id and API so each test starts as the game's first WeChat call, and it sets a configured app id.
 * Each test starts a request with keep as the callback, then feeds responses into an entry
 * activity. code starts at 99, so a test can tell whether the callback ran at all.
 */
package com.obnetia.base.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obnetia.framework.util.PlatformConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WXManagerTest {

    private Activity activity;
    /**
     * Last result code given to keep; 99 means no callback has arrived.
     */
    private int code;
    /**
     * Last JSON given to keep, or null.
     */
    private JSONObject answer;

    /** WeChat is not installed here; each test starts as the first WeChat call of the game. */
    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // WXAPPID is private and static, so reflection resets it; otherwise a value set by an
        // earlier test would remain in the class.
        Field appId = WXManager.class.getDeclaredField("WXAPPID");
        appId.setAccessible(true);
        appId.set(null, "");
        // Clearing the API forces the next request to create and register a new one, which the
        // tests check with assertNotNull.
        WXManager.WXAPI = null;
        PlatformConfig.getInstance().setData("WX_APPID", "wx_settings_id");
        code = 99;
        answer = null;
    }

    @After
    public void tearDown() {
        // Static flag that outlives a test, so it is reset to let the next test start with YSDK
        // handling responses.
        BaseYYBWXEntryActivity.isBaseYYBWXentry = false;
    }

    private void keep(int result, JSONObject obj) {
        code = result;
        answer = obj;
    }

    /**
     * Fills every field the login callback copies into its JSON, so each one can be checked.
     */
    private static SendAuth.Resp auth(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "auth-code";
        resp.state = "wx_sendauth";
        resp.lang = "zh_CN";
        resp.transaction = "42";
        return resp;
    }

    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void loginAsTheFirstWeChatCallAsksToInstallWeChat() {
        // Even without WeChat installed, sendAuth creates the API first and then shows the install
        // toast.
        WXManager.sendAuth(activity, this::keep);
        assertNotNull(WXManager.WXAPI);
        assertEquals("请安装手机微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAndPayWithNoAppIdAnywhereFail() throws Exception {
        // With no configured id and no appid in the pay JSON, both calls answer -1 at once. code
        // is reset to 99 between them, so the second assert proves the pay call answered too.
        PlatformConfig.getInstance().setData("WX_APPID", "");
        WXManager.sendAuth(activity, this::keep);
        assertEquals(-1, code);
        code = 99;
        WXManager.sendPayAuth(activity, new JSONObject("{prepayid:'p1'}"), this::keep);
        assertEquals(-1, code);
    }

    @Test
    public void loginAnswersReachTheCallback() throws Exception {
        WXManager.sendAuth(activity, this::keep);
        BaseWXEntryActivity entry = Robolectric.buildActivity(BaseWXEntryActivity.class).create().get();

        // ERR_OK gives code 0 with code, state, lang and transaction copied, and the entry
        // activity finishes itself.
        entry.onResp(auth(BaseResp.ErrCode.ERR_OK));
        assertEquals(0, code);
        assertEquals("auth-code", answer.getString("code"));
        assertEquals("wx_sendauth", answer.getString("state"));
        assertEquals("zh_CN", answer.getString("lang"));
        assertEquals("42", answer.getString("transaction"));
        assertTrue(entry.isFinishing());

        // A cancel passes the error code -2 through with an empty JSON.
        entry.onResp(auth(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals(-2, code);
        assertEquals(0, answer.length());
    }

    @Test
    public void payRegistersTheJsonAppIdAndAnswersReachTheCallback() throws Exception {
        // The configured id is empty, so the appid inside the pay JSON is what registers the API.
        PlatformConfig.getInstance().setData("WX_APPID", "");
        WXManager.sendPayAuth(activity, new JSONObject("{appid:'wx_pay_id',prepayid:'p1'}"), this::keep);
        assertNotNull(WXManager.WXAPI);
        assertEquals("请安装手机微信", ShadowToast.getTextOfLatestToast());

        BaseWXEntryActivity entry = Robolectric.buildActivity(BaseWXEntryActivity.class).create().get();
        // Pay answers map differently from login. errCode 0 gives 0 with success=0, while a cancel
        // gives -1 with the key "false" set to -1.
        entry.onResp(pay(0));
        assertEquals(0, code);
        assertEquals(0, answer.getInt("success"));
        entry.onResp(pay(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals(-1, code);
        assertEquals(-1, answer.getInt("false"));
    }

    @Test
    public void yybEntryHandlesAnswersOnlyWhenSetElseYSDKDoes() {
        WXManager.sendAuth(activity, this::keep);
        BaseYYBWXEntryActivity entry = Robolectric.buildActivity(BaseYYBWXEntryActivity.class).create().get();

        SendAuth.Resp toYSDK = auth(BaseResp.ErrCode.ERR_OK);
        // Without the flag, the YYB entry hands the response to YSDK, recorded by getHandledResp,
        // and keep is never called, so code stays 99.
        entry.onResp(toYSDK);
        assertEquals(99, code);
        assertSame(toYSDK, entry.getHandledResp());

        // With the flag set, responses go to the WXManager callback, and YSDK's last handled
        // response is still the first one.
        BaseYYBWXEntryActivity.isBaseYYBWXentry = true;
        entry.onResp(auth(BaseResp.ErrCode.ERR_OK));
        assertEquals(0, code);
        assertSame(toYSDK, entry.getHandledResp());
    }
}
