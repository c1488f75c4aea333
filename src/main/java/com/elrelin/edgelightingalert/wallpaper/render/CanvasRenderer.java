/*
 * Setters only store values and mark the outline or the shader stale, and draw rebuilds whatever
 * is stale before painting, so setters may be called in any order and between frames. The outline
 * path is rebuilt from the surface size, the corner radii and the cut-out helpers. The stamp
 * positions are recomputed at the same moment, because they are measured along that path. The
 * shader is rebuilt from the colours, gradient code and size, and every draw then moves it by the
 * speed through one reused matrix, keeping the running offset in phase.
 */
package com.elrelin.edgelightingalert.wallpaper.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import com.elrelin.edgelightingalert.lighting.models.HoleShape;
import com.elrelin.edgelightingalert.lighting.models.InfinityShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the edge light onto a Canvas: the background bitmap first, then a band of `size` pixels
 * along the outline of the screen. The outline is a rectangle of the surface size with rounded
 * top and bottom corners, minus the notch, punch-hole and infinity cut-outs, so the band also runs
 * around each cut-out and the cut-out itself stays unpainted. The band is coloured by a sweep or
 * linear gradient of the colours, which moves a step further on every draw.
 */
public class CanvasRenderer {
    /**
     * Gradient codes as PreviewActivity stores them: 0 sweep, 1 reversed sweep, 2-5 diagonal and
     * 6-9 straight linear directions.
     */
    private static final int GRADIENT_SWEEP = 0;
    /**
     * Every code other than these two is drawn as a linear gradient; codes outside 2-9 fall to the
     * left-to-right direction in linearEnds.
     */
    private static final int GRADIENT_SWEEP_REVERSE = 1;
    /**
     * Per draw, the sweep turns SWEEP_STEP degrees and a linear gradient slides LINEAR_STEP pixels
     * for every unit of speed.
     */
    private static final float SWEEP_STEP = 0.5f;
    /**
     * With speed 4 the sweep turns 2 degrees per draw, a full turn in 180 draws, while a linear
     * gradient slides 8 pixels.
     */
    private static final float LINEAR_STEP = 2f;
    private static final String SHAPE_LINE = "line";
    /**
     * Matched as a prefix of the shape name, so any name that begins with it keeps its bitmap
     * colours; every other bitmap shape becomes an alpha mask.
     */
    private static final String EMOJI_PREFIX = "emoji";

    /**
     * Used for both the background and the stamps; bitmap filtering smooths them when they are
     * scaled.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Strokes the outline for the line shape; its stroke width is set again on every draw from
     * size.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills a layer with the gradient, keeping it only where stamp masks already left alpha.
     */
    private final Paint tintPaint = new Paint();
    /**
     * Reused every draw: animate replaces its contents with a fresh rotate or translate, so the
     * accumulated offset lives in phase, not in the matrix.
     */
    private final Matrix shaderMatrix = new Matrix();
    /**
     * The screen shape with the cut-outs removed; it serves as the clip, as the stroked path and
     * as the path measured for stamps.
     */
    private final Path outline = new Path();
    /**
     * Centres of the bitmap stamps, rebuilt together with the outline.
     */
    private final List<PointF> stamps = new ArrayList<>();

    private int width;
    private int height;
    private int size;
    private int speed;
    private int gradient;
    private int[] colors;
    private int cornerTop;
    private int cornerBottom;

    private boolean notchEnabled;
    private int notchTop;
    private int notchBottom;
    private int notchHeight;
    private int notchRadiusTop;
    private int notchRadiusBottom;

    private String holeShape = HoleShape.NO_SHAPE.getValue();
    private int holeX;
    private int holeY;
    private int holeRadiusX;
    private int holeRadiusY;
    private int holeCorner;

    private String infinityShape = InfinityShape.NO_INFINITY.getValue();
    private int infinityWidth;
    private int infinityHeight;
    private int infinityRadiusTop;
    private int infinityRadiusBottom;

    private String shape = SHAPE_LINE;
    /**
     * The bitmap as passed to setShape; stampBitmap is the copy scaled to the band width (and
     * masked for built-in shapes), and stays null for the line shape.
     */
    private Bitmap shapeBitmap;
    private Bitmap stampBitmap;
    private Bitmap background;

