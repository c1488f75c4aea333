package com.elrelin.edgelightingalert.lighting.views;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.elrelin.edgelightingalert.notificationalert.config.UrlUtils;

import java.io.File;

/**
 * The background behind the edge light in the editor and on the lock screen.
 */
public class CustomImage extends AppCompatImageView {

    public CustomImage(Context context) {
        super(context);
    }

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the background of the given type: 0 the colour, 1 the system wallpaper (it needs
     * READ_EXTERNAL_STORAGE), 2 the image file at link (a file path, or a URI that names one). When
     * the wallpaper or the file cannot be had, the colour is shown; a null colour is black.
     */
    public void applyBackground(int type, String color, String link) {
        Glide.with(this).clear(this);
        if (type == 1) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Drawable wallpaper = WallpaperManager.getInstance(getContext()).getDrawable();
                if (wallpaper != null) {
                    setImageDrawable(wallpaper);
                    return;
                }
            }
        } else if (type == 2 && link != null) {
            String path = UrlUtils.isUri(link) ? UrlUtils.getPathFromUri(link) : link;
            if (path != null && new File(path).exists()) {
                Glide.with(this).load(path).into(this);
                return;
            }
        }
        setImageDrawable(new ColorDrawable(Color.parseColor(color == null ? "#000000" : color)));
    }
}
