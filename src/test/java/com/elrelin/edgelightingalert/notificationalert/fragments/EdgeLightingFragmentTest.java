/*
 * Opens MainActivity with the overlay permission granted and binds the edge lighting fragment's
 * existing view. Tests drive the page by clicking its rows and answering its dialogs. Each test
 * checks the row's switch and visibility, and the value in AppSettings read through the
 * application context, as the services read it. Where a row starts or stops services, it also
 * checks the intents recorded by the shadow application. Tests mark a service as running by
 * setting process-wide flags, which clearServiceFlags resets. The last tests build CallService and
 * ring the phone, so the page's stored call, mode and quiet-hour rows decide whether the overlay
 * starts.
 */
package com.elrelin.edgelightingalert.notificationalert.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.binding.FragmentEdgeLightingBinding;
import com.elrelin.edgelightingalert.lighting.activities.PreviewActivity;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.activities.MainActivity;
import com.elrelin.edgelightingalert.notificationalert.activities.ManageAppActivity;
import com.elrelin.edgelightingalert.notificationalert.activities.ManageAppActivityTest;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.dialog.BatterySettingDialog;
import com.elrelin.edgelightingalert.notificationalert.dialog.SmsSettingDialog;
import com.elrelin.edgelightingalert.notificationalert.listener.CallService;
import com.elrelin.edgelightingalert.notificationalert.service.NotificationService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The edge lighting page as MainActivity shows it, driven by its rows; the settings it stores as
 * the overlay and the call service read them.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeLightingFragmentTest {
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private FragmentEdgeLightingBinding page;
    private AppSettings settings;

    @Before
    public void openPage() {
        // Set before setup, so the page is built with the permission present; single tests deny it
        // afterwards.
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Lets startup work posted to the main looper finish before the fragment's view is bound.
        idle();
        // Binding the view the fragment already inflated gives the test the same widgets a user
        // would touch.
        page = FragmentEdgeLightingBinding.bind(main.getEdgeLightingFragment().requireView());
        app = RuntimeEnvironment.getApplication();
        settings = AppSettings.getInstance(app);
    }

    // Process-wide flags that the tests set stand for a running service or listener.
    @After
    public void clearServiceFlags() {
        // Static flags outlive the test; if left set, the next test would see a running service.
        NotificationService.serviceRunning = false;
        MyWallpaperWindowMService.isRunning = false;
    }

    private void idle() {
        // Advances the main looper clock by one second, running delayed posts that fall due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Guards against reading a dialog that was already dismissed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Intent nextService() {
        // Each call removes the oldest recorded service start and returns null when none remain.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void alertLightingRowSwitchesItsDependentRows() {
        // Until the lighting row is on, the call switch cannot be used.
        assertFalse(page.ivCallOnOff.isEnabled());
        page.rlEnableEdge.performClick();
        assertTrue(settings.isEdgeEnabled());
        assertEquals(View.VISIBLE, page.lnMode.getVisibility());
        assertTrue(page.ivCallOnOff.isEnabled() && page.ivSMSOnOff.isEnabled() && page.ivHideContent.isEnabled());
        // The quiet-hours title is white while lighting is on and turns gray when it is off, as
        // checked below.
        assertEquals(Color.WHITE, page.tvDNDTitle.getCurrentTextColor());

        // The mode, flash and hide-content rows flip their switch and store it.
        page.rlNormalMode.performClick();
        page.rlVibrateMode.performClick();
        page.rlSilentMode.performClick();
        page.rlFlashOnOff.performClick();
        page.rlHideContent.performClick();
        // One click each leaves all three modes off, so each one started out on.
        assertFalse(settings.isNormalMode() || settings.isVibrateMode() || settings.isSilentMode());
        assertTrue(settings.isFlashOn() && settings.isHideContent());

        page.rlEnableEdge.performClick();
        assertFalse(settings.isEdgeEnabled());
        assertEquals(View.GONE, page.lnMode.getVisibility());
        assertFalse(page.ivCallOnOff.isEnabled());
        assertEquals(Color.GRAY, page.tvDNDTitle.getCurrentTextColor());
    }

    @Test
    public void alwaysOnRowAsksForTheOverlayPermissionThenStartsTheOverlay() {
        ShadowSettings.setCanDrawOverlays(false);
        page.rlEnableOverlay.performClick();
        // Without the permission the switch stays off; the dialog's OK leads to the system screen.
        assertFalse(page.ivEnableOverlay.isChecked());
        latestDialog().findViewById(R.id.btnOK).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());

        // Granted in the system screen: the result turns the overlay on and clears a pause.
        ShadowSettings.setCanDrawOverlays(true);
        // Paused beforehand, so the check below shows that turning the overlay on clears the
        // pause.
        settings.setPaused(true);
        // RESULT_CANCELED is sent, yet the overlay turns on, so the page goes by the permission it
        // finds, not by the result code.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(page.ivEnableOverlay.isChecked());
        assertTrue(settings.isOverlayEnabled());
        assertFalse(settings.isPaused());
        assertEquals(View.VISIBLE, page.layoutOverlayOptions.getVisibility());
        Intent start = nextService();
        assertEquals(MyWallpaperWindowMService.class.getName(), start.getComponent().getClassName());
        // The same start action appears again when the repeat dialog's test button runs the
        // overlay.
        assertEquals("test.action.start", start.getAction());

        // Off again: the running overlay is stopped.
        runningOverlay();
        // With the service listed as running, switching the row off stops it.
        page.rlEnableOverlay.performClick();
        idle();
        assertFalse(settings.isOverlayEnabled());
        assertEquals(MyWallpaperWindowMService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Marks the overlay as running in two places: the activity manager's running service list and
     * the static isRunning flag. clearServiceFlags resets the flag after the test.
     */
    private void runningOverlay() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, MyWallpaperWindowMService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        MyWallpaperWindowMService.isRunning = true;
    }

    @Test
    public void chargingRowTurnsOffWhenNeitherScreenStateIsLeft() {
        page.rlShowCharging.performClick();
        assertTrue(settings.isShowCharging());
        assertEquals(View.VISIBLE, page.layoutChargingOptions.getVisibility());
        // The screen-off state is still on, so charging lighting stays on.
        page.rlScreenOn.performClick();
        assertTrue(settings.isShowCharging());
        // Turning off the second state leaves none, so the page turns charging lighting off and
        // hides its options.
        page.rlScreenOff.performClick();
        assertFalse(settings.isScreenOn() || settings.isScreenOff());
        assertFalse(page.ivShowCharging.isChecked());
        assertFalse(settings.isShowCharging());
        assertEquals(View.GONE, page.layoutChargingOptions.getVisibility());
    }

    @Test
    public void smsAndAppAlertsWaitForNotificationAccess() {
        // Lighting is switched on first so the SMS and app rows can be used.
        page.rlEnableEdge.performClick();
        page.rlSMSOnOff.performClick();
        page.rlOtherApps.performClick();
        // Off until access is granted; the wish is kept, so they come back on after the grant.
        assertFalse(page.ivSMSOnOff.isChecked() || page.ivAppSetting.isChecked());
        // OK opens the system notification-listener settings, named by their action string.
        latestDialog().findViewById(R.id.btnOK).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(main).getNextStartedActivity().getAction());

        // Grants notification access the way the system records it: the listener's flattened
        // component name in the secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        NotificationService.serviceRunning = true;
        // The page rechecks access on resume, and that is where the kept SMS and app wishes are
        // applied.
        controller.pause().resume();
        assertTrue(page.ivSMSOnOff.isChecked() && page.ivAppSetting.isChecked());
        assertTrue(settings.isSmsOn() && settings.isAppSettingOn());
    }

    @Test
    public void quietHoursAreSwitchedAndTheirTimesPicked() {
        // Clicking the title switches quiet hours on.
        page.ivDNDTitle.performClick();
        assertTrue(settings.isDndEnabled());
        page.rlDNDStart.performClick();
        TimePickerDialog start = (TimePickerDialog) latestDialog();
        // Picking 23:05 is stored as 23 * 100 + 5 = 2305 and shown zero-padded as "23:05".
        start.updateTime(23, 5);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        page.rlDNDEnd.performClick();
        TimePickerDialog end = (TimePickerDialog) latestDialog();
        // Likewise 6:30 becomes 630 and is shown as "06:30".
        end.updateTime(6, 30);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("23:05", page.tvDNDStartTime.getText().toString());
        assertEquals("06:30", page.tvDNDEndTime.getText().toString());
        assertEquals(2305, settings.getDndStartTime());
        assertEquals(630, settings.getDndEndTime());
    }

    @Test
    public void batteryAndRepeatDialogsStoreTheirValuesAndTheTestRunsTheOverlay() {
        page.rlBattery.performClick();
        BatterySettingDialog battery = (BatterySettingDialog) latestDialog();
        ((SeekBar) battery.findViewById(R.id.battery_setting_on_length_seek_bar)).setProgress(4);
        // Seek bar progress 4 ends up as 20, both in the row text and in the stored length.
        battery.findViewById(R.id.battery_setting_bt_ok).performClick();
        assertEquals("20 %", page.tvBatteryPercent.getText().toString());
        assertEquals(20, settings.getBatteryOnLength());

        page.rlNotificationTime.performClick();
        SmsSettingDialog repeat = (SmsSettingDialog) latestDialog();
        repeat.timesSeekBar.setProgress(4);
        // Repeat progress 4 is stored as 5 and shown as "5s".
        repeat.findViewById(R.id.sms_setting_bt_ok).performClick();
        assertEquals("5s", page.tvNotificationTimeValue.getText().toString());
        assertEquals(5, settings.getSmsTimes());

        page.rlNotificationTime.performClick();
        ((SmsSettingDialog) latestDialog()).testButton.performClick();
        // The test button starts the overlay with the start action.
        assertEquals("test.action.start", nextService().getAction());
        // Marked running so the stop that falls due after the test delay has a service to stop.
        runningOverlay();
        // Advancing the looper by exactly the stored test delay lets the scheduled stop run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(settings.getTestDelay()));
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void chargingColourIsBroadcastToTheOverlayAndInfoDialogsOpen() {
        List<String> sent = new ArrayList<>();
        // Collects the ControlWindow extra of each local broadcast the page sends to the overlay.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("ControlWindow"));
            }
        }, new IntentFilter("actionChangeWindowManager"));
        page.switchChargingColor.performClick();
        assertTrue(settings.isChargingColorMode());
        // The two colour switches exclude each other: turning one on turns the other off.
        assertFalse(page.switchDefaultColor.isChecked());
        page.switchDefaultColor.performClick();
        assertFalse(settings.isChargingColorMode());
        assertFalse(page.switchChargingColor.isChecked());
        // LocalBroadcastManager delivers through the main looper, so the sent list fills only
        // after this idle.
        idle();
        // One broadcast per switch, in click order.
        assertEquals(List.of("ChargingColor", "Color"), sent);

        page.btnInfoChargingColor.performClick();
        // The charging colour info dialog is recognised by its colorBelow20 view.
        assertNotNull(latestDialog().findViewById(R.id.colorBelow20));
        settings.setPaused(true);
        // The pause/resume row clears a pause and shows an info dialog.
        page.rlPauseResume.performClick();
        assertNotNull(latestDialog().findViewById(R.id.imgInfo));
        assertFalse(settings.isPaused());
    }

    @Test
    public void promoRowsOpenTheStoreAndHideAndTheEditorRowOpensThePreview() {
        page.layoutMoreApp.rlLedSMS.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent carries the promoted app's id, taken from the string resources.
        assertEquals("market://details?id=" + main.getString(R.string.led_sms_id), store.getDataString());
        // On return the page hides the promo row that was opened, while the other promo rows stay.
        controller.pause().resume();
        assertEquals(View.GONE, page.layoutMoreApp.rlLedSMS.getVisibility());
        assertEquals(View.VISIBLE, page.layoutMoreApp.rlElectric.getVisibility());

        // The editor row opens PreviewActivity for a result.
        page.rlEdgeLighting.performClick();
        assertEquals(PreviewActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void chosenAppsRowOpensTheListAndShowsTheCountOnReturn() {
        // One launcher app is installed, so the list opened below has a single row.
        ManageAppActivityTest.installLauncherApp("com.maps", "Maps");
        page.rlAppSetting.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The intent the page started is run through ManageAppActivityTest.open, so the loader
        // completes before the tap.
        ManageAppActivity screen = ManageAppActivityTest.open(opened.intent);
        ((ListView) screen.findViewById(R.id.manage_app_list_view)).performItemClick(null, 0, 0);
        // Back finishes the list screen after the tap has chosen the app.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // RESULT_CANCELED with no data still yields a count of one, so the page reads the count
        // from the saved list, not from the result.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals("1", page.tvAppCount.getText().toString());
    }

    @Test
    public void aDeniedPhonePermissionTurnsTheCallToggleOff() {
        page.rlEnableEdge.performClick();
        page.rlCallOnOff.performClick();
        // With lighting on and no grant, the call row asks for READ_PHONE_STATE instead of turning
        // on.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // The denial is handed to the activity directly, as the system would hand it back after
        // its permission dialog.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the negative button posted before the switch and setting are checked.
        idle();
        assertFalse(page.ivCallOnOff.isChecked());
        assertFalse(settings.isCallOn());

        // Granted, then taken back in the system settings while the app was away.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the grant in place, one click turns the call alert on without a request.
        page.rlCallOnOff.performClick();
        assertTrue(settings.isCallOn());
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // On resume the page finds the grant gone and turns the call alert off.
        controller.pause().resume();
        assertFalse(page.ivCallOnOff.isChecked());
        assertFalse(settings.isCallOn());

        // Turned off by the user with the grant there: the page made anew leaves it off.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        page.rlCallOnOff.performClick();
        // A second click turns it off by hand while the grant stays.
        page.rlCallOnOff.performClick();
        assertFalse(settings.isCallOn());
        // recreate builds a new activity and page. The page field still binds the old views, so
        // only the stored setting is checked after this.
        controller.recreate();
        idle();
        // The new page does not turn the alert back on just because the grant is present.
        assertFalse(settings.isCallOn());
    }

    /** Rings the phone in a fresh call service; returns the overlay start it sent, or null. */
    private Intent ring() {
        // Each call creates a fresh CallService, so it reads the settings as they stand now.
        Robolectric.buildService(CallService.class).create();
        // Puts the shadow telephony manager into the ringing state with a caller number.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        // Runs the call-state callback, and whatever it posts, before the started services are
        // read.
        idle();
        // Services that the app's receivers start meanwhile are passed over.
        for (Intent started = nextService(); started != null; started = nextService()) {
            // Matched by class name. The loop drains the queue, so the next ring sees only new
            // starts.
            if (MyWallpaperWindowMService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void theCallServiceReadsTheCallRowsAsThePageStoresThem() {
        // Granted first, so the call row turns on without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        page.rlEnableEdge.performClick();
        page.rlCallOnOff.performClick();
        // With lighting and call alerts on, a ring starts the overlay with the start action.
        assertEquals("test.action.start", ring().getAction());

        // Ringing in normal mode: no alert once that mode is switched off on the page.
        page.rlNormalMode.performClick();
        // Normal mode starts on, so one click turns it off, and the ring now starts no overlay.
        assertNull(ring());
    }

    @Test
    public void quietHoursAcrossMidnightHoldBackACallAlert() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        page.rlEnableEdge.performClick();
        page.rlCallOnOff.performClick();
        // Quiet hours are switched on with their stored times.
        page.ivDNDTitle.performClick();
        // The stored defaults run from 22:00 to 07:00.
        assertEquals("22:00", page.tvDNDStartTime.getText().toString());
        assertEquals("07:00", page.tvDNDEndTime.getText().toString());
        // TimeZone.setDefault is JVM-wide, so the old zone is restored in finally even when an
        // assertion fails.
        TimeZone zone = TimeZone.getDefault();
        try {
            // 23:01 and 1:01 fall inside 22:00 to 07:00, on either side of midnight, so no alert
            // starts.
            localTimeIs(23);
            assertNull(ring());
            localTimeIs(1);
            assertNull(ring());
            // 7:01 is past the end and 12:01 is outside the span, so both ring an alert.
            localTimeIs(7);
            assertNotNull(ring());
            localTimeIs(12);
            assertNotNull(ring());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Sets the default time zone so that the local clock now reads that hour (and a minute). */
    private static void localTimeIs(int hour) {
        // Minutes since UTC midnight: the whole minutes since the epoch, modulo the 1440 minutes
        // in a day.
        int utcMinute = (int) (System.currentTimeMillis() / 60000 % 1440);
        // The wanted local minute (the hour plus one minute) minus the UTC minute. Adding 1440 and
        // taking the modulus again keeps the result in 0..1439, since Java's % can be negative.
        // Example: UTC 10:00 (600) and hour 23 give 1381 - 600 = 781.
        int offset = ((hour * 60 + 1 - utcMinute) % 1440 + 1440) % 1440;
        // Offsets over 12 hours are taken the other way round the day, so 781 becomes -659 and the
        // zone stays within ±12 hours.
        if (offset > 720) {
            offset -= 1440;
        }
        int size = Math.abs(offset);
        // Builds a custom zone ID such as GMT-10:59; with UTC at 10:00, that zone reads 23:01
        // locally.
        TimeZone.setDefault(TimeZone.getTimeZone(
                String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", size / 60, size % 60)));
    }
}
