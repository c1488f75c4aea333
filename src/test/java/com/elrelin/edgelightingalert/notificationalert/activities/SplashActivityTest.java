/*
 * Starts the app through StartAppTest.startApp with the overlay permission denied and a remote
 * config values file in place. The splash shows its permission prompt and sends the user to the
 * system overlay settings. Once a result comes back, it reads the config into AppSettings, opens
 * MainActivity and finishes. A second start, with the permission still denied, skips the prompt.
 * The values file property is JVM-wide, so clearValuesFile removes it after the test.
 */
package com.elrelin.edgelightingalert.notificationalert.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.StartAppTest;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** The launcher screen: the overlay prompt, the remote config it reads, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearValuesFile() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
    }

    @Test
    public void overlayPromptShowsOnceThenTheConfigIsReadAndMainOpens() throws Exception {
        // Denied, so the splash has a reason to show its prompt.
        ShadowSettings.setCanDrawOverlays(false);
        File values = folder.newFile();
        try (Writer writer = new FileWriter(values)) {
            // Both values come back below through AppSettings: the background version as 7, and
            // the upload switch through isLogEnabled.
            writer.write("led_edge_background_version=7\nled_edge_upload_config_data=true\n");
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.getPath());

        // The prompt waits for the user.
        List<Activity> shown = StartAppTest.startApp();
        // Only the splash has been shown; nothing else starts until the prompt is answered.
        assertEquals(1, shown.size());
        SplashActivity splash = (SplashActivity) shown.get(0);
        assertTrue(splash.findViewById(R.id.tvPermitTitle).isShown());
        splash.findViewById(R.id.btnOK).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        // The package URI points the settings screen at this app's own entry.
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());

        // Back from the settings, granted or not: the config is read and the main screen opens.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Runs queued main-looper work, including posts delayed by up to a second, before the
        // started activity and the stored values are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(7, AppSettings.getInstance(app).getBackgroundVersion());
        assertTrue(AppSettings.getInstance(app).isLogEnabled());

        // The next start does not ask again.
        shown = StartAppTest.startApp();
        // The permission is still denied here, so the prompt is skipped because it was already
        // shown once, not because it was granted.
        assertEquals(View.GONE, shown.get(0).findViewById(R.id.btnOK).getVisibility());
        assertFalse(shown.get(0).findViewById(R.id.tvPermitTitle).isShown());
        // The last activity shown is the main screen.
        assertEquals(MainActivity.class, shown.get(shown.size() - 1).getClass());
    }
}
