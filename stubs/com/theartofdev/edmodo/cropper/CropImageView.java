/*
 * Stand-in replacement for com.theartofdev.edmodo:android-image-cropper's CropImageView, which is
 * not served from Maven Central. It shows a bitmap (fit to the view), marks the crop window (the
 * largest centred rectangle of the chosen aspect ratio) with an overlay that can be shown or
 * hidden, and returns the bitmap cropped to that window. Unlike the library, the window cannot be
 * moved or resized by touch.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Extends an image view, unlike the library's CropImageView, which is a FrameLayout wrapping its
 * own image view and crop overlay view.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean showCropOverlay = true;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Fixes the crop window to aspectRatioX:aspectRatioY.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    /**
     * The part of the bitmap inside the crop window, or null when no bitmap is shown.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF window = cropWindow(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        Rect rect = new Rect();
        window.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showCropOverlay || bitmap == null || getDrawable() == null) {
            return;
        }
        // Where the bitmap is drawn in the view
        RectF shown = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        RectF window = cropWindow(shown);
        canvas.drawRect(shown.left, shown.top, shown.right, window.top, dimPaint);
        canvas.drawRect(shown.left, window.bottom, shown.right, shown.bottom, dimPaint);
        canvas.drawRect(shown.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, shown.right, window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
    }

    /**
     * The largest rectangle of the aspect ratio centred in area; all of area when no ratio is set.
     */
    private RectF cropWindow(RectF area) {
        // With no ratio set, the window is the whole image, and with one it fills the full width
        // or height, unlike the library, whose initial crop window is inset from the image edges
        // by a padding ratio.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return new RectF(area);
        }
        float ratio = (float) aspectRatioX / aspectRatioY;
        float width = area.width();
        float height = width / ratio;
        if (height > area.height()) {
            height = area.height();
            width = height * ratio;
        }
        float left = area.centerX() - width / 2;
        float top = area.centerY() - height / 2;
        return new RectF(left, top, left + width, top + height);
    }
}
