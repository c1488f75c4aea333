/*
 * Drives the app from its launch intent through every activity it opens, under Robolectric with
 * native graphics, and saves each screen as a PNG. startApp builds the launch activity, runs the
 * main looper one second at a time for up to ten seconds, and follows the first started intent
 * that targets the app's own package. It stops when no such intent comes or after five activities.
 * save draws the window after that wait, so each picture shows the screen as it stood when the
 * next activity started or time ran out. The test stores three settings first and checks that the
 * last screen's switches match them.
 */
package com.elrelin.edgelightingalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.notificationalert.activities.MainActivity;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * The app's start as a phone runs it: the launcher activity that the manifest names, its timers
 * let run, each screen shown saved as a PNG under target/screens. README: the start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * A relative path, so it resolves against the working directory of the test run; save creates
     * it on first use.
     */
    private static final File SCREENS = new File("target/screens");

    /** Starts the launcher activity and follows each activity it opens; returns them in order. */
    public static List<Activity> startApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no launcher activity is declared; the loop
        // then never runs and the list is empty.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<Activity> shown = new ArrayList<>();
        // The cap of five ends a chain of activities that keep starting one another.
        while (intent != null && shown.size() < 5) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shown.add(activity);
            // Cleared so the outer loop ends unless the wait below finds a new intent.
            intent = null;
            // Ten one-second steps catch a start delayed by a timer of under ten seconds; the loop
            // stops at the first step that yields a matching intent.
            for (int second = 0; second < 10 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // getNextStartedActivity removes the intent from the queue, so each start is seen
                // once; starts into other packages are taken and ignored.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && context.getPackageName().equals(next.getComponent().getPackageName())) {
                    intent = next;
                }
            }
            // The activity is already in the list, so numbering starts at 1: the first screen is
            // saved as "1-<SimpleName>.png".
            save(activity, shown.size());
        }
        return shown;
    }

    private static void save(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out reports 0 by 0, and createBitmap rejects zero sizes,
        // so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + activity.getClass().getName() + " -> " + file);
    }

    @Test
    public void splashLeadsToTheEdgeLightingPage() throws Exception {
        // Grants the overlay permission before the start, so the run takes the path where it is
        // held.
        ShadowSettings.setCanDrawOverlays(true);
        // Stored before startApp so that MainActivity reads them when it is created.
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setEdgeEnabled(true);
        settings.setFlashOn(true);
        settings.setSilentMode(false);

        List<Activity> shown = startApp();
        // The last activity is where the chain stopped; an empty list would make this get(-1)
        // throw.
        Activity last = shown.get(shown.size() - 1);
        assertEquals(MainActivity.class, last.getClass());
        assertTrue(last.findViewById(R.id.navigation).isShown());
        assertTrue(((CompoundButton) last.findViewById(R.id.ivEnableEdge)).isChecked());
        assertTrue(((CompoundButton) last.findViewById(R.id.ivFlashOnOff)).isChecked());
        assertFalse(((CompoundButton) last.findViewById(R.id.ivSilentMode)).isChecked());
    }
}