    /**
     * Shared by borderPaint and tintPaint, so moving its local matrix moves the colours of the
     * line and of the tinted stamps alike.
     */
    private Shader shader;
    /**
     * Running offset: degrees for the sweep, pixels along the gradient line for a linear gradient,
     * kept below one turn or one gradient length in magnitude.
     */
    private float phase;
    /**
     * Both flags start true, so the first draw with a usable size builds the outline, the stamps
     * and the shader.
     */
    private boolean outlineDirty = true;
    private boolean shaderDirty = true;

    /**
     * The renderer needs nothing from the context: sizes come from setSize and bitmaps from the
     * caller.
     */
    public CanvasRenderer(Context context) {
        // Stroke style, because the band is the inner half of a stroke that the clip keeps, not a
        // filled shape.
        borderPaint.setStyle(Paint.Style.STROKE);
        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Surface size in pixels.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // A new size moves the corners and the top-centre cut-outs and shifts the gradient's
        // centre or end points, so both must be rebuilt.
        outlineDirty = true;
        shaderDirty = true;
    }

    /**
     * Width of the lit band in pixels.
     */
    public void setSize(int size) {
        // A negative width becomes 0, which makes draw skip the band. Only the outline is marked
        // stale, because the stamps scaled to this width are rebuilt along with it.
        this.size = Math.max(0, size);
        outlineDirty = true;
    }

    public void setSpeed(int speed) {
        // Not tied to any stale flag, since animate reads it on every draw.
        this.speed = speed;
    }

    public void setGradient(int gradient) {
        this.gradient = gradient;
        shaderDirty = true;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // The array is kept as given and read only when the shader is next rebuilt.
        shaderDirty = true;
    }

    /**
     * Radii of the two top and the two bottom screen corners.
     */
    public void setTopBottom(int top, int bottom) {
        this.cornerTop = top;
        this.cornerBottom = bottom;
        outlineDirty = true;
    }

    public void setBackground(Bitmap background) {
        // No flag is needed: draw paints whichever bitmap is current on every frame.
        this.background = background;
    }

    /**
     * The notch at the top centre. top is its half-width where it meets the top edge, bottom its
     * half-width at its lower side (the editor keeps it no wider than the top), height its depth,
     * radiusTop the rounding where it meets the top edge and radiusBottom the rounding of its lower
     * corners.
     */
    public void setNotch(boolean enabled, int top, int bottom, int height, int radiusTop, int radiusBottom) {
        this.notchEnabled = enabled;
        this.notchTop = top;
        this.notchBottom = bottom;
        this.notchHeight = height;
        this.notchRadiusTop = radiusTop;
        this.notchRadiusBottom = radiusBottom;
        outlineDirty = true;
    }

