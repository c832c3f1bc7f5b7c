/*
 * Builds and posts a single notification that reopens the host app's launch activity when tapped.
 * sendNotification builds it through getNotification_25 and posts it through the
 * NotificationManager, which is fetched once and then cached. The launch intent is taken from the
 * activity held by JyslSDK, so that activity has to be available.
 */
package com.prilelor.yyb.plugin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.obnetia.openapi.JyslSDK;

public class YYBNotificationUtils extends ContextWrapper {
    /** Notification 的ID */
    public String notif_id = "channel_1";
    /** Notification对象的name */
    public String name = "channel_name_1";
    private NotificationManager manager;
    public YYBNotificationUtils(Context base) {
        super(base);
    }

    /**
     * 获取 NotificationManager
     */
    private NotificationManager getManager() {
        // The manager is fetched on the first call only and the cached one is reused after that.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 适配 7.1一下的
     */
    public NotificationCompat.Builder getNotification_25(String title, String content) {
        Intent msgIntent = JyslSDK.getInstance().getActivity().getPackageManager().
        getLaunchIntentForPackage(JyslSDK.getInstance().getActivity().getPackageName());
        msgIntent .addCategory(Intent.CATEGORY_LAUNCHER); 
        msgIntent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent that matches request code 0 and
        // this intent, so a tap always uses this new one.
        PendingIntent intentPend = PendingIntent.getActivity(JyslSDK.getInstance().getActivity(), 0, msgIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(true)
                .setContentIntent(intentPend);
    }

    /**
     * 推送一个Id 为 1 的消息
     */
    public void sendNotification(String title, String content) {
        Notification notification = getNotification_25(title, content).build();
        // Because the id is fixed at 1, each call replaces the notification already shown instead
        // of adding another.
        getManager().notify(1, notification);
    }


}
