/*
 * Plays the channel once the way a game would, printing what the game receives instead of
 * asserting. It sets up the host, runs the plug-in init calls, logs in on QQ through the chooser
 * and the loading toast, pays, posts a push message, opens a YYB feature, toggles the floating
 * icon and logs out. Every step shares the YYBSDK singleton, so the order matters: login must
 * finish before pay has tokens, and initPushSDK must run before the online message.
 */
package com.prilelor.yyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.obnetia.framework.DcInit;
import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.framework.util.PlatformConfig;
import com.obnetia.openapi.JyslSDK;
import com.prilelor.yyb.plugin.YYBDCOpenPlugin;
import com.prilelor.yyb.plugin.YYBPayPlugin;
import com.prilelor.yyb.plugin.YYBPushPlugin;
import com.prilelor.yyb.plugin.YYBUserPlugin;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: a game on the framework, played once. It does the host's part, creates the plug-in
 * classes as the framework does and prints what the game receives. Run it with
 * mvn -q test -Dtest=YYBExample
 */
@RunWith(RobolectricTestRunner.class)
public class YYBExample {

    @Test
    public void play() throws Exception {
        // The host: the game's activity and launch activity, its settings, JyslSDK, the framework's init.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Lets the launcher query for this package find an activity for the notification to open.
        YYBTestBase.registerLaunchActivity(activity);
        // "h5" is the game type under which a closed real-name window also opens the chooser.
        PlatformConfig.getInstance().setData("Game_Type", "h5");
        JyslSDK.getInstance().init(activity, (code, data) -> System.out.println("game receives " + code + " " + data));
        // Starts the framework init, so YSDK notices are acted on rather than only starting init.
        DcInit.getInstance().beginInit();

        YYBUserPlugin user = new YYBUserPlugin(activity);
        System.out.println("init");
        // Registers the YSDK listeners before initChannelSDK starts YSDK and onCreate passes the
        // activity on.
        user.IninSDK();
        user.initChannelSDK();
        user.onCreate(null);
        user.initPushSDK(activity);

        System.out.println("login: QQ in the login dialog, then the loading toast");
        user.login();
        // QQ is the positive button of the chooser.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the click queued, which brings up the loading toast.
        shadowOf(Looper.getMainLooper()).idle();
        // The loading toast's timer runs in real time, about 2 s.
        Dialog toast = ShadowDialog.getLatestDialog();
        // Polls at most 100 times with 50 ms sleeps, about 5 s, running queued main-thread work
        // each time so the toast's timer ticks are handled until it closes.
        for (int i = 0; i < 100 && toast.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        System.out.println("pay 6");
        // Uses the login kept in YYBSDK; a pay without a login would only open the chooser.
        new YYBPayPlugin(activity).pay(new DcPayParam("cp-bill-1001", 6, "gold=60"));

        System.out.println("online message");
        new YYBPushPlugin(activity).OnlineMessage(new JSONObject("{title:'活动开启',content:'今晚八点领取礼包'}"));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push message is posted as notification id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));

        new YYBDCOpenPlugin().openYYBPerformFeature("gift_center");
        System.out.println("YYB feature: " + ImmersiveIconApi.getInstance().getLastFeature());
        user.showFloat();
        System.out.println("icon shown: " + ImmersiveIconApi.getInstance().isIconShown());
        user.closeFloat();
        System.out.println("icon shown: " + ImmersiveIconApi.getInstance().isIconShown());

        System.out.println("logout");
        user.logout();
        // Logout clears the kept login before onDestroy passes the activity's end to YSDK.
        user.onDestroy();
    }
}
