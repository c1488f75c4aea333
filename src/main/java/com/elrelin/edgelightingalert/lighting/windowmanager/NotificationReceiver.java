/*
 * Handles the pause and resume buttons of the overlay's ongoing notification. Pause sets
 * App.isDisabled, stops MyWallpaperWindowMService if it is running and posts a resume-button
 * notification under ID 22, the service's foreground ID. Resume clears the flag and starts the
 * service with "test.action.start", and the service then posts its pause-button notification
 * again. Both actions are ignored while the overlay setting is off.
 */
package com.elrelin.edgelightingalert.lighting.windowmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.App;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.notificationalert.activities.SplashActivity;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.repeatservice.RepeatServiceHelper;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String ACTION_PAUSE = "action_pause";
    private static final String ACTION_RESUME = "action_resume";
    private static final int NOTIFICATION_ID = 2;

    /**
     * Mirrors the service's foreground notification but uses the resume layout and a resume
     * action. On O and later the channel is created with the same ID and settings each time,
     * without checking whether it already exists.
     */
    private Notification createResumeNotification(Context context){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(MyWallpaperWindowMService.FOREGROUND_CHANNEL_ID, context.getString(R.string.text_name_notification), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, notificationIntent, 0);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_service_resume);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(ACTION_RESUME);

        // Request code 2 and the resume action keep this PendingIntent separate from the pause
        // button's.
        PendingIntent pendingIntentPlayPause = PendingIntent.getBroadcast(
                context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.btnPlayPause, pendingIntentPlayPause);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MyWallpaperWindowMService.FOREGROUND_CHANNEL_ID)
                .setContent(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCategory("service")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    /**
     * Does nothing while RepeatServiceHelper reports the service as running. Otherwise isRunning
     * is cleared before the start, the service sets it true again, and the windowManagerTag
     * preference is saved as true.
     */
    private void startOverlayService(Context context) {
        if (!RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, context)) {
            Intent serviceintent = new Intent(context, MyWallpaperWindowMService.class);
            serviceintent.setAction("test.action.start");
            MyWallpaperWindowMService.isRunning = false;
            ContextCompat.startForegroundService(context, serviceintent);
            AppPrefs.saveBoolean(AppPrefs.windowManagerTag, true, context);
        }
    }

    /**
     * Stops only when RepeatServiceHelper reports the service running and its isRunning flag is
     * set. stopService sends no start command, so the "test.action.stop" action never reaches
     * onStartCommand; the service goes straight to onDestroy.
     */
    private void stopOverlayService(Context context) {
        if (RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, context)) {
            Intent serviceintent = new Intent(context, MyWallpaperWindowMService.class);
            serviceintent.setAction("test.action.stop");
            if (MyWallpaperWindowMService.isRunning) {
                context.stopService(serviceintent);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With the overlay setting off, both buttons are ignored and the notification is left
        // unchanged.
        if(AppSettings.getInstance(context).isOverlayEnabled()){
            String action = intent.getAction();
            if(action != null) {
                if (action.equals(ACTION_PAUSE)) {
                    App.isDisabled = true;

                    stopOverlayService(context);

                    // Replace the foreground notification with the resume variant
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    // Posted after the stop request under ID 22, the ID the service used for
                    // startForeground, so the resume button takes the pause button's place.
                    notificationManager.notify(22, this.createResumeNotification(context));

                } else if (action.equals(ACTION_RESUME)) {
                    App.isDisabled = false;

                    // The start is skipped if the service is still running, and then no new pause
                    // notification is posted.
                    startOverlayService(context);
                }
            }
        }
    }
}
