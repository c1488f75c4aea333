/*
 * Builds the fallback Theme from the screen width alone. Every pixel size is scaled from a
 * 1080-pixel design by width / 1080, and the notch halves are clamped to the editor's minimums.
 */
package com.elrelin.edgelightingalert.prefs;

import com.elrelin.edgelightingalert.lighting.models.HoleShape;
import com.elrelin.edgelightingalert.lighting.models.InfinityShape;
import com.elrelin.edgelightingalert.lighting.models.Theme;

/**
 * The look used before anything has been saved.
 */
public class ThemeRepository {
    /**
     * The editor's limits: the notch's top half-width is at least 55 and its bottom at least 50.
     */
    private static final int MIN_NOTCH_TOP = 55;
    private static final int MIN_NOTCH_BOTTOM = 50;

    /**
     * The default theme for a screen width in pixels: the multi-colour set as a sweep with the line
     * shape on black, no cut-out switched on, and sizes and cut-out values made for a 1080-pixel
     * screen and scaled to this width. The hole starts at the top centre.
     */
    public static Theme createDefaultTheme(int screenWidth) {
        // Example: a 720-pixel screen gives a scale of 0.667, so 150 becomes 100 and 120 becomes
        // 80. A 360-pixel screen gives 50 and 40, which are raised to the minimums 55 and 50.
        float scale = screenWidth / 1080f;
        int notchTop = Math.max(MIN_NOTCH_TOP, Math.round(150 * scale));
        int notchBottom = Math.max(MIN_NOTCH_BOTTOM, Math.round(120 * scale));
        int[] colors = new int[]{0xFFFF1600, 0xFFFEF400, 0xFF22FF01, 0xFF00FFF1, 0xFFAB00FF, 0xFFFF008A};
        // The bottom half-width is capped at the top one, so it never ends up wider. Values not
        // multiplied by scale stay the same on every screen. The hole's x uses integer division,
        // so a width of 1081 gives 540.
        return new Theme(
                Math.round(12 * scale),
                5,
                Math.round(100 * scale),
                Math.round(100 * scale),
                false,
                notchTop,
                Math.min(notchBottom, notchTop),
                Math.round(70 * scale),
                Math.round(20 * scale),
                Math.round(40 * scale),
                HoleShape.NO_SHAPE.getValue(),
                screenWidth / 2,
                Math.round(60 * scale),
                Math.round(30 * scale),
                Math.round(30 * scale),
                Math.round(20 * scale),
                InfinityShape.NO_INFINITY.getValue(),
                Math.round(100 * scale),
                Math.round(60 * scale),
                Math.round(20 * scale),
                Math.round(20 * scale),
                colors,
                "line",
                0,
                0,
                "#000000",
                null);
    }
}
