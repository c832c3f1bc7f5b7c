/*
 * Tests what each plug-in call reaches in YSDK and what the game receives: listener registration,
 * login with the loading toast, switching account on the toast, logout, push notifications, YYB
 * features, the floating icon and the lifecycle. YSDKApi keeps its last call, its listeners and
 * its login state, and ImmersiveIconApi keeps its last feature and icon state, so the tests assert
 * on those. YYBTestBase gives each test a fresh host and no login.
 */
package com.prilelor.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obnetia.framework.PrileLorConfig;
import com.prilelor.sdk.R;
import com.prilelor.yyb.plugin.YYBBaseDialog;
import com.prilelor.yyb.plugin.YYBDCOpenPlugin;
import com.prilelor.yyb.plugin.YYBPayPlugin;
import com.prilelor.yyb.plugin.YYBPushPlugin;
import com.prilelor.yyb.plugin.YYBUserPlugin;
import com.obnetia.framework.bean.DcPayParam;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class YYBUserPluginTest extends YYBTestBase {

    @Test
    public void initFillsTheHoldersAndHandsThemToYSDK() {
        YYBUserPlugin plugin = new YYBUserPlugin(activity);
        plugin.IninSDK();
        plugin.initChannelSDK();
        plugin.onCreate(null);

        // One DcYSDKCallback fills all five holders.
        assertTrue(SDKApi.sUserListener instanceof DcYSDKCallback);
        assertSame(SDKApi.sUserListener, SDKApi.sBuglyListener);
        assertSame(SDKApi.sUserListener, SDKApi.sPayListener);
        assertSame(SDKApi.sUserListener, SDKApi.sAntiAddictListener);
        assertSame(SDKApi.sUserListener, SDKApi.sRegisterWindowCloseListener);
        // YSDK holds the same objects; the pay listener is not checked because initsdk does not
        // hand it to YSDK.
        assertSame(SDKApi.sUserListener, YSDKApi.getUserListener());
        assertSame(SDKApi.sBuglyListener, YSDKApi.getBuglyListener());
        assertSame(SDKApi.sAntiAddictListener, YSDKApi.getAntiAddictListener());
        assertSame(SDKApi.sRegisterWindowCloseListener, YSDKApi.getAntiRegisterWindowCloseListener());
        assertEquals("onCreate", YSDKApi.getLastCall());
    }

    @Test
    public void loginOnQQShowsTheLoadingToastThenGivesResult3() throws Exception {
        new YYBUserPlugin(activity).login();
        // Presses QQ in the chooser.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);

        Dialog toast = ShadowDialog.getLatestDialog();
        // The loading toast is up and result 3 has not come yet, because the token login waits for
        // the toast to run out.
        assertTrue(toast instanceof YYBBaseDialog && toast.isShowing());
        assertFalse(results.containsKey(3));

        waitLoadingToast();
        JSONObject data = results.get(3);
        assertNotNull(data);
        // Result 3 gives the uid as both uid and userid, along with account and token, and the uid
        // starts with "yyb_".
        assertEquals(PrileLorConfig.sUid, data.getString("uid"));
        assertEquals(PrileLorConfig.sUid, data.getString("userid"));
        assertEquals(PrileLorConfig.sAccount, data.getString("account"));
        assertEquals(PrileLorConfig.sToken, data.getString("token"));
        assertTrue(PrileLorConfig.sUid.startsWith("yyb_"));
        assertFalse(toast.isShowing());
    }

    @Test
    public void switchAccountOnTheLoadingToastLogsOutAndAsksAgain() throws Exception {
        new YYBUserPlugin(activity).login();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(YSDKApi.isLogin());

        // The toast's switch-account button logs out and reopens the chooser at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_prilelor_swtich_account).performClick();
        assertFalse(YSDKApi.isLogin());
        assertTrue(loginDialogShowing());

        // Waiting the full time afterwards still gives no result 3, so the stopped login never
        // reaches the server.
        waitLoadingToast();
        assertFalse(results.containsKey(3));
    }

    @Test
    public void logoutLeavesYSDKAndPayAsksForALogin() throws Exception {
        loginOnQQ();
        new YYBUserPlugin(activity).logout();
        assertFalse(YSDKApi.isLogin());

        // Pay after logout opens the chooser; logout stays YSDK's last call and the game receives
        // nothing.
        new YYBPayPlugin(activity).pay(new DcPayParam("bill-1", 6, "ext"));
        assertTrue(loginDialogShowing());
        assertEquals("logout", YSDKApi.getLastCall());
        assertTrue(results.isEmpty());
    }

    @Test
    public void onlineMessageBecomesNotificationOne() throws Exception {
        registerLaunchActivity(activity);
        // Gives the app an icon, so the notification's small icon can load.
        activity.getApplicationInfo().icon = android.R.drawable.sym_def_app_icon;
        new YYBUserPlugin(activity).initPushSDK(activity);
        new YYBPushPlugin(activity).OnlineMessage(new JSONObject("{title:'活动开启',content:'今晚八点领取礼包'}"));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Online messages are posted as id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("活动开启", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("今晚八点领取礼包", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNotNull(notification.getSmallIcon().loadDrawable(activity));
    }

    @Test
    public void featureNameReachesTheIconApiUnlessEmpty() {
        YYBDCOpenPlugin plugin = new YYBDCOpenPlugin();
        plugin.openYYBPerformFeature("gift_center");
        assertEquals("gift_center", ImmersiveIconApi.getInstance().getLastFeature());

        // Empty and null names are ignored, so the last feature stays "gift_center".
        plugin.openYYBPerformFeature("");
        plugin.openYYBPerformFeature(null);
        assertEquals("gift_center", ImmersiveIconApi.getInstance().getLastFeature());
    }

    @Test
    public void floatingIconIsShownThenHidden() {
        YYBUserPlugin plugin = new YYBUserPlugin(activity);
        plugin.showFloat();
        assertTrue(ImmersiveIconApi.getInstance().isIconShown());
        plugin.closeFloat();
        assertFalse(ImmersiveIconApi.getInstance().isIconShown());
    }

    @Test
    public void lifecycleReachesYSDKAndBackIsNotConsumed() {
        YYBUserPlugin plugin = new YYBUserPlugin(activity);
        plugin.onResume();
        assertEquals("onResume", YSDKApi.getLastCall());
        plugin.onPause();
        assertEquals("onPause", YSDKApi.getLastCall());
        plugin.onStop();
        assertEquals("onStop", YSDKApi.getLastCall());
        plugin.onRestart();
        assertEquals("onRestart", YSDKApi.getLastCall());
        plugin.onNewIntent(new Intent());
        assertEquals("handleIntent", YSDKApi.getLastCall());
        // The request code reaches YSDK unchanged.
        plugin.onActivityResult(10100, 0, null);
        assertEquals("onActivityResult 10100", YSDKApi.getLastCall());
        plugin.onDestroy();
        assertEquals("onDestroy", YSDKApi.getLastCall());
        // Back is never consumed, so the host handles it.
        assertFalse(plugin.onBackPressed());
    }
}
