package com.elrelin.edgelightingalert.notificationalert.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.elrelin.edgelightingalert.AppTest;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.flashlight.FlashlightController;
import com.elrelin.edgelightingalert.notificationalert.service.NotificationServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        MyWallpaperWindowMService.isRunning = false;
    }

    /** The phone rings: CallEvent gets the broadcast and the service it starts hears the state. */
    private Intent ring() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        new CallEvent().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        Intent callService = shadowOf(app).getNextStartedService();
        assertEquals(CallService.class.getName(), callService.getComponent().getClassName());
        Robolectric.buildService(CallService.class, callService).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void ringingLightsTheEdgeAndBlinksTheFlashUntilTheCallEnds() throws Exception {
        NotificationServiceTest.addFlash(app);
        settings.setFlashOn(true);
        Intent overlay = ring();
        assertEquals(MyWallpaperWindowMService.class.getName(), overlay.getComponent().getClassName());
        assertEquals("test.action.start", overlay.getAction());
        NotificationServiceTest.awaitTorch(app, true);

        AppTest.overlayReportedRunning(app);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyWallpaperWindowMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(FlashlightController.getInstance().isRunning());
        NotificationServiceTest.awaitTorch(app, false);
    }

    @Test
    public void answeringStopsTheLighting() {
        ring();
        AppTest.overlayReportedRunning(app);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyWallpaperWindowMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void ringerModeQuietHoursAndCallAlertsOffGiveNoLight() {
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        settings.setVibrateMode(false);
        assertNull(ring());
        settings.setVibrateMode(true);

        AppTest.quietHoursNow(settings);
        assertNull(ring());
        settings.setDndEnabled(false);

        settings.setCallOn(false);
        assertNull(ring());
    }
}
