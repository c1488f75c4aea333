/*
 * Callback for a tap on a wallpaper-background thumbnail; WallpaperBackgroundThumbnailAdapter
 * calls it with the bound position and thumbnail.
 */
package com.elrelin.edgelightingalert.notificationalert.adapters;

import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundThumbnail;

import org.jetbrains.annotations.NotNull;

public interface OnClickWallpaperItemThumbnailListener {
    void onClickItem(int position, @NotNull BackgroundThumbnail thumbnail);
}
