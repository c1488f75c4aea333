/*
 * Checks which stored keys EdgeLightingEffect reads in each mode. Each setting gets one value
 * under its plain key and a different value under its finish_ key; all four apply methods then
 * run, and the values that reach the renderer show which key was read. RecordingRenderer extends
 * CanvasRenderer, overrides four setters to keep only some of their arguments, and draws nothing.
 * setUp runs before each test, so both tests see the same stored values and a new renderer.
 */
package com.elrelin.edgelightingalert.appearance;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.wallpaper.render.CanvasRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stores different values under the live keys and the finish_ keys and checks which ones the
 * effect hands to the renderer in each mode.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeLightingEffectTest {
    /**
     * In this mode the live keys are read; the other test shows that DisplayUtils.DEFAULT_MODE
     * selects the finish_ keys instead.
     */
    private static final String LIVE_MODE = "actionDemoLiveWallpaper";

    /** Keeps what the effect pushes. */
    private static class RecordingRenderer extends CanvasRenderer {
        /**
         * These stay 0 or null until the matching setter is called; colors stays null if
         * applyColors never pushes an array.
         */
        int size;
        int[] colors;
        int holeX;
        int holeY;
        int notchHeight;

        RecordingRenderer(Context context) {
            super(context);
        }

        @Override
        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public void setColors(int[] colors) {
            this.colors = colors;
        }

        /**
         * Only x and y are kept; the shape, radii and corner are dropped.
         */
        @Override
        public void setHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
            this.holeX = x;
            this.holeY = y;
        }

        /**
         * Only the height is kept from the notch arguments.
         */
        @Override
        public void setNotch(boolean enabled, int top, int bottom, int height, int radiusTop, int radiusBottom) {
            this.notchHeight = height;
        }
    }

    private RecordingRenderer renderer;
    private EdgeLightingEffect effect;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Every live value differs from its finish_ value (7 against 21, green against blue, 11
        // and 12 against 31 and 32, 40 against 80), so reading the wrong key fails an assertion.
        AppPrefs.saveIntPref("size", 7, context);
        AppPrefs.saveIntPref("finish_size", 21, context);
        AppPrefs.saveStringPref(context, "color1", "#00FF00");
        AppPrefs.saveStringPref(context, "finish_color1", "#0000FF");
        AppPrefs.saveIntPref("hole_x", 11, context);
        AppPrefs.saveIntPref("hole_y", 12, context);
        AppPrefs.saveIntPref("finish_hole_x", 31, context);
        // The finish key for the hole's y is written "finish_holey"; the preview test reads the
        // same spelling back after leaving the editor.
        AppPrefs.saveIntPref("finish_holey", 32, context);
        AppPrefs.saveIntPref("notch_height", 40, context);
        AppPrefs.saveIntPref("finish_notch_height", 80, context);
        renderer = new RecordingRenderer(context);
        effect = new EdgeLightingEffect(renderer, context, 100, 200);
    }

    /**
     * Runs size, colours, hole and notch in turn, so each test covers every group in one mode.
     */
    private void applyAll(String mode) {
        effect.applySpeedAndSize(mode);
        effect.applyColors(mode);
        effect.applyHole(mode);
        effect.applyNotch(mode);
    }

    @Test
    public void liveModeReadsTheLiveKeys() {
        applyAll(LIVE_MODE);
        assertEquals(7, renderer.size);
        // "#00FF00" parses to Color.GREEN, so the first colour came from color1.
        assertEquals(Color.GREEN, renderer.colors[0]);
        assertEquals(11, renderer.holeX);
        assertEquals(12, renderer.holeY);
        assertEquals(40, renderer.notchHeight);
    }

    @Test
    public void otherModesReadTheFinishKeys() {
        applyAll(DisplayUtils.DEFAULT_MODE);
        assertEquals(21, renderer.size);
        // "#0000FF" parses to Color.BLUE, so the first colour came from finish_color1.
        assertEquals(Color.BLUE, renderer.colors[0]);
        assertEquals(31, renderer.holeX);
        assertEquals(32, renderer.holeY);
        assertEquals(80, renderer.notchHeight);
    }
}
