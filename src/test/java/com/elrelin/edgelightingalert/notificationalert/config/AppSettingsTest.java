/*
 * Builds one AppSettings from a live Activity, as the settings screen would, and one from the
 * Application context, as services and receivers would. Each test writes through the first and
 * reads through the second, so a value passes only if both see the same store. Some readers derive
 * their result instead of echoing it: isPaused follows App.isDisabled, isLogEnabled returns what
 * setUploadConfigData stored, and getNotificationTimeMillis scales the SMS repeat count.
 */
package com.elrelin.edgelightingalert.notificationalert.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.elrelin.edgelightingalert.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen writes through the activity it runs in; the services, receivers and dialogs
 * read through their own contexts. Each joined setting must reach them as one value.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private AppSettings screen;
    private AppSettings service;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is a fully started
        // activity context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = AppSettings.getInstance(activity);
        Context serviceContext = RuntimeEnvironment.getApplication();
        service = AppSettings.getInstance(serviceContext);
    }

    @Test
    public void callAlertSettingsFromTheScreenReachTheCallService() {
        screen.setEdgeEnabled(true);
        screen.setCallOn(true);
        screen.setFlashOn(true);
        screen.setNormalMode(false);
        screen.setVibrateMode(true);
        screen.setSilentMode(false);
        // The length is read back unchanged as 35.
        screen.setBatteryOnLength(35);

        assertTrue(service.isEdgeEnabled());
        assertTrue(service.isCallOn());
        assertTrue(service.isFlashOn());
        assertFalse(service.isNormalMode());
        assertTrue(service.isVibrateMode());
        assertFalse(service.isSilentMode());
        assertEquals(35, service.getBatteryOnLength());
    }

    @Test
    public void quietHoursFromTheTimePickersReachTheReceivers() {
        screen.setDndEnabled(true);
        // The pickers store hour * 100 + minute.
        screen.setDndStartTime(21 * 100 + 30);
        screen.setDndEndTime(6 * 100 + 15);

        assertTrue(service.isDndEnabled());
        // 21 * 100 + 30 gives 2130, and 6 * 100 + 15 gives 615; the readers get those raw numbers
        // back.
        assertEquals(2130, service.getDndStartTime());
        assertEquals(615, service.getDndEndTime());
    }

    @Test
    public void lightingSwitchesAndPauseReachTheAppReceivers() {
        screen.setOverlayEnabled(true);
        screen.setShowCharging(true);
        screen.setChargingColorMode(true);

        assertTrue(service.isOverlayEnabled());
        assertTrue(service.isShowCharging());
        assertTrue(service.isChargingColorMode());

        // The notification's pause button sets App.isDisabled; the screen sees it as paused and
        // clears it through setPaused.
        App.isDisabled = true;
        // App.isDisabled is a static field. The test clears it again through setPaused, so no
        // pause is left for later tests.
        assertTrue(screen.isPaused());
        screen.setPaused(false);
        assertFalse(App.isDisabled);
    }

    @Test
    public void splashDialogAndPromoSettingsReachTheirReaders() {
        // SplashActivity stores the remote switch, PreviewActivity reads it before uploading.
        screen.setUploadConfigData(true);
        assertTrue(service.isLogEnabled());

        // SmsSettingDialog stores the count; the notification time row shows it in seconds.
        screen.setSmsTimes(4);
        assertEquals(4, service.getSmsTimes());
        // Four repeats become 4000 ms, one second each.
        assertEquals(4000, service.getNotificationTimeMillis());

        // LiveWallpaperFragment and EdgeLightingFragment share the promoted apps' flags.
        screen.setViewFlag("led_sms_view", true);
        assertTrue(service.getViewFlag("led_sms_view"));
        // A flag that was never set reads as false.
        assertFalse(service.getViewFlag("led_keyboard_view"));
    }
}
