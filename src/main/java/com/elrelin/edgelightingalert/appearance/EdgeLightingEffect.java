/*
 * Reads the user's lighting settings from AppPrefs and pushes them into a CanvasRenderer as
 * background, speed, size, colors, cutout shapes and a moving shape. Every mode-taking method
 * treats the string "actionDemoLiveWallpaper" as the demo setup with unprefixed keys. Any other
 * mode string reads the matching "finish_"-prefixed keys. Solid colors, system wallpaper and
 * built-in shapes reach the renderer before the method returns. Images loaded through Glide reach
 * it later, in a callback. The constructor builds the emoji asset list first, because emoji shape
 * names are resolved against its positions.
 */
package com.elrelin.edgelightingalert.appearance;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Borderlight.edgelighting.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrelin.edgelightingalert.wallpaper.render.CanvasRenderer;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.lighting.models.ColorSet;
import com.elrelin.edgelightingalert.lighting.models.HoleShape;
import com.elrelin.edgelightingalert.lighting.models.InfinityShape;
import com.elrelin.edgelightingalert.notificationalert.config.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds no settings of its own: each apply call rereads preferences and overwrites the matching
 * renderer state. Repeating a call after a preference change is therefore enough to refresh that
 * part.
 */
public class EdgeLightingEffect {
    /**
     * Receives every setting; it is also written from Glide callbacks after an apply method has
     * already returned.
     */
    private final CanvasRenderer renderer;
    private final Context context;
    /**
     * Target pixel size for backgrounds; solid and wallpaper backgrounds are created at exactly
     * width by height.
     */
    private final int width;
    private final int height;
    /**
     * Asset URIs in the order AssetManager listed them; an emoji shape's number is a position in
     * this list. It is replaced wholesale by each loadEmojis call.
     */
    private ArrayList<String> emojiPaths;

    public EdgeLightingEffect(CanvasRenderer renderer, Context context, int width, int height) {
        this.renderer = renderer;
        this.context = context;
        this.width = width;
        this.height = height;
        // Must run here so applyNamedShape can index emojiPaths. Otherwise an emoji name would hit
        // a null list, and the broad catch there would silently drop it.
        loadEmojis();
    }

