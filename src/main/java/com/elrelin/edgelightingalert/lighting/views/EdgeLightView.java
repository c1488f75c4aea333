package com.elrelin.edgelightingalert.lighting.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.elrelin.edgelightingalert.appearance.EdgeLightingEffect;
import com.elrelin.edgelightingalert.lighting.models.ColorSet;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.wallpaper.render.CanvasRenderer;

import java.util.Arrays;

/**
 * Shows the edge light over its whole area: the overlay window, the lock screens and the editor's
 * preview. It draws through a CanvasRenderer, fed either by the setters (the editor) or by the
 * load methods, which read the stored settings through an EdgeLightingEffect. A mode string
 * "actionDemoLiveWallpaper" reads the live keys, any other the finish_ keys. No background is
 * drawn: what lies behind the view shows through. The light moves while the view is attached.
 */
public class EdgeLightView extends View {
    private static final String LIVE_MODE = "actionDemoLiveWallpaper";
    private static final String FINISH_PREFIX = "finish_";

    private final CanvasRenderer renderer;
    private final EdgeLightingEffect effect;
    private boolean landscape;
    private boolean animating;

    public EdgeLightView(Context context) {
        this(context, null);
    }

    /**
     * Starts with the stored live settings, so a layout that holds the view shows the user's light
     * before anything is set on it.
     */
    public EdgeLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new CanvasRenderer(context);
        int[] screen = DisplayUtils.getScreenSize(context);
        effect = new EdgeLightingEffect(renderer, context, screen[0], screen[1]);
        loadColor(LIVE_MODE);
        loadBorderStyle(LIVE_MODE);
        loadBorderWidth(LIVE_MODE);
        loadBorderRadius(LIVE_MODE);
        loadNotch(LIVE_MODE);
        loadInfinity(LIVE_MODE);
        loadHole(LIVE_MODE);
        setShape(LIVE_MODE);
    }

    /**
     * The six colours, padded with transparent entries by the stored display setting (1: to 24
     * entries, 2: to 12), as EdgeLightingEffect pads stored colours.
     */
    public void setColors(Context context, int[] colors) {
        int padding;
        switch (AppPrefs.readDisplayPercent(context)) {
            case 1:
                padding = 18;
                break;
            case 2:
                padding = 6;
                break;
            default:
                padding = 0;
                break;
        }
        // New int entries are 0, which is Color.TRANSPARENT.
        renderer.setColors(Arrays.copyOf(colors, colors.length + padding));
        invalidate();
    }

    public void applyColorSet(ColorSet colorSet) {
        effect.applyColorSet(colorSet);
        invalidate();
    }

    public void setGradient(int gradient) {
        renderer.setGradient(gradient);
        invalidate();
    }

    public void setSpeed(int speed) {
        renderer.setSpeed(speed);
    }

    public void setSize(int size) {
        renderer.setSize(size);
        invalidate();
    }

    public void setCorner(int top, int bottom) {
        renderer.setTopBottom(top, bottom);
        invalidate();
    }

    public void setNotch(boolean enabled, int top, int bottom, int height, int radiusTop, int radiusBottom) {
        renderer.setNotch(enabled, top, bottom, height, radiusTop, radiusBottom);
        invalidate();
    }

    public void setHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        renderer.setHole(shape, x, y, radiusX, radiusY, corner);
        invalidate();
    }

    public void setInfinity(String shape, int width, int height, int radiusTop, int radiusBottom) {
        renderer.setInfinity(shape, width, height, radiusTop, radiusBottom);
        invalidate();
    }

    /**
     * Takes either a shape name ("line", "heart", "dot", "sun", "moon", "snow", "pine", or "emoji"
     * plus an index), as the editor passes it, or a mode string, which reads the stored shape.
     */
    public void setShape(String shapeOrMode) {
        if (isShapeName(shapeOrMode)) {
            effect.applyNamedShape(shapeOrMode);
        } else {
            effect.applyShape(shapeOrMode);
        }
        invalidate();
    }

    public void loadColor(String mode) {
        effect.applyColors(mode);
        invalidate();
    }

    /**
     * Speed and gradient.
     */
    public void loadBorderStyle(String mode) {
        renderer.setSpeed(AppPrefs.readInt(key(mode, AppPrefs.speed), getContext()));
        renderer.setGradient(AppPrefs.readGradient(getContext()));
        invalidate();
    }

    public void loadBorderWidth(String mode) {
        renderer.setSize(AppPrefs.readInt(key(mode, AppPrefs.size), getContext()));
        invalidate();
    }

    /**
     * Radii of the screen corners.
     */
    public void loadBorderRadius(String mode) {
        renderer.setTopBottom(AppPrefs.readInt(key(mode, AppPrefs.top), getContext()),
                AppPrefs.readInt(key(mode, AppPrefs.bottom), getContext()));
        invalidate();
    }

    /**
     * The notch cut-out.
     */
    public void loadNotch(String mode) {
        effect.applyNotch(mode);
        invalidate();
    }

    /**
     * The infinity cut-out.
     */
    public void loadInfinity(String mode) {
        effect.applyInfinity(mode);
        invalidate();
    }

    /**
     * The punch hole, placed at its stored position.
     */
    public void loadHole(String mode) {
        effect.applyHole(mode);
        invalidate();
    }

    /**
     * In landscape the portrait light is drawn turned a quarter clockwise, so its top edge (with
     * the cut-outs) lies along the right side of the view.
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        updateRendererSize(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRendererSize(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animating = true;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (landscape) {
            canvas.save();
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
            renderer.draw(canvas);
            canvas.restore();
        } else {
            renderer.draw(canvas);
        }
        // Every draw advances the light one step, so asking for the next frame keeps it moving.
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    private void updateRendererSize(int w, int h) {
        if (landscape) {
            renderer.setSize(h, w);
        } else {
            renderer.setSize(w, h);
        }
    }

    private static String key(String mode, String key) {
        return LIVE_MODE.equals(mode) ? key : FINISH_PREFIX + key;
    }

    private static boolean isShapeName(String value) {
        switch (value) {
            case "line":
            case "heart":
            case "dot":
            case "sun":
            case "moon":
            case "snow":
            case "pine":
                return true;
            default:
                return value.startsWith("emoji");
        }
    }
}
