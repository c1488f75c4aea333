/*
 * Feeds incoming-call states into CallEvent and CallService through Robolectric's TelephonyManager
 * shadow. It checks that the edge overlay service starts and stops with the call, and that the
 * flash blinks while the phone rings. ring follows the full path: the PHONE_STATE broadcast makes
 * CallEvent start CallService, which the test builds and starts by hand; the listener that
 * CallService registers then hears the ringing and starts MyWallpaperWindowMService. Later
 * setCallState changes reach that listener directly, without a new broadcast. setUp resets
 * MyWallpaperWindowMService.isRunning, a static that would otherwise carry over from one test to
 * the next.
 */
package com.elrelin.edgelightingalert.notificationalert.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.elrelin.edgelightingalert.AppTest;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.flashlight.FlashlightController;
import com.elrelin.edgelightingalert.notificationalert.service.NotificationServiceTest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/**
 * An incoming call as the phone reports it: the PHONE_STATE broadcast to CallEvent, then the call
 * states to CallService's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    private Application app;
    private AppSettings settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = AppSettings.getInstance(app);
        settings.setEdgeEnabled(true);
        settings.setCallOn(true);
        ShadowSettings.setCanDrawOverlays(true);
        // A static, so without this reset a running state from an earlier test would remain.
        MyWallpaperWindowMService.isRunning = false;
    }

    /** The phone rings: CallEvent gets the broadcast and the service it starts hears the state. */
    private Intent ring() {
        // Ringing is already the current state when CallService begins to listen.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        new CallEvent().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        Intent callService = shadowOf(app).getNextStartedService();
        assertEquals(CallService.class.getName(), callService.getComponent().getClassName());
        // Built and started by hand, with flags 0 and start id 1, because Robolectric only records
        // the start.
        Robolectric.buildService(CallService.class, callService).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay start that the ring produced, or null when the call gives no light.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void ringingLightsTheEdgeAndBlinksTheFlashUntilTheCallEnds() throws Exception {
        NotificationServiceTest.addFlash(app);
        settings.setFlashOn(true);
        Intent overlay = ring();
        assertEquals(MyWallpaperWindowMService.class.getName(), overlay.getComponent().getClassName());
        assertEquals("test.action.start", overlay.getAction());
        // The flash blinks on a background thread, so the torch is polled rather than checked
        // once.
        NotificationServiceTest.awaitTorch(app, true);

        // The overlay is marked as running so that the end of the call has an overlay to stop.
        AppTest.overlayReportedRunning(app);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        // Going idle stops both the overlay and the blinking, and leaves the torch off.
        assertEquals(MyWallpaperWindowMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(FlashlightController.getInstance().isRunning());
        NotificationServiceTest.awaitTorch(app, false);
    }

    /** The phone rings again, in the call services that are there; returns the overlay start, or null. */
    private Intent ringAgain() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Passing through idle first makes ringing a real change of state for the listener.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    private void batteryLevel(int level) {
        // Sent sticky so a later read of the battery state gets it. With a scale of 100, the level
        // is a percentage.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void aRingWeighsTheBatteryOfThatMomentAndAStoppedServiceHearsNoRing() {
        // The service is created while the battery is at 80 and the ring comes at 20. No light
        // shows that the level is read at ring time, not at creation.
        settings.setBatteryOnLength(30);
        batteryLevel(80);
        ServiceController<CallService> service = Robolectric.buildService(CallService.class).create();
        batteryLevel(20);
        assertNull(ringAgain());
        batteryLevel(80);
        assertEquals("test.action.start", ringAgain().getAction());

        // Once the service is destroyed its listener no longer hears the ring.
        service.destroy();
        assertNull(ringAgain());
    }

    @Test
    public void aSecondRingTakesTheFlashOverFromTheFirstBlinking() throws Exception {
        NotificationServiceTest.addFlash(app);
        settings.setFlashOn(true);
        // The first blinking is held in its first torch call, as if asleep between blinks.
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // An array, so the anonymous callback can record the thread that first turned the torch
        // on.
        Thread[] first = new Thread[1];
        app.getSystemService(CameraManager.class).registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                // Only the first torch-on call is held; later calls, from the second blinking,
                // pass straight through.
                if (enabled && first[0] == null) {
                    first[0] = Thread.currentThread();
                    held.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }, null);
        ring();
        // The first blinking is now stuck inside its first torch call.
        assertTrue(held.await(5, TimeUnit.SECONDS));

        // The service stops the first blinking and starts a second, which takes the flash over.
        ringAgain();
        // Waits until the controller reports running again, so the second blinking has started
        // while the first is still held.
        for (long end = System.currentTimeMillis() + 5000; !FlashlightController.getInstance().isRunning(); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        release.countDown();
        first[0].join(2000);
        // Once released, the first blinking's thread ends instead of blinking on beside the
        // second, which is still running.
        assertFalse(first[0].isAlive());
        assertTrue(FlashlightController.getInstance().isRunning());

        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        // Going idle stops the blinking that took over.
        assertFalse(FlashlightController.getInstance().isRunning());
    }

    @Test
    public void answeringStopsTheLighting() {
        ring();
        AppTest.overlayReportedRunning(app);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idle();
        // Answering counts as the end of the ringing, so the overlay is stopped.
        assertEquals(MyWallpaperWindowMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void ringerModeQuietHoursAndCallAlertsOffGiveNoLight() {
        // Vibrate ringer mode with the vibrate setting off means no light; the setting is then
        // turned back on so only the next rule is tested.
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        settings.setVibrateMode(false);
        assertNull(ring());
        settings.setVibrateMode(true);

        // Quiet hours covering now keep the ring dark, and are turned off again afterwards.
        AppTest.quietHoursNow(settings);
        assertNull(ring());
        settings.setDndEnabled(false);

        settings.setCallOn(false);
        assertNull(ring());
    }
}
