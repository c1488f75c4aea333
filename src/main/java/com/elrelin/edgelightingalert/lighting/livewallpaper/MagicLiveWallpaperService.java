/*
 * Plays a stored video link as a muted, looping wallpaper video. The engine reads the link from
 * preferences when it is built, and reads it again when a surface appears if the first read gave
 * null; it then binds a new MediaPlayer to that surface, prepares it and starts it. Visibility
 * changes resume or pause that player, and surface destruction stops and releases it, so a player
 * exists only between a successful surface creation and the destruction of that surface.
 */
package com.elrelin.edgelightingalert.lighting.livewallpaper;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.elrelin.edgelightingalert.prefs.AppPrefs;

import java.io.IOException;

public class MagicLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new MagicEngine();
    }

    private class MagicEngine extends Engine {
        private MediaPlayer player;

        /**
         * Read once when the engine is built; it is null when no link was ever saved, because
         * readString defaults to null.
         */
        String backgroundLink = AppPrefs.readString(AppPrefs.backgroundLink, getBaseContext());

        public MagicEngine() {
            super();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);

            // Reading again here picks up a link that was saved after the engine was built.
            if (backgroundLink == null) {
                backgroundLink = AppPrefs.readString(AppPrefs.backgroundLink, getBaseContext());
            }

            if (backgroundLink != null) {
                this.player = new MediaPlayer();
                // The video is drawn straight onto the wallpaper surface that the holder gives.
                this.player.setSurface(surfaceHolder.getSurface());

                try {
                    this.player.reset();
                    this.player.setDataSource(backgroundLink);
                    this.player.setLooping(true);
                    // Fills the surface and crops the overflow.
                    this.player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    // This call is synchronous: it blocks until the source is loaded and throws
                    // IOException if the source cannot be opened.
                    this.player.prepare();
                    this.player.start();
                    // Volume 0 on both channels keeps the wallpaper silent.
                    this.player.setVolume(0.0f, 0.0f);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A player that could not be prepared cannot start or pause; none is kept.
                    this.player.release();
                    this.player = null;
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);

            if (this.player != null) {
                // stop is called only on a playing player; a paused player goes straight to
                // release.
                if (this.player.isPlaying()) {
                    this.player.stop();
                }
                this.player.release();
                this.player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The player is null when no link was stored, the link could not be loaded, or after the
            // surface was destroyed.
            if (this.player != null) {
                if (visible) {
                    this.player.start();
                } else {
                    this.player.pause();
                }
            }
        }

    }

}