    /**
     * Returns the drawable's own bitmap when it already wraps one, so callers get that instance
     * rather than a copy. Any other drawable is rendered into a new ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as a plain ColorDrawable that reports -1, cannot
        // size a bitmap. They are drawn into a 1x1 bitmap instead, which later scaling stretches
        // to one uniform color.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable would draw at its previous bounds and
        // leave the bitmap partly empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Chooses among wallpaper, image file and solid color using the stored background option.
     * Calling it with a null mode throws from mode.equals before any preference is read.
     */
    public void applyBackground(String mode) {
        int option;
        String backgroundColor;
        String backgroundLink;

        // Every other mode value, including an empty or misspelled one, falls to the finish_ keys.
        if (mode.equals("actionDemoLiveWallpaper")) {
            option = AppPrefs.readInt("background", context);
            backgroundColor = AppPrefs.readString("background_color", context);
            backgroundLink = AppPrefs.readString("background_link", context);
        } else {
            option = AppPrefs.readInt("finish_background", context);
            backgroundColor = AppPrefs.readString("finish_background_color", context);
            backgroundLink = AppPrefs.readString("finish_background_link", context);
        }
        // 1: system wallpaper, 2: image from the stored link, otherwise a solid color
        switch (option) {
            case 1:
                // From Android M, the wallpaper is read only once storage read permission has been
                // granted at runtime. Without it this case sets nothing, and the renderer keeps
                // whatever background it had.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (WallpaperManager.getInstance(context).getDrawable() != null) {
                            // Scaling ignores aspect ratio and uses no filtering. For example, a
                            // 1440x2560 wallpaper drawn at 1080x1920 is reduced by the same factor
                            // on both axes, while a 2000x2000 one is squashed to 1080x1920.
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(drawableToBitmap(
                                    WallpaperManager.getInstance(context).getDrawable()), width, height, false);
                            renderer.setBackground(scaledBitmap);
                        }
                    }
                } else if (WallpaperManager.getInstance(context).getDrawable() != null) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(drawableToBitmap(
                            WallpaperManager.getInstance(context).getDrawable()), width, height, false);
                    renderer.setBackground(scaledBitmap);
                }
                break;
            case 2:
                // A null link leaves the background unchanged; the color fallback below is nested
                // inside this check and is not reached.
                if (backgroundLink != null) {
                    // A content-style URI is first converted to a filesystem path. If the
                    // conversion yields null, the file test is skipped and the solid-color
                    // fallback is used.
                    if (UrlUtils.isUri(backgroundLink)) {
                        backgroundLink = UrlUtils.getPathFromUri(backgroundLink);
                    }
                    if (backgroundLink != null) {
                        File file = new File(backgroundLink);
                        if (file.exists()) {
                            // The image decodes asynchronously at roughly width by height. The
                            // renderer keeps its old background until onResourceReady fires, and a
                            // failed load never sets one.
                            Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(backgroundLink)
                                    .override(width, height)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                            renderer.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                            // Breaking here skips the fallback only when the file exists. A
                            // missing file or null path drops through to paint the stored color
                            // instead.
                            break;
                        }
                    }
                    // Same solid-color fill as the default case, but without the OutOfMemoryError
                    // guard.
                    Bitmap imgBk = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(imgBk);
                    if (backgroundColor == null) {
                        // No stored color means black. A stored string that Color.parseColor
                        // cannot read throws IllegalArgumentException out of this method.
                        canvas.drawColor(Color.parseColor("#000000"));
                    } else {
                        canvas.drawColor(Color.parseColor(backgroundColor));
                    }
                    renderer.setBackground(imgBk);
                }
                break;
            default:
                // Only a failed bitmap allocation is caught; the renderer then keeps its previous
                // background.
                try {
                    Bitmap imgBk = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(imgBk);
                    if (backgroundColor == null) {
                        canvas.drawColor(Color.parseColor("#000000"));
                    } else {
                        canvas.drawColor(Color.parseColor(backgroundColor));
                    }
                    renderer.setBackground(imgBk);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Pushes four mode-specific integers and one gradient value into the renderer, in that order.
     */
    public void applySpeedAndSize(String mode) {
        int speed;
        int size;
        int top;
        int bottom;

        if (mode.equals("actionDemoLiveWallpaper")) {
            speed = AppPrefs.readInt("speed", context);
            size = AppPrefs.readInt("size", context);
            top = AppPrefs.readInt("top", context);
            bottom = AppPrefs.readInt("bottom", context);
        } else {
            speed = AppPrefs.readInt("finish_speed", context);
            size = AppPrefs.readInt("finish_size", context);
            top = AppPrefs.readInt("finish_top", context);
            bottom = AppPrefs.readInt("finish_bottom", context);
        }
        // The gradient has no finish_ variant, so demo and finish modes share it.
        int gradient = AppPrefs.readGradient(context);
        renderer.setSpeed(speed);
        renderer.setSize(size);
        renderer.setTopBottom(top, bottom);
        renderer.setGradient(gradient);
    }

    /**
     * Uses the same defaults and padding as applyColors, but takes its six colors from a ColorSet
     * object instead of preferences. Mode makes no difference here.
     */
    public void applyColorSet(ColorSet colorSet) {
        String color1 = colorSet.getColor1();
        String color2 = colorSet.getColor2();
        String color3 = colorSet.getColor3();
        String color4 = colorSet.getColor4();
        String color5 = colorSet.getColor5();
        String color6 = colorSet.getColor6();

        // Each missing slot gets its own fixed default, so a partly filled set still yields six
        // usable colors. A present but malformed string makes Color.parseColor throw.
        color1 = color1 == null ? "#EB1111" : color1;
        color2 = color2 == null ? "#1A11EB" : color2;
        color3 = color3 == null ? "#EB11DA" : color3;
        color4 = color4 == null ? "#11D6EB" : color4;
        color5 = color5 == null ? "#EBDA11" : color5;
        color6 = color6 == null ? "#11EB37" : color6;

        int displayPercent;
        displayPercent = AppPrefs.readDisplayPercent(context);
        // the six colors are padded with transparent entries depending on the display setting
        switch (displayPercent) {
            // Six real colors followed by 18 transparent ones fill 6 of 24 slots, a quarter of the
            // array. Case 2 fills 6 of 12, half, and the default fills all six.
            case 1:
                renderer.setColors(new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3),
                        Color.parseColor(color4),
                        Color.parseColor(color5),
                        Color.parseColor(color6),
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                });
                break;
            case 2:
                renderer.setColors(new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3),
                        Color.parseColor(color4),
                        Color.parseColor(color5),
                        Color.parseColor(color6),
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                });
                break;

            default:
                renderer.setColors(new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3),
                        Color.parseColor(color4),
                        Color.parseColor(color5),
                        Color.parseColor(color6)
                });
                break;
        }
    }


    /**
     * Reads six color strings for the mode, replaces missing ones with fixed defaults and pads the
     * array by the display-percent setting. This matches applyColorSet exactly.
     */
    public void applyColors(String mode) {
        String color1;
        String color2;
        String color3;
        String color4;
        String color5;
        String color6;
        if (mode.equals("actionDemoLiveWallpaper")) {
            color1 = AppPrefs.readString("color1", context);
            color2 = AppPrefs.readString("color2", context);
            color3 = AppPrefs.readString("color3", context);
            color4 = AppPrefs.readString("color4", context);
            color5 = AppPrefs.readString("color5", context);
            color6 = AppPrefs.readString("color6", context);
        } else {
            color1 = AppPrefs.readString("finish_color1", context);
            color2 = AppPrefs.readString("finish_color2", context);
            color3 = AppPrefs.readString("finish_color3", context);
            color4 = AppPrefs.readString("finish_color4", context);
            color5 = AppPrefs.readString("finish_color5", context);
            color6 = AppPrefs.readString("finish_color6", context);
        }

        color1 = color1 == null ? "#EB1111" : color1;
        color2 = color2 == null ? "#1A11EB" : color2;
        color3 = color3 == null ? "#EB11DA" : color3;
        color4 = color4 == null ? "#11D6EB" : color4;
        color5 = color5 == null ? "#EBDA11" : color5;
        color6 = color6 == null ? "#11EB37" : color6;

        // The display-percent setting is shared by both modes, like the gradient, and only 1 and 2
        // add padding. Any other value, including 0, sends the bare six colors.
        switch (AppPrefs.readDisplayPercent(context)) {
            case 1:
                renderer.setColors(new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3),
                        Color.parseColor(color4),
                        Color.parseColor(color5),
                        Color.parseColor(color6),
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                });
                break;

            case 2:
                renderer.setColors(new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3),
                        Color.parseColor(color4),
                        Color.parseColor(color5),
                        Color.parseColor(color6),
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                });
                break;
            default:
                renderer.setColors(new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3),
                        Color.parseColor(color4),
                        Color.parseColor(color5),
                        Color.parseColor(color6)
                });
                break;
        }
    }


    /**
     * Reads cutout type, position, both radii and corner size for the mode, then passes them to
     * setHole in that order.
     */
    public void applyHole(String mode) {
        String holeType;
        int holeX;
        int holeY;
        int holeRadiusX;
        int holeRadiusY;
        int holeCorner;
        if (mode.equals("actionDemoLiveWallpaper")) {
            holeType = AppPrefs.readString("hole_sharp", context);
            // A missing type becomes the "no shape" value, so the renderer always receives a
            // non-null type string.
            holeType = holeType != null ? holeType : HoleShape.NO_SHAPE.getValue();

            holeX = AppPrefs.readInt("hole_x", context);
            holeY = AppPrefs.readInt("hole_y", context);
            holeRadiusX = AppPrefs.readInt("hole_radius", context);
            holeRadiusY = AppPrefs.readInt("hole_radius_y", context);
            holeCorner = AppPrefs.readInt("hole_corner", context);
        } else {
            holeType = AppPrefs.readString("finish_hole_sharp", context);
            holeType = holeType != null ? holeType : HoleShape.NO_SHAPE.getValue();

            holeX = AppPrefs.readInt("finish_hole_x", context);
            // The hole Y key in finish mode is read under this exact name; changing it would
            // orphan values already saved under it.
            holeY = AppPrefs.readInt("finish_holey", context);
            holeRadiusX = AppPrefs.readInt("finish_hole_radius", context);
            holeRadiusY = AppPrefs.readInt("finish_hole_radius_y", context);
            holeCorner = AppPrefs.readInt("finish_hole_corner", context);
        }

        renderer.setHole(holeType, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
    }

    /**
     * Sends the infinity cutout's type, width, height and top and bottom radii to the renderer in
     * one call.
     */
    public void applyInfinity(String mode) {
        String infinityType;
        int infinityWidth;
        int infinityHeight;
        int infinityRadiusTop;
        int infinityRadiusBottom;
        if (mode.equals("actionDemoLiveWallpaper")) {
            infinityType = AppPrefs.readString("infinity_sharp", context);
            // A null type is replaced with a "no shape" enum value, so setInfinity always gets a
            // non-null string.
            infinityType = infinityType != null ? infinityType : HoleShape.NO_SHAPE.getValue();

            infinityWidth = AppPrefs.readInt("infinity_width", context);
            infinityHeight = AppPrefs.readInt("infinity_height", context);
            infinityRadiusTop = AppPrefs.readInt("infinity_radius", context);
            infinityRadiusBottom = AppPrefs.readInt("infinity_radius_b", context);
        } else {
            infinityType = AppPrefs.readString("finish_infinity_sharp", context);
            infinityType = infinityType != null ? infinityType : InfinityShape.NO_INFINITY.getValue();

            infinityWidth = AppPrefs.readInt("finish_infinity_width", context);
            infinityHeight = AppPrefs.readInt("finish_infinity_height", context);
            infinityRadiusTop = AppPrefs.readInt("finish_infinity_radius", context);
            infinityRadiusBottom = AppPrefs.readInt("finish_infinity_radius_b", context);
        }

        renderer.setInfinity(infinityType, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
    }

    /**
     * Reads whether the notch outline is on, plus five sizes, and passes them in one setNotch
     * call. The sizes are sent even when the notch is disabled.
     */
    public void applyNotch(String mode) {
        boolean notchEnabled;
        int notchTop;
        int notchTopCornerSize;
        int notchBottomCornerSize;
        int notchBottom;
        int notchHeight;
        if (mode.equals("actionDemoLiveWallpaper")) {
            notchEnabled = AppPrefs.readBoolean("check_notch", context);
            notchTop = AppPrefs.readInt("notch_top", context);
            notchTopCornerSize = AppPrefs.readInt("notch_radius_top", context);
            notchBottomCornerSize = AppPrefs.readInt("notch_radius_bottom", context);
            notchBottom = AppPrefs.readInt("notch_bottom", context);
            notchHeight = AppPrefs.readInt("notch_height", context);
        } else {
            notchEnabled = AppPrefs.readBoolean("finish_check_notch", context);
            notchTop = AppPrefs.readInt("finish_notch_top", context);
            notchTopCornerSize = AppPrefs.readInt("finish_notch_radius_top", context);
            notchBottomCornerSize = AppPrefs.readInt("finish_notch_radius_bottom", context);
            notchBottom = AppPrefs.readInt("finish_notch_bottom", context);
            notchHeight = AppPrefs.readInt("finish_notch_height", context);
        }
        // The argument order differs from the read order. It is top padding, bottom padding,
        // height, then top corner and bottom corner.
        renderer.setNotch(notchEnabled, notchTop, notchBottom, notchHeight, notchTopCornerSize, notchBottomCornerSize);
    }

    /**
     * Looks up the shape name for the mode and delegates to applyNamedShape. A missing preference
     * leaves the renderer's current shape in place.
     */
    public void applyShape(String mode) {
        final String shape;
        if (mode.equals("actionDemoLiveWallpaper")) {
            shape = AppPrefs.readString("shape", context);
        } else {
            shape = AppPrefs.readString("finish_shape", context);
        }
        applyNamedShape(shape);
    }

    /**
     * Sets the renderer's shape by name: "line", a built-in shape, or "emoji" plus an index.
     */
    public void applyNamedShape(final String shape) {
        // A null name changes nothing rather than clearing the shape.
        if (shape == null) {
            return;
        }
        switch (shape) {
            case "sun":
                // Each built-in case decodes a fresh bitmap from resources on every call; nothing
                // is cached between calls.
                renderer.setShape(shape, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sun_png));
                break;
            case "snow":
                renderer.setShape(shape, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_snowflake_png));
                break;
            case "moon":
                renderer.setShape(shape, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_moon_png));
                break;
            case "pine":
                renderer.setShape(shape, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_line));
                break;
            case "line":
                // "line" is the only built-in name sent without a bitmap.
                renderer.setShape(shape, null);
                break;
            case "heart":
                renderer.setShape(shape, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_love_png));
                break;
            case "dot":
                renderer.setShape(shape, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_dot_png));
                break;
            default:
                // Any name not matched above is treated as an emoji. For "emoji3", substring(5) is
                // "3" and emojiPaths.get(3) is loaded. A name shorter than five characters, a
                // non-numeric suffix or an index beyond the list throws, and the catch leaves the
                // shape unchanged.
                try {
                    // the number after the 5-character prefix indexes the emoji asset list
                    Glide.with(context)
                            .asBitmap()
                            .load(emojiPaths.get(Integer.parseInt(shape.substring(5))))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Runs after Glide finishes decoding, so the shape changes
                                    // some time after applyNamedShape has returned. A later call
                                    // with another shape can therefore be overtaken by this
                                    // callback.
                                    renderer.setShape(shape, resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });

                    break;
                } catch (Exception ignore) {
                }
        }
    }

    /**
     * Rebuilds emojiPaths from the assets/emoji folder, so a shape's number means a position in
     * the current listing.
     */
    public void loadEmojis() {
        emojiPaths = new ArrayList<String>();
        String[] emojiFiles;
        try {
            emojiFiles = context.getAssets().list("emoji");
            for (String filename : emojiFiles) {
                emojiPaths.add("file:///android_asset/emoji" + File.separator + filename);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
