/*
 * Receives every posted notification while bound and decides whether it starts an alert. The
 * poster must be the default SMS app or a saved choice, and the settings checks must pass. The
 * connect and disconnect callbacks keep the static serviceRunning flag, which
 * RepeatServiceHelper.enableNotificationService reads to skip a rebind. Alert timing and flash are
 * handed to RepeatServiceHelper, which ends any alert still running.
 */
package com.elrelin.edgelightingalert.notificationalert.service;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.datamodel.ApplicationInfo;
import com.elrelin.edgelightingalert.notificationalert.repeatservice.RepeatServiceHelper;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The notification listener the user grants access to in the system settings. serviceRunning is
 * true while the system keeps it connected, so callers can tell a granted but unbound listener
 * from a working one. A posted notification of an app chosen in ManageAppActivity (other apps'
 * alerts on) or of the default SMS app (SMS alerts on) lights the edge through RepeatServiceHelper.
 */
public class NotificationService extends NotificationListenerService {
    /**
     * Static, so it starts false whenever the process starts and stays false until the system
     * connects the listener.
     */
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

    /**
     * The alert needs alert lighting on, the switch of the current ringer mode on, a time outside
     * quiet hours and a battery level above the minimum, as for calls. It lasts the notification
     * time; an SMS alert is repeated the SMS count.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        AppSettings settings = AppSettings.getInstance(this);
        String packageName = sbn.getPackageName();
        boolean sms = settings.isSmsOn() && packageName.equals(Telephony.Sms.getDefaultSmsPackage(this));
        // The saved list is parsed again for every notification, so a change made in
        // ManageAppActivity applies to the next one. contains relies on ApplicationInfo.equals,
        // which compares package names.
        boolean chosen = settings.isAppSettingOn() && getChosenApps().contains(new ApplicationInfo(packageName));
        // The battery level must be strictly above the minimum: with a minimum of 15, 15 percent
        // gives no alert and 16 does.
        if ((sms || chosen) && settings.isEdgeEnabled() && isRingerModeOn(settings) && !isQuietTime(settings)
                && DisplayUtils.getBatteryLevel(this) > settings.getBatteryOnLength()) {
            RepeatServiceHelper.startRepeatService(this, sms ? settings.getSmsTimes() : 1,
                    settings.getNotificationTimeMillis(), settings.isFlashOn());
        }
    }

    /**
     * The apps saved by ManageAppActivity as Gson JSON under "apps_list" in "data1"; none when
     * nothing is saved.
     */
    private List<ApplicationInfo> getChosenApps() {
        String json = getSharedPreferences("data1", Context.MODE_PRIVATE).getString("apps_list", null);
        List<ApplicationInfo> apps = new Gson().fromJson(json, new TypeToken<List<ApplicationInfo>>() {}.getType());
        // Gson returns null for a null JSON string, which is what an unsaved key yields, so the
        // empty list keeps contains working.
        return apps != null ? apps : Collections.<ApplicationInfo>emptyList();
    }

    private boolean isRingerModeOn(AppSettings settings) {
        switch (((AudioManager) getSystemService(AUDIO_SERVICE)).getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                return settings.isNormalMode();
            case AudioManager.RINGER_MODE_SILENT:
                return settings.isSilentMode();
            case AudioManager.RINGER_MODE_VIBRATE:
                return settings.isVibrateMode();
            default:
                // A ringer mode outside the three known ones never alerts.
                return false;
        }
    }

    /**
     * Quiet hours as App and CallService read them: HHmm times, an end before the start running
     * over midnight.
     */
    private static boolean isQuietTime(AppSettings settings) {
        Calendar now = Calendar.getInstance();
        int currentTime = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        int startTime = settings.getDndStartTime();
        int endTime = settings.getDndEndTime();
        // Example: start 2200 and end 0600 make the end 3000. At 0130, the time 130 is below the
        // start and becomes 2530, which lies inside 2200 to 3000, so it is quiet. Equal start and
        // end give an empty range, which is never quiet.
        if (endTime < startTime) endTime += 2400;
        if (currentTime < startTime) currentTime += 2400;
        return settings.isDndEnabled() && currentTime >= startTime && currentTime < endTime;
    }
}
