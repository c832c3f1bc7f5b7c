/*
 * Builds each test's host state before it runs and closes dialogs after, since YYBSDK and
 * ProgressBarUtil are singletons that outlive a test. The result callback stores results by code
 * and fails on a repeat, so a test that expects a code twice must clear results between. The
 * helpers log in, wait in real time for the loading toast, press dialog buttons and recognise
 * dialogs by title.
 */
package com.prilelor.yyb;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.obnetia.framework.DcInit;
import com.obnetia.framework.util.PlatformConfig;
import com.obnetia.framework.util.ProgressBarUtil;
import com.obnetia.openapi.JyslSDK;
import com.prilelor.yyb.plugin.YYBUserPlugin;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.api.ePlatform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's part: the game's activity, JyslSDK with a result callback that keeps each result,
 * the framework initialised, the game's settings, and no login left from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class YYBTestBase {

    protected Activity activity;
    /**
     * Results by code in arrival order; the callback refuses a second result with the same code.
     */
    protected final Map<Integer, JSONObject> results = new LinkedHashMap<>();

    @Before
    public void setUpHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JyslSDK.getInstance().init(activity, (code, data) -> {
            assertFalse("result " + code + " given twice", results.containsKey(code));
            results.put(code, data);
        });
        DcInit.getInstance().beginInit();
        PlatformConfig.getInstance().setData("Game_Type", "h5");
        // Recharges are unpaid unless a test sets otherwise.
        YSDKApi.setRechargePaid(false);
        // Clears a login that an earlier test left in the singleton.
        YYBSDK.getInstance().logout();
        // Registers a fresh DcYSDKCallback with YSDK for this test.
        new YYBUserPlugin(activity).IninSDK();
    }

    /** Dialogs that the singletons keep belong to this test's activity: closed with it. */
    @After
    public void closeDialogs() {
        YYBSDK.getInstance().closeLoginDialog();
        ProgressBarUtil.hideProgressBar(activity);
    }

    /** YSDK logs in on QQ and the loading toast runs out: the token login gives result 3. */
    protected void loginOnQQ() throws InterruptedException {
        // Calls YSDK directly, skipping the chooser; its login notice starts the loading toast.
        YSDKApi.login(ePlatform.QQ);
        waitLoadingToast();
        // Drops result 3 from the login, so tests see only later results.
        results.clear();
    }

    /** The loading toast's timer runs in real time, about 2 s: its ticks run as they come. */
    protected void waitLoadingToast() throws InterruptedException {
        // At most 100 polls of 50 ms, about 5 s, stopping once result 3 arrives. The last idle
        // runs work queued after the final poll.
        for (int i = 0; i < 100 && !results.containsKey(3); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /** The game's launch activity, which the notification opens. */
    static void registerLaunchActivity(Activity activity) {
        // A launcher entry with this package's name, returned for the launcher intent limited to
        // this package.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = activity.getPackageName();
        launcher.activityInfo.name = "com.game.MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName()), launcher);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    protected static boolean isShowing(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // False when no dialog has been shown yet or the latest one is closed.
        return dialog != null && dialog.isShowing()
                && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
    }

    protected static boolean loginDialogShowing() {
        return isShowing("请选择登录方式");
    }
}
