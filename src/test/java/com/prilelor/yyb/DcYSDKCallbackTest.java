/*
 * Tests how DcYSDKCallback turns each YSDK notice into YYBSDK actions: login flags, wakeup flags,
 * anti-addiction instructions and the real-name window closing. Each test calls the callback
 * directly on top of YYBTestBase's host, which gives a fresh activity, kept results and no login.
 * loginOnQQ first makes YSDK logged in, so a notice can be seen ending that login. Dialog checks
 * look at Robolectric's latest dialog, that is, whatever the last notice showed.
 */
package com.prilelor.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.util.PlatformConfig;
import com.obnetia.framework.util.ProgressBarUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DcYSDKCallbackTest extends YYBTestBase {

    private final DcYSDKCallback callback = new DcYSDKCallback();

    /**
     * Sets only flag and msg; every other field keeps its default.
     */
    private static UserLoginRet login(int flag, String msg) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        ret.msg = msg;
        return ret;
    }

    private static WakeupRet wakeup(int flag) {
        WakeupRet ret = new WakeupRet();
        ret.flag = flag;
        return ret;
    }

    private static AntiAddictRet instruction(int ret, int type) {
        AntiAddictRet antiAddictRet = new AntiAddictRet();
        antiAddictRet.ret = ret;
        antiAddictRet.ruleFamily = "xg_work_noplay";
        antiAddictRet.type = type;
        antiAddictRet.title = "健康游戏提示";
        antiAddictRet.content = "今日游戏时间已用完";
        return antiAddictRet;
    }

    @Test
    public void noticesBeforeInitOnlyStartInit() {
        // Before init, a notice only starts the framework init: isInit turns true and no dialog
        // appears, even for wakeup flag 3303, which after init asks to switch account.
        PrileLorConfig.getInstance().setInit(false);
        callback.OnLoginNotify(login(0, "success"));
        assertTrue(PrileLorConfig.getInstance().isInit());

        PrileLorConfig.getInstance().setInit(false);
        callback.OnWakeupNotify(wakeup(3303));
        assertTrue(PrileLorConfig.getInstance().isInit());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void visitorLoginIsIgnored() {
        // Flag 0 with the message "visitor login" shows nothing and gives no result.
        callback.OnLoginNotify(login(0, "visitor login"));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(results.isEmpty());
    }

    @Test
    public void failedLoginHidesProgressAndLogsOut() throws Exception {
        loginOnQQ();
        // The progress bar is itself an AlertDialog, so it is captured as the latest one just
        // before the notice.
        ProgressBarUtil.showProgressBar(activity);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // Flag 2004 hides that progress bar and logs out without reopening the chooser.
        callback.OnLoginNotify(login(2004, "token expired"));

        assertFalse(progress.isShowing());
        assertFalse(YSDKApi.isLogin());
        assertFalse(loginDialogShowing());
    }

    @Test
    public void flag3103ClosesTheLoginDialog() {
        YYBSDK.getInstance().showLoginDialog();
        callback.OnLoginNotify(login(3103, "close"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void otherLoginFlagsLogOutAndAskAgain() throws Exception {
        // 3104, 3105 and an unlisted 9999 all log out and ask again; loginOnQQ restores a login on
        // each turn.
        for (int flag : new int[]{3104, 3105, 9999}) {
            loginOnQQ();
            callback.OnLoginNotify(login(flag, "relogin"));
            assertFalse(YSDKApi.isLogin());
            assertTrue(loginDialogShowing());
        }
    }

    @Test
    public void wakeupActsOnItsFlag() throws Exception {
        loginOnQQ();
        // 3302 leaves the login as it is. 3303 asks in the "提示" dialog, and switching logs out and
        // reopens the chooser.
        callback.OnWakeupNotify(wakeup(3302));
        assertTrue(YSDKApi.isLogin());

        callback.OnWakeupNotify(wakeup(3303));
        assertTrue(isShowing("提示"));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(YSDKApi.isLogin());
        assertTrue(loginDialogShowing());

        // 3301 and 3304 log out without asking.
        for (int flag : new int[]{3301, 3304}) {
            loginOnQQ();
            callback.OnWakeupNotify(wakeup(flag));
            assertFalse(YSDKApi.isLogin());
        }
    }

    @Test
    public void antiAddictionInstructionsShowAndLogOutForTheLogoutType() throws Exception {
        loginOnQQ();
        // With ret 1, no dialog appears even for TYPE_LOGOUT; only ret 0 instructions are shown.
        callback.onTimeLimitNotify(instruction(1, AntiAddictRet.TYPE_LOGOUT));
        callback.onLoginLimitNotify(instruction(1, AntiAddictRet.TYPE_LOGOUT));
        assertFalse(isShowing("健康游戏提示"));

        // TYPE_TIPS: pressing OK closes the dialog and keeps the login.
        callback.onLoginLimitNotify(instruction(0, AntiAddictRet.TYPE_TIPS));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("今日游戏时间已用完", String.valueOf(shadowOf(dialog).getMessage()));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(YSDKApi.isLogin());

        // TYPE_LOGOUT: pressing OK logs out and reopens the chooser.
        callback.onTimeLimitNotify(instruction(0, AntiAddictRet.TYPE_LOGOUT));
        assertTrue(isShowing("健康游戏提示"));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(YSDKApi.isLogin());
        assertTrue(loginDialogShowing());
    }

    @Test
    public void closingTheRealNameWindowGivesResult7AndForH5TheLoginDialog() {
        // For a "danji" game, closing the window gives result 7 and no dialog; for "h5" it also
        // opens the chooser.
        PlatformConfig.getInstance().setData("Game_Type", "danji");
        callback.onWindowClose();
        assertTrue(results.containsKey(7));
        assertNull(ShadowDialog.getLatestDialog());

        // Cleared because the base callback fails when a result code arrives twice.
        results.clear();
        PlatformConfig.getInstance().setData("Game_Type", "h5");
        callback.onWindowClose();
        assertTrue(results.containsKey(7));
        assertTrue(loginDialogShowing());
    }
}
