/*
 * Posts StatusBarNotifications straight into NotificationService.onNotificationPosted, then counts
 * the starts of MyWallpaperWindowMService recorded by Robolectric. The counts show which
 * notifications light the edge, for how long, and how often. setUp stores a chosen-apps list that
 * holds only "com.chat", makes "com.sms" the default SMS app with two repeats, and sets the
 * battery capacity to 50. Timing runs on the paused main looper, where idleFor moves the clock, so
 * the stop of an alert and each repeat show up at exact times. addFlash and awaitTorch are shared
 * with CallServiceTest.
 */
package com.elrelin.edgelightingalert.notificationalert.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.elrelin.edgelightingalert.AppTest;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.datamodel.ApplicationInfo;
import com.elrelin.edgelightingalert.notificationalert.flashlight.FlashlightController;
import com.elrelin.edgelightingalert.notificationalert.repeatservice.RepeatServiceHelper;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTelephony;

/**
 * Notifications posted to the listener, as the system hands them on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private Application app;
    private AppSettings settings;
    private NotificationService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = AppSettings.getInstance(app);
        settings.setEdgeEnabled(true);
        settings.setAppSettingOn(true);
        settings.setSmsTimes(2);
        // The chosen apps are stored as Gson JSON under "apps_list", with commit so they are
        // written before the service is built.
        app.getSharedPreferences("data1", 0).edit().putString("apps_list",
                new Gson().toJson(Collections.singletonList(new ApplicationInfo("com.chat")))).commit();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.sms");
        // A capacity of 50 is what the battery-minimum checks compare against.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        service = Robolectric.buildService(NotificationService.class).create().get();
        // An alert of an earlier test may still count as lit.
        RepeatServiceHelper.stopRepeatService(app);
        // Removes the stop that stopRepeatService records, so assertions on stopped services start
        // from empty.
        shadowOf(app).getNextStoppedService();
    }

    private void post(String packageName) {
        // Package, op package, id 1, no tag, uid 0, pid 0, a blank notification, this user, no
        // group key, posted now.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int startsWithin(Duration duration) {
        // Runs every task due within the duration, then drains all recorded starts, failing on any
        // start that is not the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        int starts = 0;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(MyWallpaperWindowMService.class.getName(), i.getComponent().getClassName());
            starts++;
        }
        return starts;
    }

    @Test
    public void aChosenAppLightsTheEdgeForTheNotificationTimeAndAnotherAppDoesNot() {
        post("com.other");
        assertEquals(0, startsWithin(Duration.ofSeconds(10)));

        post("com.chat");
        assertEquals("test.action.start", shadowOf(app).getNextStartedService().getAction());
        // The edge stays lit for 2000 ms: nothing is stopped at 1900 ms, and the overlay is
        // stopped by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStoppedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MyWallpaperWindowMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A single alert, with no repeats to follow.
        assertEquals(0, startsWithin(Duration.ofSeconds(10)));
    }

    @Test
    public void theDefaultSmsAppRepeatsTheSmsCountOnlyWithSmsAlertsOn() {
        post("com.sms");
        // The default SMS app gives no light while SMS alerts are off.
        assertEquals(0, startsWithin(Duration.ofSeconds(10)));

        settings.setSmsOn(true);
        post("com.sms");
        // Two starts, matching setSmsTimes(2).
        assertEquals(2, startsWithin(Duration.ofSeconds(10)));
    }

    @Test
    public void ringerModeQuietHoursAndBatteryMinimumKeepTheAlertOff() {
        // Silent ringer mode with the silent setting off means no light.
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        settings.setSilentMode(false);
        post("com.chat");
        assertEquals(0, startsWithin(Duration.ofSeconds(3)));
        settings.setSilentMode(true);

        AppTest.quietHoursNow(settings);
        post("com.chat");
        assertEquals(0, startsWithin(Duration.ofSeconds(3)));
        settings.setDndEnabled(false);

        // A minimum equal to the capacity of 50 keeps the alert off; at 49 it passes, so the
        // battery must be above the minimum.
        settings.setBatteryOnLength(50);
        post("com.chat");
        assertEquals(0, startsWithin(Duration.ofSeconds(3)));
        settings.setBatteryOnLength(49);

        settings.setEdgeEnabled(false);
        post("com.chat");
        assertEquals(0, startsWithin(Duration.ofSeconds(3)));
        settings.setEdgeEnabled(true);

        post("com.chat");
        // With every rule passing, the same post lights the edge exactly once.
        assertEquals(1, startsWithin(Duration.ofSeconds(3)));
    }

    @Test
    public void anOverlayAlreadyOnIsLeftAloneButANewAlertRelightsItsOwn() {
        // An overlay already running is neither started again nor stopped.
        AppTest.overlayReportedRunning(app);
        post("com.chat");
        assertEquals(0, startsWithin(Duration.ofSeconds(3)));
        assertNull(shadowOf(app).getNextStoppedService());

        AppTest.overlayNotRunning(app);
        post("com.chat");
        assertEquals(1, startsWithin(Duration.ofMillis(10)));
        // When a new alert arrives while its own overlay is running, that overlay is stopped and
        // started again.
        AppTest.overlayReportedRunning(app);
        post("com.chat");
        assertEquals(MyWallpaperWindowMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, startsWithin(Duration.ofMillis(10)));
    }

    /** Waits up to five seconds for the camera's torch to reach the state. */
    public static void awaitTorch(Application app, boolean on) throws InterruptedException {
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        // Camera "0" is the one that addFlash adds; the five-second deadline is measured in wall
        // time.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(cameraManager).getTorchMode("0") != on; Thread.sleep(5)) {
            assertTrue("torch " + on, System.currentTimeMillis() < end);
        }
    }

    /** A back camera with a flash, its torch off. */
    public static void addFlash(Application app) throws Exception {
        // The flash feature, a camera that reports a flash, and the torch turned off as the
        // starting state.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        shadowOf(cameraManager).addCamera("0", camera);
        cameraManager.setTorchMode("0", false);
    }

    @Test
    public void stopRepeatServiceEndsARepeatingAlertWithItsFlash() throws Exception {
        addFlash(app);
        settings.setFlashOn(true);
        settings.setSmsOn(true);
        // 100 repeats, so the alert is still repeating when it is stopped.
        settings.setSmsTimes(100);
        post("com.sms");
        awaitTorch(app, true);

        // The blinking thread's sleeps move Robolectric's clock on, so the rounds are not counted
        // here; once stopped, none of the hundred is left to come.
        RepeatServiceHelper.stopRepeatService(app);
        // Stopping the repeat also stops the blinking and leaves the torch off.
        assertFalse(FlashlightController.getInstance().isRunning());
        awaitTorch(app, false);
        // Drains the starts made so far without moving the clock; a whole day then brings no
        // further start.
        startsWithin(Duration.ZERO);
        assertEquals(0, startsWithin(Duration.ofDays(1)));
    }
}