    /**
     * The punch hole centred at (x, y): a circle of radius radiusX, or a rectangle reaching radiusX
     * and radiusY from the centre with corners rounded by corner. Any other shape value means no
     * hole.
     */
    public void setHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        this.holeShape = shape;
        this.holeX = x;
        this.holeY = y;
        this.holeRadiusX = radiusX;
        this.holeRadiusY = radiusY;
        this.holeCorner = corner;
        outlineDirty = true;
    }

    /**
     * The infinity cut-out at the top centre, width wide at the top edge and height deep: a U with
     * a rounded bottom, or a V whose tip is rounded by radiusBottom. radiusTop rounds the corners
     * where it meets the top edge. Any other shape value means no cut-out.
     */
    public void setInfinity(String shape, int width, int height, int radiusTop, int radiusBottom) {
        this.infinityShape = shape;
        this.infinityWidth = width;
        this.infinityHeight = height;
        this.infinityRadiusTop = radiusTop;
        this.infinityRadiusBottom = radiusBottom;
        outlineDirty = true;
    }

    /**
     * "line" (or no bitmap) draws the band as a solid line; any other shape repeats its bitmap along
     * the outline. Built-in shapes are tinted with the gradient, emoji keep their own colours.
     */
    public void setShape(String shape, Bitmap bitmap) {
        this.shape = shape;
        this.shapeBitmap = bitmap;
        // The outline itself does not change; marking it stale is what makes draw rebuild the
        // stamps, which are built alongside it.
        outlineDirty = true;
    }

    public void draw(Canvas canvas) {
        // The background is painted before the checks below, so with no size, no band width or no
        // colours only the background appears.
        if (background != null) {
            if (width > 0 && height > 0) {
                // Stretched over the surface; the null source rectangle takes the whole bitmap.
                canvas.drawBitmap(background, null, new RectF(0, 0, width, height), bitmapPaint);
            } else {
                // Until the size is known the bitmap is drawn unscaled at the origin.
                canvas.drawBitmap(background, 0, 0, bitmapPaint);
            }
        }
        if (width <= 0 || height <= 0 || size <= 0 || colors == null || colors.length == 0) {
            return;
        }
        // Stamps are measured along the outline, so they are always rebuilt right after it.
        if (outlineDirty) {
            buildOutline();
            buildStamps();
            outlineDirty = false;
        }
        if (shaderDirty) {
            shader = createShader();
            // One shader on both paints, so the solid line and the tinted stamps show the same
            // moving colours.
            borderPaint.setShader(shader);
            tintPaint.setShader(shader);
            shaderDirty = false;
        }
        // The step is taken before painting, so even the first frame is already moved once.
        animate();

        canvas.save();
        // The band is a stroke twice as wide as size, centred on the outline; the clip keeps the
        // inner half, so nothing is painted outside the screen shape or inside a cut-out.
        canvas.clipPath(outline);
        if (stampBitmap == null) {
            borderPaint.setStrokeWidth(size * 2f);
            canvas.drawPath(outline, borderPaint);
        } else {
            // Masks made by extractAlpha are ALPHA_8 and get tinted; a bitmap that kept its own
            // colours is drawn as it is.
            boolean tinted = stampBitmap.getConfig() == Bitmap.Config.ALPHA_8;
            if (tinted) {
                // An offscreen layer the size of the surface, so the SRC_IN fill below combines
                // only with the stamps and not with the background already on the canvas.
                canvas.saveLayer(0, 0, width, height, null);
            }
            // Stamps are size by size squares, so half the width centres each one on its point.
            float half = stampBitmap.getWidth() / 2f;
            for (PointF p : stamps) {
                canvas.drawBitmap(stampBitmap, p.x - half, p.y - half, bitmapPaint);
            }
            if (tinted) {
                // The gradient is kept only where the masks were drawn.
                canvas.drawPaint(tintPaint);
                // Composites the tinted layer back; the final restore then removes the clip.
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * Moves the gradient one step: the sweep turns around the centre (the other way when reversed),
     * a linear gradient slides along its direction.
     */
    private void animate() {
        if (gradient == GRADIENT_SWEEP || gradient == GRADIENT_SWEEP_REVERSE) {
            // The step scales with speed, so 0 holds the gradient still and a negative speed turns
            // it the other way.
            float step = speed * SWEEP_STEP;
            // Java's remainder keeps the sign, so the reversed sweep runs through angles between
            // -360 and 0, which rotate just the same.
            phase = (phase + (gradient == GRADIENT_SWEEP ? step : -step)) % 360f;
            // setRotate replaces the matrix, so the whole turn comes from phase; the pivot is the
            // centre the SweepGradient was built around.
            shaderMatrix.setRotate(phase, width / 2f, height / 2f);
        } else {
            float[] line = linearEnds();
            float dx = line[2] - line[0];
            float dy = line[3] - line[1];
            // Never 0 here: draw only gets this far with a positive width and height, and every
            // direction spans one of them.
            float length = (float) Math.hypot(dx, dy);
            // The gradient repeats every length pixels, so wrapping phase there is seamless. With
            // code 6, height 1920 and speed 3 it slides 6 pixels per draw and wraps after 320
            // draws.
            phase = (phase + speed * LINEAR_STEP) % length;
            // The unit direction times phase moves the gradient along its own line.
            shaderMatrix.setTranslate(dx / length * phase, dy / length * phase);
        }
        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * The colours closed into a loop (the first colour again at the end), so the repeating gradient
     * has no seam.
     */
    private Shader createShader() {
        // Colours {A, B} become {A, B, A}; the null positions spread them evenly.
        int[] loop = new int[colors.length + 1];
        System.arraycopy(colors, 0, loop, 0, colors.length);
        loop[colors.length] = colors[0];
        if (gradient == GRADIENT_SWEEP || gradient == GRADIENT_SWEEP_REVERSE) {
            // The sweep wraps once around the centre, so the repeated first colour meets the start
            // at angle 0 with no hard edge.
            return new SweepGradient(width / 2f, height / 2f, loop, null);
        }
        float[] line = linearEnds();
        // REPEAT continues the gradient past its end point, which the sliding translation in
        // animate relies on.
        return new LinearGradient(line[0], line[1], line[2], line[3], loop, null, Shader.TileMode.REPEAT);
    }

    /**
     * Start and end points of the linear codes: 2 top-left to bottom-right, 3 top-right to
     * bottom-left, 4 bottom-right to top-left, 5 bottom-left to top-right, 6 top to bottom, 7 bottom
     * to top, 8 left to right, 9 right to left.
     */
    private float[] linearEnds() {
        float w = width;
        float h = height;
        switch (gradient) {
            case 2:
                return new float[]{0, 0, w, h};
            case 3:
                return new float[]{w, 0, 0, h};
            case 4:
                return new float[]{w, h, 0, 0};
            case 5:
                return new float[]{0, h, w, 0};
            case 6:
                return new float[]{0, 0, 0, h};
            case 7:
                return new float[]{0, h, 0, 0};
            case 9:
                return new float[]{w, 0, 0, 0};
            case 8:
            default:
                return new float[]{0, 0, w, 0};
        }
    }

    private void buildOutline() {
        outline.reset();
        // Negative radii are treated as square corners.
        float top = Math.max(0, cornerTop);
        float bottom = Math.max(0, cornerBottom);
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the first four values round the top corners and the last four the bottom ones.
        outline.addRoundRect(new RectF(0, 0, width, height),
                new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);

        // Cut-outs are gathered in one path so a single DIFFERENCE removes them all, even where
        // they overlap.
        Path cutouts = new Path();
        if (notchEnabled) {
            addNotch(cutouts);
        }
        if (HoleShape.CIRCLE.getValue().equals(holeShape) || HoleShape.ROUND.getValue().equals(holeShape)) {
            addHole(cutouts);
        }
        if (InfinityShape.INFINITY_U.getValue().equals(infinityShape)) {
            addInfinityU(cutouts);
        } else if (InfinityShape.INFINITY_V.getValue().equals(infinityShape)) {
            addInfinityV(cutouts);
        }
        // With no cut-out the path operation is skipped.
        if (!cutouts.isEmpty()) {
            outline.op(cutouts, Path.Op.DIFFERENCE);
        }
    }

    /**
     * A trapezoid hanging from the top edge, its corners rounded by quadratic curves through the
     * corner points. The path starts and ends one pixel above the edge so the difference cuts the
     * edge cleanly.
     */
    private void addNotch(Path path) {
        // A notch with no width or depth adds nothing; a negative bottom half-width is treated as
        // 0, a point at the centre.
        if (notchTop <= 0 || notchHeight <= 0) {
            return;
        }
        float cx = width / 2f;
        PointF topLeft = new PointF(cx - notchTop, 0);
        PointF bottomLeft = new PointF(cx - Math.max(0, notchBottom), notchHeight);
        PointF bottomRight = new PointF(cx + Math.max(0, notchBottom), notchHeight);
        PointF topRight = new PointF(cx + notchTop, 0);
        // Both slanted sides have this length.
        float side = distance(topLeft, bottomLeft);
        // Each side carries two roundings, so each is capped at half the side and they cannot
        // overlap. Example: top 100, bottom 60 and height 30 give a side of 50 and caps of 25.
        float radiusTop = clamp(notchRadiusTop, side / 2f);
        // The lower roundings are also capped at the bottom half-width, so the two meet at most at
        // the centre of the lower edge.
        float radiusBottom = clamp(notchRadiusBottom, Math.min(side / 2f, Math.max(0, notchBottom)));

        // Starts radiusTop to the left of the top corner, so the rounding where the notch meets
        // the top edge flares outwards.
        path.moveTo(topLeft.x - radiusTop, -1);
        path.lineTo(topLeft.x - radiusTop, 0);
        // Each corner is a curve from radius before the corner point to radius after it along the
        // next side; the lineToNear calls draw the straight stretches in between.
        quadCorner(path, topLeft, bottomLeft, radiusTop);
        lineToNear(path, bottomLeft, topLeft, radiusBottom);
        quadCorner(path, bottomLeft, bottomRight, radiusBottom);
        lineToNear(path, bottomRight, bottomLeft, radiusBottom);
        quadCorner(path, bottomRight, topRight, radiusBottom);
        lineToNear(path, topRight, bottomRight, radiusTop);
        // The last top corner mirrors the first, ending on the top edge radiusTop to the right.
        path.quadTo(topRight.x, topRight.y, topRight.x + radiusTop, 0);
        path.lineTo(topRight.x + radiusTop, -1);
        path.close();
    }

    private void addHole(Path path) {
        // A zero or negative radius means no hole, whatever the shape.
        if (holeRadiusX <= 0) {
            return;
        }
        if (HoleShape.CIRCLE.getValue().equals(holeShape)) {
            // A circle uses only radiusX; radiusY and corner are ignored.
            path.addCircle(holeX, holeY, holeRadiusX, Path.Direction.CW);
        } else if (holeRadiusY > 0) {
            float corner = Math.max(0, holeCorner);
            path.addRoundRect(new RectF(holeX - holeRadiusX, holeY - holeRadiusY,
                    holeX + holeRadiusX, holeY + holeRadiusY), corner, corner, Path.Direction.CW);
        }
    }

    /**
     * Straight sides down from the top edge, closed by a half-ellipse as wide as the cut-out.
     */
    private void addInfinityU(Path path) {
        if (infinityWidth <= 0 || infinityHeight <= 0) {
            return;
        }
        float cx = width / 2f;
        float half = infinityWidth / 2f;
        // The arc is at most a half circle. Width 80 and height 100 give arcHeight 40 with
        // straight sides down to 60; height 20 gives arcHeight 20, sideEnd 0 and a flat
        // half-ellipse with no straight sides.
        float arcHeight = Math.min(half, infinityHeight);
        float sideEnd = infinityHeight - arcHeight;
        // Capped at half the width.
        float radiusTop = clamp(infinityRadiusTop, half);

        // As with the notch, the path begins one pixel above the top edge so the difference also
        // removes that stretch of the edge.
        path.moveTo(cx - half - radiusTop, -1);
        path.lineTo(cx - half - radiusTop, 0);
        // The top rounding ends where the straight side starts, or at sideEnd when the side is
        // shorter than the radius.
        path.quadTo(cx - half, 0, cx - half, Math.min(radiusTop, sideEnd));
        path.lineTo(cx - half, sideEnd);
        // Starting at 180 degrees, the left point, a negative sweep runs through 90 degrees, the
        // bottom in screen coordinates, to the right point; the oval's centre sits at sideEnd so
        // the arc joins the straight sides.
        path.arcTo(new RectF(cx - half, infinityHeight - 2 * arcHeight, cx + half, infinityHeight), 180, -180, false);
        path.lineTo(cx + half, Math.min(radiusTop, sideEnd));
        path.quadTo(cx + half, 0, cx + half + radiusTop, 0);
        path.lineTo(cx + half + radiusTop, -1);
        path.close();
    }

    private void addInfinityV(Path path) {
        if (infinityWidth <= 0 || infinityHeight <= 0) {
            return;
        }
        float cx = width / 2f;
        PointF topLeft = new PointF(cx - infinityWidth / 2f, 0);
        PointF tip = new PointF(cx, infinityHeight);
        PointF topRight = new PointF(cx + infinityWidth / 2f, 0);
        // Both slanted sides have this length, so one cap keeps the two roundings on a side from
        // overlapping.
        float side = distance(topLeft, tip);
        float radiusTop = clamp(infinityRadiusTop, side / 2f);
        float radiusBottom = clamp(infinityRadiusBottom, side / 2f);

        path.moveTo(topLeft.x - radiusTop, -1);
        path.lineTo(topLeft.x - radiusTop, 0);
        quadCorner(path, topLeft, tip, radiusTop);
        lineToNear(path, tip, topLeft, radiusBottom);
        quadCorner(path, tip, topRight, radiusBottom);
        lineToNear(path, topRight, tip, radiusTop);
        path.quadTo(topRight.x, topRight.y, topRight.x + radiusTop, 0);
        path.lineTo(topRight.x + radiusTop, -1);
        path.close();
    }

    /**
     * Rounds the corner at `corner`: a quadratic curve through it to the point `radius` along the
     * way towards `next`.
     */
    private static void quadCorner(Path path, PointF corner, PointF next, float radius) {
        PointF end = towards(corner, next, radius);
        path.quadTo(corner.x, corner.y, end.x, end.y);
    }

    /**
     * A line to the point `radius` short of `corner`, coming from `from`.
     */
    private static void lineToNear(Path path, PointF corner, PointF from, float radius) {
        PointF end = towards(corner, from, radius);
        path.lineTo(end.x, end.y);
    }

    private static PointF towards(PointF from, PointF to, float distance) {
        float length = distance(from, to);
        // Coincident points return a copy of from, avoiding a division by zero.
        if (length == 0) {
            return new PointF(from.x, from.y);
        }
        // t is capped at 1, so the point never passes `to`.
        float t = Math.min(distance, length) / length;
        return new PointF(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    private static float clamp(int value, float max) {
        // Negative values give 0.
        return Math.max(0, Math.min(value, max));
    }

    /**
     * For a bitmap shape: scales the bitmap to the band width (an alpha mask for the built-in
     * shapes, so the gradient paints it) and places one stamp every 1.5 band widths along each
     * contour of the outline, half a band inside it.
     */
    private void buildStamps() {
        stamps.clear();
        stampBitmap = null;
        // The line shape, a missing bitmap or a zero band width leave stampBitmap null, which
        // makes draw stroke the outline instead.
        if (SHAPE_LINE.equals(shape) || shapeBitmap == null || size <= 0) {
            return;
        }
        // Every stamp becomes exactly one band wide.
        Bitmap scaled = Bitmap.createScaledBitmap(shapeBitmap, size, size, true);
        // A null shape name also ends up as a mask.
        stampBitmap = shape != null && shape.startsWith(EMOJI_PREFIX) ? scaled : scaled.extractAlpha();

        // The outline clipped to the surface, used only to test which side of the path is inside.
        Region inside = new Region();
        inside.setPath(outline, new Region(0, 0, width, height));
        // forceClosed measures each contour as a closed loop, including separate contours such as
        // the ring around a punch hole.
        PathMeasure measure = new PathMeasure(outline, true);
        float[] pos = new float[2];
        float[] tan = new float[2];
        float spacing = size * 1.5f;
        float inset = size / 2f;
        // do-while because the measure already sits on the first contour; nextContour moves on and
        // returns false after the last.
        do {
            float length = measure.getLength();
            // The count rounds down, so the real gap, length divided by count, is at least 1.5
            // band widths, and a contour shorter than that gets no stamps. Example: size 40 gives
            // spacing 60, and a 6050-pixel contour gets 100 stamps 60.5 apart.
            int count = (int) (length / spacing);
            for (int i = 0; i < count; i++) {
                measure.getPosTan(i * length / count, pos, tan);
                // Of the two normals, the one pointing into the screen shape.
                float nx = -tan[1];
                float ny = tan[0];
                float x = pos[0] + nx * inset;
                float y = pos[1] + ny * inset;
                // If the inset point falls outside the shape the opposite normal is used, so
                // contours running either way get their stamps inside.
                if (!inside.contains((int) x, (int) y)) {
                    x = pos[0] - nx * inset;
                    y = pos[1] - ny * inset;
                }
                stamps.add(new PointF(x, y));
            }
        } while (measure.nextContour());
    }
}
