/*
 * Schedules a notification alert's on/off rounds on a main-looper Handler, and keeps in
 * alertLighting whether such an alert holds the overlay lit. startRepeatService first ends any
 * earlier alert through stopRepeatService. It then posts overlay start and stop intents at fixed
 * uptimes, all with the handler as token, so one removal cancels them all. The flash blinks on its
 * own thread and ends with the last scheduled stop.
 */
package com.elrelin.edgelightingalert.notificationalert.repeatservice;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import androidx.core.content.ContextCompat;

import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.flashlight.FlashlightController;
import com.elrelin.edgelightingalert.notificationalert.service.NotificationService;

/**
 * Service helpers for the alerts: whether a service of this app is running, keeping the
 * notification listener bound, and running a notification alert that repeats, or ending it.
 */
public class RepeatServiceHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while an alert from this class has turned the overlay on. It tells an alert's own
     * overlay apart from always-on or charging lighting.
     */
    private static boolean alertLighting;

    private RepeatServiceHelper() {
    }

    /**
     * True when the system lists a running service of that class.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since API 26 this call lists only the caller's own services, which covers the classes
        // checked here.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the user has granted notification access but the listener is not connected (the system
     * does not always rebind it after the app is updated or killed), asks the system to bind it
     * again: requestRebind from API 24, before that by disabling and re-enabling its component.
     * Without access there is nothing to bind; the user grants it from the edge lighting page.
     */
    public static void enableNotificationService(Context context) {
        ComponentName component = new ComponentName(context, NotificationService.class);
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // Access counts as granted when the listener's flattened component name appears in the
        // colon-separated secure setting. When serviceRunning is true, the listener is already
        // bound, so nothing is done.
        if (flat == null || !flat.contains(component.flattenToString()) || NotificationService.serviceRunning) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(component);
        } else {
            PackageManager packageManager = context.getPackageManager();
            packageManager.setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Runs a notification alert: the edge lit for onMillis, times times over with a dark pause of
     * the same length between, and with flash on the flash blinking until the alert ends. A new
     * alert ends the one before. While the overlay already runs (always-on or charging lighting)
     * only the flash is added, so that lighting is left as it is.
     */
    public static void startRepeatService(Context context, int times, int onMillis, boolean flash) {
        Context app = context.getApplicationContext();
        // Read before the alert still running is ended: its overlay may stay listed for a while.
        boolean light = alertLighting || !isServiceRunning(MyWallpaperWindowMService.class, app);
        stopRepeatService(app);
        long now = SystemClock.uptimeMillis();
        // light being true while an overlay is listed means the previous alert held it, so this
        // alert takes it over. false means other lighting owns the overlay, so only the flash is
        // added.
        if (light) {
            for (int i = 0; i < times; i++) {
                // Round i turns on at now + 2·i·onMillis and off one onMillis later. With times 2
                // and onMillis 500: on at 0, off at 500, on at 1000, off at 1500.
                handler.postAtTime(() -> showLighting(app, true), handler, now + 2L * i * onMillis);
                handler.postAtTime(() -> showLighting(app, false), handler, now + (2L * i + 1) * onMillis);
            }
        }
        if (flash) {
            new Thread(FlashlightController.configure(app, 500, 500, 0, true)).start();
            // The last round goes dark at (2·times − 1)·onMillis, which is 1500 ms for times 2 and
            // onMillis 500, so the flash stops then too. Without flash no stop is posted, because
            // the last scheduled off already ends the lighting.
            handler.postAtTime(() -> stopRepeatService(app), handler, now + (2L * times - 1) * onMillis);
        }
    }

    private static void showLighting(Context context, boolean on) {
        Intent intent = new Intent(context, MyWallpaperWindowMService.class);
        // Set before the intent goes out, so stopRepeatService and the next alert see the state
        // this call puts the overlay in.
        alertLighting = on;
        if (on) {
            intent.setAction("test.action.start");
            ContextCompat.startForegroundService(context, intent);
        } else {
            intent.setAction("test.action.stop");
            context.stopService(intent);
        }
    }

    /**
     * Ends a notification alert still running: its pending rounds, its lighting and the camera
     * flash blinking until reset.
     */
    public static void stopRepeatService(Context context) {
        // Removes only callbacks posted with the handler as token, which covers every round
        // scheduled in startRepeatService.
        handler.removeCallbacksAndMessages(handler);
        if (alertLighting) {
            showLighting(context, false);
        }
        if (FlashlightController.getInstance().isRunning()) {
            FlashlightController.getInstance().reset();
        }
    }
}
