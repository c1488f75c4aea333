package com.elrelin.edgelightingalert.notificationalert.service;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener the user grants access to in the system settings. serviceRunning is
 * true while the system keeps it connected, so callers can tell a granted but unbound listener
 * from a working one.
 */
public class NotificationService extends NotificationListenerService {
    public static boolean serviceRunning;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        serviceRunning = true;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        serviceRunning = false;
    }
}
