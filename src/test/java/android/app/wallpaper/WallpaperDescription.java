package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures, which SDK 35's android-all lacks, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
