/*
 * Drives App's receivers with real broadcasts and reads the service starts and stops recorded by
 * the shadow application. The inputs are controlled through AppSettings, the battery shadow, the
 * activity manager's service list and the static flags that App, PreviewActivity and the overlay
 * service share. The helpers are public static, so other test classes can use them.
 */
package com.elrelin.edgelightingalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.elrelin.edgelightingalert.lighting.activities.PreviewActivity;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The always-on and charging lighting that App's battery, minute and charger receivers start and
 * stop.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private App app;
    private AppSettings settings;

    @Before
    public void setUp() {
        // The application created for this test, cast to App so that its receivers are the ones
        // under test.
        app = (App) RuntimeEnvironment.getApplication();
        settings = AppSettings.getInstance(app);
        // Statics outlive each test, so every test begins with the first trigger pending, nothing
        // disabled, no editor open and no overlay marked running.
        App.isFirstTrigger = true;
        App.isDisabled = false;
        PreviewActivity.isActive = false;
        MyWallpaperWindowMService.isRunning = false;
    }

    /** Quiet hours from this hour to the next, so now lies inside them. */
    public static void quietHoursNow(AppSettings settings) {
        // Times are encoded as hour times 100: at 23 o'clock the window runs from 2300 to 0, the
        // modulo wrapping it past midnight.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        settings.setDndEnabled(true);
        settings.setDndStartTime(hour * 100);
        settings.setDndEndTime((hour + 1) % 24 * 100);
    }

    /** Lets the system report the overlay service as a running foreground service. */
    public static void overlayReportedRunning(Context context) {
        // Sets both signals of a running overlay: the activity manager's service list and the
        // service's static flag.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, MyWallpaperWindowMService.class);
        info.foreground = true;
        shadowOf(context.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        MyWallpaperWindowMService.isRunning = true;
    }

    public static void overlayNotRunning(Context context) {
        // Clears only the service list; the static flag stays as the test left it.
        shadowOf(context.getSystemService(ActivityManager.class)).setServices(Collections.emptyList());
    }

    /** The battery reaches the level: the system broadcasts it, and the battery service reports it. */
    private Intent batteryLevel(int level) {
        // The battery service property and the broadcast extra get the same level, so both report
        // the same value.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
        shadowOf(Looper.getMainLooper()).idle();
        // The next recorded start, or null when the broadcast started nothing.
        return shadowOf(app).getNextStartedService();
    }

    private Intent nextStartedServiceWithin(long millis) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        // Polls every 20 ms until a start is recorded or the time runs out, for starts not yet
        // recorded once the main looper is idle.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Intent started = shadow.getNextStartedService();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void powerConnectedStartsChargingLightingAndUnplugStopsIt() throws Exception {
        settings.setShowCharging(true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // The charger start is awaited for up to 5 seconds rather than read at once.
        Intent started = nextStartedServiceWithin(5000);
        assertEquals(MyWallpaperWindowMService.class.getName(), started.getComponent().getClassName());
        assertEquals("test.action.start", started.getAction());

        // The overlay is marked running before the unplug, as it would be after the start.
        overlayReportedRunning(app);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 5 seconds for a recorded stop and fails otherwise.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(app).getNextStoppedService() == null; Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not stopped");
            }
        }
    }

    @Test
    public void batteryChangeStartsAlwaysOnLightingAboveTheMinimumOnly() {
        settings.setOverlayEnabled(true);
        // 30 acts as the minimum: a level equal to it starts nothing, while 31 starts the
        // lighting.
        settings.setBatteryOnLength(30);
        assertNull(batteryLevel(30));
        assertEquals("test.action.start", batteryLevel(31).getAction());

        overlayReportedRunning(app);
        // Falling back to the minimum while the overlay runs stops it.
        batteryLevel(30);
        assertEquals(MyWallpaperWindowMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The minute tick does not start it again while the battery stays at the minimum.
        overlayNotRunning(app);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void quietHoursPauseAndTheEditorKeepTheLightingOff() {
        settings.setOverlayEnabled(true);
        quietHoursNow(settings);
        // Inside quiet hours even a high level starts nothing.
        assertNull(batteryLevel(80));

        settings.setDndEnabled(false);
        App.isDisabled = true;
        assertNull(batteryLevel(80));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        App.isDisabled = false;
        // While the editor is open the lighting stays off as well.
        PreviewActivity.isActive = true;
        assertNull(batteryLevel(80));

        PreviewActivity.isActive = false;
        // With every block lifted the minute tick starts the lighting, the battery still at 80
        // from the last broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("test.action.start", shadowOf(app).getNextStartedService().getAction());
    }
}
