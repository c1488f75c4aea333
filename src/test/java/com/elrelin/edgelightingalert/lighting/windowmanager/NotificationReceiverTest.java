/*
 * Feeds the overlay notification's pause and resume actions straight into
 * NotificationReceiver.onReceive and checks what the shadow application records. Pause sets
 * App.isDisabled, stops MyWallpaperWindowMService and posts the resume layout under notification
 * id 22. Resume clears the flag and starts the service with the test start action; the AppTest
 * helpers set the reported running state before each action.
 */
package com.elrelin.edgelightingalert.lighting.windowmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.App;
import com.elrelin.edgelightingalert.AppTest;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pause and resume buttons of the overlay's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void pauseStopsTheOverlayUnderTheResumeNotificationAndResumeStartsIt() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.getInstance(context).setOverlayEnabled(true);
        AppTest.overlayReportedRunning(context);

        new NotificationReceiver().onReceive(context, new Intent("action_pause"));
        assertTrue(App.isDisabled);
        assertEquals(MyWallpaperWindowMService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.layout.layout_notification_service_resume, shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(22).contentView.getLayoutId());

        // Switched to not running before resume, matching the service that pause has just stopped.
        AppTest.overlayNotRunning(context);
        new NotificationReceiver().onReceive(context, new Intent("action_resume"));
        assertFalse(App.isDisabled);
        // The same start action the service tests use to start the overlay.
        assertEquals("test.action.start", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }
}
