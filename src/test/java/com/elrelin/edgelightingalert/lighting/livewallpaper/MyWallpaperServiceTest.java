/*
 * Checks that the live wallpaper's engine, given the editor's finish settings, paints a background
 * and a lit border onto a bitmap, and that local "stop" and "run" commands blank and restore that
 * border. A fake Surface hands the engine a canvas over the test's own frame, so every drawn pixel
 * lands in that bitmap. The main looper is advanced by simulated time so the engine's posted
 * drawing work actually runs.
 */
package com.elrelin.edgelightingalert.lighting.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWallpaperServiceTest {

    /**
     * Sized 200 by 400 to match the dimensions later passed to onSurfaceChanged, so the engine's
     * layout covers exactly this bitmap.
     */
    private final Bitmap frame = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);

    private void run(long millis) {
        // Moves the paused main looper's clock forward and runs every callback due within that
        // span; drawing posted with a delay only happens here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void command(MyWallpaperService service, String command) {
        Intent intent = new Intent(DisplayUtils.ACTION_WALLPAPER_COMMAND);
        intent.putExtra(DisplayUtils.EXTRA_COMMAND, command);
        LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        // Cleared after sending, so the frame afterwards shows only what the engine draws in the
        // next 200 ms; without it the border drawn before a stop would still be there and the stop
        // check would fail.
        frame.eraseColor(Color.TRANSPARENT);
        run(200);
    }

    /** A pixel on the left edge, halfway down: inside the border whatever the corners. */
    private int edgePixel() {
        return frame.getPixel(1, 200);
    }

    @Test
    public void engineDrawsAfterLoadingAndFollowsStopAndRun() {
        // What the editor leaves when it finishes: the settings the wallpaper reads.
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.saveIntPref("finish_size", 20, context);
        AppPrefs.saveIntPref("finish_speed", 5, context);
        AppPrefs.saveStringPref(context, "finish_shape", "line");
        AppPrefs.saveIntPref("finish_background", 0, context);
        AppPrefs.saveStringPref(context, "finish_background_color", "#000000");
        for (int i = 1; i <= 6; i++) {
            AppPrefs.saveStringPref(context, "finish_color" + i, "#FF0000");
        }
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // What attaching to the system's wallpaper window would do: allow drawing, on this frame.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        Canvas canvas = new Canvas(frame);
        // Replaces the holder's surface so lockCanvas returns the canvas over frame and posting
        // does nothing, leaving the drawn pixels in the bitmap for the asserts.
        ReflectionHelpers.setField(engine.getSurfaceHolder(), "mSurface", new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                return canvas;
            }

            @Override
            public void unlockCanvasAndPost(Canvas posted) {
            }
        });
        // Reports the surface at the frame's own size, as the system would after attaching; the
        // first drawing is expected only once the looper runs.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 200, 400);

        run(200);
        // The stored background fills the middle; the border lights the edge over it.
        int background = frame.getPixel(100, 200);
        assertNotEquals(Color.TRANSPARENT, background);
        assertNotEquals(background, edgePixel());

        // After stop, the next 200 ms leave the erased frame untouched, so the edge stays
        // transparent; after run the border is drawn again.
        command(service, "stop");
        assertEquals(Color.TRANSPARENT, edgePixel());

        command(service, "run");
        assertNotEquals(Color.TRANSPARENT, edgePixel());
    }
}
