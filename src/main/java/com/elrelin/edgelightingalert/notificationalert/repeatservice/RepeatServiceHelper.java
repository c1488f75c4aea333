package com.elrelin.edgelightingalert.notificationalert.repeatservice;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import com.elrelin.edgelightingalert.notificationalert.flashlight.FlashlightController;
import com.elrelin.edgelightingalert.notificationalert.service.NotificationService;

/**
 * Service helpers for the alerts: whether a service of this app is running, keeping the
 * notification listener bound, and stopping an alert that is still repeating.
 */
public class RepeatServiceHelper {

    private RepeatServiceHelper() {
    }

    /**
     * True when the system lists a running service of that class.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
     * Stops the repeating part of an alert: the camera flash blinking until reset.
     */
    public static void stopRepeatService(Context context) {
        if (FlashlightController.getInstance().isRunning()) {
            FlashlightController.getInstance().reset();
        }
    }
}
