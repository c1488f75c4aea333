/*
 * Draws one frame of CanvasRenderer into a bitmap and samples pixels to check where the edge light
 * falls and where the background shows through, including around a notch, a circular hole and an
 * infinity U cut-out. setUp fixes the size, a 10-pixel light in one colour and a plain background,
 * and each test may add one cut-out before it calls draw. NATIVE graphics mode makes Robolectric
 * really rasterize, and the pixel reads depend on that.
 */
package com.elrelin.edgelightingalert.wallpaper.render;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.elrelin.edgelightingalert.lighting.models.HoleShape;
import com.elrelin.edgelightingalert.lighting.models.InfinityShape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Draws a 200 x 400 surface with a blue background and a 10-pixel red light, then reads pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasRendererTest {
    private static final int WIDTH = 200;
    private static final int HEIGHT = 400;
    private static final int BACKGROUND = Color.BLUE;
    private static final int LIGHT = Color.RED;

    private CanvasRenderer renderer;

    @Before
    public void setUp() {
        renderer = new CanvasRenderer(RuntimeEnvironment.getApplication());
        renderer.setSize(WIDTH, HEIGHT);
        renderer.setSize(10);
        renderer.setSpeed(5);
        // Six equal colours make any lit pixel read exactly LIGHT, wherever the colours fall along
        // the edge.
        renderer.setColors(new int[]{LIGHT, LIGHT, LIGHT, LIGHT, LIGHT, LIGHT});
        Bitmap background = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        background.eraseColor(BACKGROUND);
        renderer.setBackground(background);
    }

    private Bitmap draw() {
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        renderer.draw(new Canvas(frame));
        return frame;
    }

    @Test
    public void lightsEveryEdgeAndKeepsTheBackgroundInTheCentre() {
        Bitmap frame = draw();
        // Samples 5 pixels in from each edge at its midpoint, inside the 10-pixel band.
        assertEquals(LIGHT, frame.getPixel(100, 5));
        assertEquals(LIGHT, frame.getPixel(100, HEIGHT - 5));
        assertEquals(LIGHT, frame.getPixel(5, 200));
        assertEquals(LIGHT, frame.getPixel(WIDTH - 5, 200));
        assertEquals(BACKGROUND, frame.getPixel(100, 200));
        // 15 pixels down lies 5 past the band, so the background must show there.
        assertEquals(BACKGROUND, frame.getPixel(100, 15));
    }

    @Test
    public void notchIsLeftUnlitAndTheLightRunsBelowIt() {
        // Half-widths 40 at the top and 30 below, 50 deep: x 60..140 at the top edge.
        renderer.setNotch(true, 40, 30, 50, 0, 0);
        Bitmap frame = draw();
        // y 45 is inside the 50-deep notch, and y 55 is 5 below it, inside the light; x 20 is left
        // of the notch's 60..140 span, so the top edge is lit there.
        assertEquals(BACKGROUND, frame.getPixel(100, 5));
        assertEquals(BACKGROUND, frame.getPixel(100, 45));
        assertEquals(LIGHT, frame.getPixel(100, 55));
        assertEquals(LIGHT, frame.getPixel(20, 5));
    }

    @Test
    public void holeIsLeftUnlitAndRingedByTheLight() {
        renderer.setHole(HoleShape.CIRCLE.getValue(), 100, 200, 30, 0, 0);
        Bitmap frame = draw();
        // Centre (100, 200) with radius 30: y 175 is 25 from the centre, inside the hole; y 165 is
        // 35, in the 10-pixel ring; y 150 is 50, past the ring.
        assertEquals(BACKGROUND, frame.getPixel(100, 200));
        assertEquals(BACKGROUND, frame.getPixel(100, 175));
        assertEquals(LIGHT, frame.getPixel(100, 165));
        assertEquals(BACKGROUND, frame.getPixel(100, 150));
    }

    @Test
    public void infinityCutOutIsLeftUnlitAndTheLightRunsBelowIt() {
        // A U 60 wide (x 70..130) and 40 deep.
        renderer.setInfinity(InfinityShape.INFINITY_U.getValue(), 60, 40, 0, 0);
        Bitmap frame = draw();
        // y 35 lies inside the 40-deep U, and y 45 is 5 below its bottom, in the light.
        assertEquals(BACKGROUND, frame.getPixel(100, 5));
        assertEquals(BACKGROUND, frame.getPixel(100, 35));
        assertEquals(LIGHT, frame.getPixel(100, 45));
    }
}
